/*
 * Robolectric tests of finding a doctor: the two-level department lists, doctor search, doctor
 * details and the checks before registering. Navigation is usually asserted on the intent taken
 * with nextStarted(), which is then launched explicitly to go on. openHome enters through the main
 * screen's entry. openDoctor launches the detail screen directly with a DoctorId extra and waits
 * for the name as the load signal. None of these tests logs in.
 */
package com.alrevik.chho.ui.seekdoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.launcher.Host.follow;
import static stub.launcher.Host.launch;
import static stub.launcher.Host.nextStarted;
import static stub.launcher.Host.row;
import static stub.launcher.Host.waitFor;
import static stub.launcher.Host.withText;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alrevik.chho.R;
import com.alrevik.chho.testing.JobTest;
import com.alrevik.chho.ui.inq.search.SearchExcessiveActivity;
import com.alrevik.chho.ui.main.MainActivity;
import com.alrevik.chho.ui.registration.source.RegSourceDoctorActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SeekDoctorJobsTest extends JobTest {

    /** C1: Home → 排队候诊 → a department → its doctors → a doctor. */
    @Test
    public void findADoctorByDepartment() {
        SeekDoctorHomeActivity home = openHome();
        RecyclerView second = home.findViewById(R.id.rv_department_level_2);
        waitFor("the sub-departments", () -> row(second, "呼吸内科") != null);
        row(second, "呼吸内科").performClick();
        // The sub-department tap starts the doctor list, and its act_id is checked before that
        // intent is launched.
        Intent list = nextStarted();
        assertEquals(101, list.getIntExtra("act_id", 0));
        SeekDeptDoctorListActivity doctors = launch(list);
        assertEquals("呼吸内科", doctors.commonTitleView.mMiddleTextTv.getText().toString());
        RecyclerView rows = doctors.findViewById(R.id.recyclerview);
        waitFor("the doctors", () -> row(rows, "王明") != null && row(rows, "李华") != null);
        // A doctor of another department is not listed, checked after the wait so the list has
        // loaded.
        assertNull(row(rows, "张丽"));
        row(rows, "王明").performClick();
        // Tapping a doctor passes their id as the DoctorId extra.
        assertEquals(2001, nextStarted().getIntExtra("DoctorId", 0));
    }

    /** The second level follows the first, also to a department without sub-departments. */
    @Test
    public void secondLevelFollowsTheFirst() {
        SeekDoctorHomeActivity home = openHome();
        RecyclerView first = home.findViewById(R.id.rv_department_level_1);
        RecyclerView second = home.findViewById(R.id.rv_department_level_2);
        waitFor("the departments", () -> row(first, "外科") != null);
        // A one-element array, so the anonymous observer can count into a variable the test can
        // read afterwards.
        int[] refreshed = {0};
        second.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Only whole-list refreshes are counted. Item-range notifications do not reach
                // onChanged here.
                refreshed[0]++;
            }
        });
        row(first, "外科").performClick();
        // One tap on the first level must refresh the second level exactly once, and a second
        // refresh would show here as 2.
        assertEquals(1, refreshed[0]);
        assertTrue(row(second, "骨科") != null && row(second, "呼吸内科") == null);
        row(first, "保健科").performClick();
        // A department without sub-departments still refreshes the second level, now empty, rather
        // than leaving the old rows.
        assertEquals("the emptied list is shown", 2, refreshed[0]);
        // The child views go away only at the next layout, so this is polled.
        waitFor("the emptied second level", () -> second.getChildCount() == 0);
    }

    /** C2: search from the find-a-doctor screen; an empty keyword is refused. */
    @Test
    public void searchADoctor() {
        SeekDoctorHomeActivity home = openHome();
        home.findViewById(R.id.lin_search).performClick();
        SearchExcessiveActivity search = follow();
        EditText box = search.findViewById(R.id.edit_search);
        // The search action with an empty box shows a toast and starts no result screen.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入想要搜索的内容", ShadowToast.getTextOfLatestToast());
        box.setText("哮喘");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The non-empty keyword opens the result screen, taken with follow().
        SeekHospitalSearchActivity results = follow();
        RecyclerView rows = results.findViewById(R.id.recyclerview);
        waitFor("the found doctor", () -> row(rows, "王明") != null);
        row(rows, "王明").performClick();
        assertEquals(2001, nextStarted().getIntExtra("DoctorId", 0));
    }

    /** C3: a doctor's details and schedule, then registering from there. */
    @Test
    public void doctorDetailsAndRegister() {
        SeekDoctorInfoActivity info = openDoctor(2001);
        TextView schedule = info.findViewById(R.id.tv_reg_doctor_info_OutCall);
        // The schedule text is filled after the detail loads, so it is polled until it holds the
        // expected slot.
        waitFor("the schedule", () -> schedule.getText().toString().contains("周一上午 特需门诊"));
        assertEquals("儿童哮喘、慢性咳嗽", ((TextView) info.findViewById(R.id.tv_reg_doctor_info_good_at)).getText().toString());
        info.findViewById(R.id.tv_go_to_reg).performClick();
        Intent reg = nextStarted();
        assertEquals(RegSourceDoctorActivity.class.getName(), reg.getComponent().getClassName());
        // The registration intent carries the hospital, department and doctor ids from the loaded
        // detail.
        assertEquals(1, reg.getIntExtra("HospitalId", 0));
        assertEquals(101, reg.getIntExtra("DeptId", 0));
        assertEquals(2001, reg.getIntExtra("DoctorId", 0));
        RegSourceDoctorActivity sources = launch(reg);
        waitFor("the doctor's sources", () -> withText(sources.getWindow().getDecorView(), "王明") != null);
    }

    /** Registering is refused without the service or without an expert schedule; an H5 schedule. */
    @Test
    public void registerChecksAndH5Schedule() {
        SeekDoctorInfoActivity closed = openDoctor(2003);
        closed.findViewById(R.id.tv_go_to_reg).performClick();
        // This refusal comes without a server wait, so it is asserted directly.
        assertEquals("医生暂未开通此业务", ShadowToast.getTextOfLatestToast());

        SeekDoctorInfoActivity noExpert = openDoctor(2005);
        noExpert.findViewById(R.id.tv_go_to_reg).performClick();
        // This refusal follows a server round trip, so the toast is polled.
        waitFor("the refusal", () -> "请您返回首页【挂号】入口预约挂号".equals(ShadowToast.getTextOfLatestToast()));

        SeekDoctorInfoActivity h5 = openDoctor(2002);
        WebView web = h5.findViewById(R.id.wv_reg_doctor_info_OutCall);
        // For this doctor the text schedule is hidden and the schedule is shown in the WebView
        // instead.
        waitFor("the H5 schedule", () -> h5.findViewById(R.id.tv_reg_doctor_info_OutCall).getVisibility() == View.GONE);
        assertTrue(web.isShown());
    }

    /** A doctor that fails to load: tapping the hospital row does nothing. */
    @Test
    public void aDoctorThatFailsToLoadIgnoresTheHospitalTap() {
        // No doctor with this id exists, so openDoctor, which waits for a name, cannot be used
        // here.
        SeekDoctorInfoActivity info = launch(intent(SeekDoctorInfoActivity.class).putExtra("DoctorId", 9999));
        waitFor("the refusal", () -> "医生不存在".equals(ShadowToast.getTextOfLatestToast()));
        info.findViewById(R.id.ll_reg_doctor_info_hospital).performClick();
        // With no doctor loaded, the hospital row starts nothing.
        assertNull(shadowOf(info).getNextStartedActivity());
    }

    // ---- steps

    private static SeekDoctorHomeActivity openHome() {
        MainActivity main = startMain();
        main.findViewById(R.id.lin_home_new_pdhz).performClick();
        return follow();
    }

    private static SeekDoctorInfoActivity openDoctor(int doctorId) {
        SeekDoctorInfoActivity info = launch(intent(SeekDoctorInfoActivity.class).putExtra("DoctorId", doctorId));
        TextView name = info.findViewById(R.id.tv_reg_doctor_info_name);
        // A non-empty name marks the detail as loaded. An id the server does not know never fills
        // it, so this wait would not end in success.
        waitFor("the doctor", () -> name.getText().length() > 0);
        return info;
    }
}
