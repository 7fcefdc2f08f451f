/*
 * Follows the ways a user finds a doctor. They start at the home tab's hub, a link-opened landing
 * page, the department and disease pickers, and the sorted and filtered doctor lists. They also
 * cover the followed doctors under the me tab and keyword searches. Each test reaches a screen
 * with launch or follow, waits for texts served by the inherited server, taps a text or view id,
 * and checks the class and extras of the Intent that nextStarted returns. follows() seeds follow
 * records into the server before login so that followed-doctor lists have data. inOrder checks
 * sorting by the order in which the window's texts are read.
 */
package com.alrevik.chho.ui.inq;

import static com.alrevik.chho.ui.inq.InqTesting.popup;
import static com.alrevik.chho.ui.inq.InqTesting.root;
import static com.alrevik.chho.ui.inq.InqTesting.shows;
import static com.alrevik.chho.ui.inq.InqTesting.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.launcher.Host.dialog;
import static stub.launcher.Host.follow;
import static stub.launcher.Host.launch;
import static stub.launcher.Host.nextStarted;
import static stub.launcher.Host.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.R;
import com.alrevik.chho.common.action.AppUrlParser;
import com.alrevik.chho.testing.JobTest;
import com.alrevik.chho.ui.inq.dept.InqDeptSeekDoctorActivity;
import com.alrevik.chho.ui.inq.disease.InqDiseaseSeekDoctorActivity;
import com.alrevik.chho.ui.inq.doctor.list.InqDeptDoctorListActivity;
import com.alrevik.chho.ui.inq.doctor.list.InqDiseaseDoctorListActivity;
import com.alrevik.chho.ui.inq.doctor.list.InqMyDoctorsListActivity;
import com.alrevik.chho.ui.inq.search.InqSearchActivity;
import com.alrevik.chho.ui.inq.search.InqSearchDiseaseActivity;
import com.alrevik.chho.ui.inq.search.OnlineSearchActivity;
import com.alrevik.chho.ui.inq.search.SearchExcessiveActivity;
import com.alrevik.chho.ui.inq.seek.InqOnlineInquiryActivity;
import com.alrevik.chho.ui.inq.seek.InqSeekDoctorActivity;
import com.alrevik.chho.ui.main.MainActivity;
import com.alrevik.chho.ui.registration.source.RegSourceDoctorActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import stub.launcher.Host;

/** J1–J8: finding a doctor (on a tall screen, so that whole lists show). */
@Config(qualifiers = "w360dp-h2400dp")
public class FindDoctorJobsTest extends JobTest {

    /**
     * Adds a follow record with userid 1001 to the server's doctorConcerns list. The id arrives as
     * a string but is stored as a number, matching the records the doctor page writes. Call it
     * before the screens load so they see the record.
     */
    private static void follows(String doctorId) {
        JsonObject c = new JsonObject();
        c.addProperty("userid", "1001");
        c.addProperty("doctorId", Integer.parseInt(doctorId));
        server.list("doctorConcerns").add(c);
    }

    @Test
    public void hubFromHomeShowsHotDiseasesDepartmentsAndMyDoctors() {
        follows("2002");
        login();
        MainActivity main = startMain();
        tap(main, R.id.ll_home_advisory);
        // This first follow() only moves onto the in-between screen; the returned activity is not
        // needed.
        follow();
        // The in-between screen opens the hub when its 1.5 s timer runs out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        InqSeekDoctorActivity hub = follow();
        // The my-doctor block becomes visible and shows 李华 because follows("2002") seeded that
        // follow. The hot diseases and departments come from the server.
        waitFor("hot diseases, departments and my doctors", () -> shows(hub, "支气管哮喘") && shows(hub, "内科系统")
                && hub.findViewById(R.id.lin_my_doctor).getVisibility() == View.VISIBLE && shows(hub, "李华"));
        // A disease chip starts the disease doctor list with its id, 501. A department entry
        // starts the department list with 202. nextStarted returns them in tap order.
        tap(hub, "支气管哮喘");
        Intent disease = nextStarted();
        assertEquals(InqDiseaseDoctorListActivity.class.getName(), disease.getComponent().getClassName());
        assertEquals(501, disease.getIntExtra("act_id", 0));
        tap(hub, "骨科");
        Intent dept = nextStarted();
        assertEquals(InqDeptDoctorListActivity.class.getName(), dept.getComponent().getClassName());
        assertEquals(202, dept.getIntExtra("act_id", 0));
    }

    @Test
    public void landingPageFromALinkShowsDepartmentsAndRecommendedDoctors() {
        login();
        MainActivity main = startMain();
        // AppUrlParser handles an inquiry-home link. follow() takes the landing page it starts,
        // and that page lists departments and recommended doctors.
        AppUrlParser.doAction(main, "https://app.host.example/page/inqHome");
        InqOnlineInquiryActivity landing = follow();
        waitFor("departments and doctors", () -> shows(landing, "消化内科") && shows(landing, "更多")
                && shows(landing, "王明") && shows(landing, "张丽") && shows(landing, "赵强"));
        // 李华 is absent, so the landing page shows a selection of doctors rather than every doctor.
        assertFalse(shows(landing, "李华"));
        tap(landing, "更多");
        assertEquals(InqDeptSeekDoctorActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void departmentPickerOpensTheListOfASubDepartment() {
        // Runs without login. Picking a department fills its sub-departments on the same screen.
        // Only a sub-department starts the list, with its name as act_title and its id, 202.
        InqDeptSeekDoctorActivity picker = launch(intent(InqDeptSeekDoctorActivity.class));
        waitFor("departments", () -> shows(picker, "外科"));
        tap(picker, "外科");
        waitFor("sub-departments", () -> shows(picker, "骨科"));
        tap(picker, "骨科");
        Intent list = nextStarted();
        assertEquals(InqDeptDoctorListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("骨科", list.getStringExtra("act_title"));
        assertEquals(202, list.getIntExtra("act_id", 0));
    }

    @Test
    public void diseasePickerListsTheDiseasesOfATagOrADepartment() {
        // Tags and departments share one picker. A tag shows only its diseases, 疝气 but not 腹泻. A
        // department first shows its sub-departments, and a sub-department then shows its
        // diseases. The negative checks prove that each choice replaced the disease list rather
        // than adding to it.
        InqDiseaseSeekDoctorActivity picker = launch(intent(InqDiseaseSeekDoctorActivity.class));
        waitFor("tags and departments", () -> shows(picker, "常见病") && shows(picker, "外科"));
        tap(picker, "常见病");
        waitFor("the tag's diseases", () -> shows(picker, "疝气") && !shows(picker, "腹泻"));
        tap(picker, "内科");
        waitFor("the sub-departments", () -> shows(picker, "消化内科"));
        tap(picker, "消化内科");
        waitFor("the department's diseases", () -> shows(picker, "便秘") && shows(picker, "腹泻") && !shows(picker, "疝气"));
        tap(picker, "便秘");
        Intent list = nextStarted();
        assertEquals(InqDiseaseDoctorListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(508, list.getIntExtra("act_id", 0));
    }

    /** The texts are all shown, in this order. */
    private static boolean inOrder(Activity a, String... texts) {
        // Host.texts lists the texts of the view tree in traversal order. Each text must be
        // present and must appear no earlier than the text before it, using first occurrences.
        // Because && binds tighter than ||, the order test runs only for i > 0. Example: if the
        // shown texts are 王明, 李华, 张丽, then inOrder(a, 王明, 张丽, 李华) fails at 李华, since its index 1
        // is less than 张丽's index 2.
        List<String> shown = Host.texts(root(a));
        for (int i = 0; i < texts.length; i++) {
            if (!shown.contains(texts[i]) || i > 0 && shown.indexOf(texts[i]) < shown.indexOf(texts[i - 1])) return false;
        }
        return true;
    }

    @Test
    public void departmentDoctorListSortsAndFilters() {
        // Opens with act_id 100 and act_type 0 and starts in recommended order.
        InqDeptDoctorListActivity list = launch(intent(InqDeptDoctorListActivity.class)
                .putExtra("act_title", "内科").putExtra("act_id", 100).putExtra("act_type", 0));
        waitFor("the department's doctors, recommended first", () -> inOrder(list, "王明", "张丽", "李华"));
        // The sort popup's rating item shows the rating-order label and reorders the rows. The
        // condition popup needs both the title choice and its confirm button before it filters the
        // list down to 张丽.
        tap(list, R.id.lin_soft);
        tap(popup(), "评分");
        waitFor("sorted by rating", () -> shows(list, "评分由高到低") && inOrder(list, "王明", "李华", "张丽"));
        tap(list, R.id.lin_condition);
        View condition = popup();
        tap(condition, "主治医师");
        tap(condition, R.id.sure_tv);
        waitFor("only attending physicians", () -> shows(list, "张丽") && !shows(list, "王明") && !shows(list, "李华"));
        // The department dialog changes the department but keeps the title filter, so orthopaedics
        // has no match and the empty-result view appears.
        tap(list, R.id.lin_dept);
        waitFor("the department picker", () -> dialog() != null);
        tap(dialog().getWindow().getDecorView(), "外科");
        tap(dialog().getWindow().getDecorView(), "骨科");
        waitFor("no attending physician in orthopaedics", () -> list.findViewById(R.id.lin_null_search_result).getVisibility() == View.VISIBLE);
    }

    @Test
    public void diseaseDoctorListFiltersByArea() {
        // Disease 506 lists both doctors at first. A province with no doctors shows the empty
        // view, and a later area choice replaces it and brings the doctors back.
        InqDiseaseDoctorListActivity list = launch(intent(InqDiseaseDoctorListActivity.class)
                .putExtra("act_title", "肺炎").putExtra("act_id", 506));
        waitFor("the disease's doctors", () -> shows(list, "王明") && shows(list, "李华"));
        tap(list, R.id.lin_address);
        waitFor("the area picker", () -> dialog() != null && shows(dialog().getWindow().getDecorView(), "山东省"));
        tap(dialog().getWindow().getDecorView(), "山东省");
        waitFor("no doctor in that area", () -> list.findViewById(R.id.lin_null_search_result).getVisibility() == View.VISIBLE);
        tap(list, R.id.lin_address);
        tap(dialog().getWindow().getDecorView(), "北京市");
        waitFor("the doctors again", () -> shows(list, "王明"));
    }

    @Test
    public void myDoctorsFromTheMeTabOpensADoctor() {
        // Only doctor 2001, 王明, is seeded as followed, so 李华 must be absent. Tapping the row
        // starts the doctor's source list screen.
        follows("2001");
        login();
        MainActivity main = startMain();
        tap(main, R.id.lin_bottom_mine);
        tap(main, R.id.lin_me_wdys);
        InqMyDoctorsListActivity mine = follow();
        waitFor("the followed doctor", () -> shows(mine, "王明"));
        assertFalse(shows(mine, "李华"));
        tap(mine, "王明");
        Intent doctor = nextStarted();
        assertEquals(RegSourceDoctorActivity.class.getName(), doctor.getComponent().getClassName());
    }

    private static void search(SearchExcessiveActivity s, String keyword) {
        // The search starts from the keyboard's search action on the field, so the keyword is
        // typed first and then that action is fired, just as the keyboard would.
        EditText edit = s.findViewById(R.id.edit_search);
        edit.setText(keyword);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchesRefuseAnEmptyKeywordAndKeepTheHistory() {
        login();
        // act_type chooses the kind of search: 3 finds doctors, 4 diseases and 6 online doctors,
        // and each kind opens its own result screen. A blank keyword is refused with a toast.
        SearchExcessiveActivity doctors = launch(intent(SearchExcessiveActivity.class).putExtra("act_type", 3));
        search(doctors, " ");
        assertEquals("请输入想要搜索的内容", ShadowToast.getTextOfLatestToast());
        search(doctors, "哮喘");
        InqSearchActivity found = follow();
        waitFor("the doctor who treats asthma", () -> shows(found, "王明"));
        assertTrue(CommonSharePreference.getSearchHistory().contains("哮喘"));

        SearchExcessiveActivity diseases = launch(intent(SearchExcessiveActivity.class).putExtra("act_type", 4));
        // The history kept by the doctor search shows up on the disease search screen, so the
        // history is shared across search kinds.
        waitFor("the kept history", () -> shows(diseases, "哮喘"));
        search(diseases, "腹");
        InqSearchDiseaseActivity diseaseFound = follow();
        waitFor("the disease", () -> shows(diseaseFound, "腹泻"));
        tap(diseaseFound, "腹泻");
        assertEquals(507, nextStarted().getIntExtra("act_id", 0));

        SearchExcessiveActivity online = launch(intent(SearchExcessiveActivity.class).putExtra("act_type", 6));
        search(online, "消化");
        OnlineSearchActivity onlineFound = follow();
        waitFor("the doctor", () -> shows(onlineFound, "张丽"));
        // Each accepted keyword is stored newest first in the shared history, a JSON array string.
        // After the three searches it therefore begins with 消化, 腹, 哮喘, and the refused blank
        // keyword is not in it.
        assertTrue(CommonSharePreference.getSearchHistory().startsWith("[\"消化\",\"腹\",\"哮喘\""));
    }
}
