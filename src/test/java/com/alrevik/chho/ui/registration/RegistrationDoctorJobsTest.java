/*
 * Drives the registration screens through a host harness to check the department introduction, the
 * doctor page with its follow toggle, and two doctor searches: one across all hospitals with an
 * area filter, and one inside a single hospital. Each test launches a screen from an intent and
 * waits for text to appear. It then clicks views and checks either the class of the screen that
 * follows or the extras of the intent that was started. Follow state is checked in the test
 * server's doctorConcerns list, which is why that test logs in first. Text, row and dialog lookups
 * come from the helpers in RegistrationJobsTest.
 */
package com.alrevik.chho.ui.registration;

import static com.alrevik.chho.ui.registration.RegistrationJobsTest.row;
import static com.alrevik.chho.ui.registration.RegistrationJobsTest.showingWith;
import static com.alrevik.chho.ui.registration.RegistrationJobsTest.shown;
import static com.alrevik.chho.ui.registration.RegistrationJobsTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.launcher.Host.follow;
import static stub.launcher.Host.launch;
import static stub.launcher.Host.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.R;
import com.alrevik.chho.testing.JobTest;
import com.alrevik.chho.ui.inq.search.SearchExcessiveActivity;
import com.alrevik.chho.ui.registration.search.HospitalSearchActivity;
import com.alrevik.chho.ui.registration.search.RegistrationSearchActivity;
import com.alrevik.chho.ui.registration.source.RegDeptInfoActivity;
import com.alrevik.chho.ui.registration.source.RegSourceDeptActivity;
import com.alrevik.chho.ui.registration.source.RegSourceDoctorActivity;
import com.alrevik.chho.views.CommonTitleView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stub.launcher.Host;

/** A3–A7: department introduction, doctor profile, follow, and the two doctor searches. */
public class RegistrationDoctorJobsTest extends JobTest {

    /**
     * Hospital 1, department 0 and the given doctor id are the extras the doctor page reads;
     * RegistrationRulesTest reuses this with another doctor.
     */
    static Intent doctorHome(int doctorId) {
        // As ActivityJumpUtils.openDoctorHomePage opens it.
        return intent(RegSourceDoctorActivity.class).putExtra("HospitalId", 1).putExtra("DeptId", 0).putExtra("DoctorId", doctorId);
    }

    @Test
    public void theDepartmentIntroductionOpensFromTheSlotsTitle() {
        // The notice line is awaited so the screen has loaded before the title's right icon is
        // clicked.
        Activity dept = launch(intent(RegSourceDeptActivity.class).putExtra("HospitalId", 1).putExtra("DeptId", 101)
                .putExtra("DeptName", "呼吸内科").putExtra("regSourceType", 0).putExtra("act_type", 0));
        shown(dept, "就诊须知：发热患儿请先到发热门诊就诊。");
        ((CommonTitleView) dept.findViewById(R.id.ctv_registration_title)).mRightIv.performClick();
        // The class is checked at once, so a wrong target fails here rather than in a later text
        // lookup.
        Activity info = follow();
        assertEquals(RegDeptInfoActivity.class, info.getClass());
        shown(info, "呼吸内科");
        WebView web = info.findViewById(R.id.tv_dept_WebView);
        // The WebView gets its data after the screen appears, so the test polls Robolectric's
        // shadow until a load is recorded before reading it.
        waitFor("the introduction", () -> shadowOf(web).getLastLoadData() != null);
        assertTrue(shadowOf(web).getLastLoadData().data.contains("呼吸内科诊治儿童呼吸系统常见病"));
    }

    @Test
    public void theDoctorProfileShowsTheDoctorAndOpensTheHospital() {
        Activity home = launch(doctorHome(2001));
        shown(home, "王明主任每周二、四上午出诊，请按时就诊");
        shown(home, "擅长：儿童哮喘、慢性咳嗽");
        // The expertise line's "more" link is what opens the profile screen.
        home.findViewById(R.id.tv_doctor_good_at_more).performClick();
        Activity profile = follow();
        assertEquals(RegDoctorInfoActivity.class, profile.getClass());
        shown(profile, "王明，主任医师，从事儿科临床工作多年。");
        // The title joins the professional title and the department name with two spaces.
        assertEquals("主任医师  呼吸内科", ((TextView) profile.findViewById(R.id.tv_reg_doctor_info_title)).getText().toString());
        profile.findViewById(R.id.ll_reg_doctor_info_hospital).performClick();
        // The hospital screen is only started, not launched, so its intent is read; it must carry
        // hospital 1, the id the doctor page was opened with.
        Intent hospital = Host.nextStarted();
        assertEquals(HospitalHomeActivity.class.getName(), hospital.getComponent().getClassName());
        assertEquals(1, hospital.getIntExtra("HospitalId", 0));
    }

    @Test
    public void followingAndUnfollowingADoctor() {
        // Following needs a logged-in user; success shows as a toast and as one entry in the
        // server's doctorConcerns list.
        login();
        Activity home = launch(doctorHome(2001));
        shown(home, "王明");
        home.findViewById(R.id.imv_doctor_collect).performClick();
        waitFor("the follow", () -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.list("doctorConcerns").size());

        // The next visit shows the doctor followed; tapping again unfollows.
        Activity again = launch(doctorHome(2001));
        shown(again, "王明");
        // Settles before the second click, so the followed state the page loads is in place and
        // the click removes the entry instead of adding another.
        Host.settle(100);
        again.findViewById(R.id.imv_doctor_collect).performClick();
        waitFor("the unfollow", () -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.list("doctorConcerns").size());
    }

    private static void search(Activity screen, String keyword) {
        // Fires IME_ACTION_SEARCH on the box, the action the keyboard's search key sends, instead
        // of clicking a button.
        EditText edit = screen.findViewById(R.id.edit_search);
        edit.setText(keyword);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchingDoctorsWithHistoryAndAreaFilter() {
        Activity home = launch(intent(RegistrationHomeActivity.class));
        home.findViewById(R.id.lin_search).performClick();
        Activity excessive = follow();
        assertEquals(SearchExcessiveActivity.class, excessive.getClass());
        // A keyword of spaces counts as blank: a toast and no new screen.
        search(excessive, "  ");
        assertEquals("请输入想要搜索的内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(excessive).getNextStartedActivity());
        search(excessive, "呼吸");
        Activity results = follow();
        assertEquals(RegistrationSearchActivity.class, results.getClass());
        shown(results, "王明");
        shown(results, "赵强");
        // An accepted keyword is kept in the search history in shared preferences.
        assertTrue(CommonSharePreference.getSearchHistory().contains("呼吸"));

        // Only Shandong: the branch hospital's doctor remains.
        results.findViewById(R.id.lin_select_address).performClick();
        // The area dialog is found by its text among the shown dialogs; tapping the province row
        // filters the list, and the wait ends when the first doctor is gone.
        waitFor("the area dialog", () -> showingWith("山东省") != null);
        tapRow(Host.withText(showingWith("山东省").getWindow().getDecorView(), "山东省"));
        waitFor("the area's doctors", () -> Host.withText(results.getWindow().getDecorView(), "王明") == null);
        shown(results, "赵强");

        // A new search keeps the province filter, so a doctor outside it gives the message that
        // widens the scope.
        search(results, "王明");
        shown(results, "山东省范围内没有搜到王明相关医生，请扩大搜索范围");

        search(results, "赵强");
        // The name is looked up inside the list, not the whole window, because the search box
        // holds the same text.
        View list = results.findViewById(R.id.recyclerview);
        waitFor("the doctor", () -> Host.withText(list, "赵强") != null);
        tapRow(Host.withText(list, "赵强"));
        Intent slots = Host.nextStarted();
        assertEquals(RegSourceDoctorActivity.class.getName(), slots.getComponent().getClassName());
        // The result carries hospital 2, the branch hospital the area filter kept.
        assertEquals(2004, slots.getIntExtra("DoctorId", 0));
        assertEquals(2, slots.getIntExtra("HospitalId", 0));
    }

    @Test
    public void searchingInsideTheHospital() {
        Activity depts = launch(intent(HospitalDeptDoctorsActivity.class).putExtra("HospitalId", 1));
        depts.findViewById(R.id.lin_search).performClick();
        Activity excessive = follow();
        search(excessive, "呼吸");
        Activity results = follow();
        assertEquals(HospitalSearchActivity.class, results.getClass());
        shown(results, "李华");
        // The branch hospital's doctor is not in this hospital.
        assertNull(Host.withText(results.getWindow().getDecorView(), "赵强"));
        // shown returns the name's text view; tapRow climbs to its list row and clicks that.
        tapRow(shown(results, "李华"));
        Intent slots = Host.nextStarted();
        // Inside hospital 1 the match is doctor 2002, and hospital 1 is passed on.
        assertEquals(2002, slots.getIntExtra("DoctorId", 0));
        assertEquals(1, slots.getIntExtra("HospitalId", 0));

        search(results, "骨折");
        View none = results.findViewById(R.id.lin_null_search_result);
        // An unmatched keyword shows the empty view and hides the result view.
        waitFor("no result", () -> none.getVisibility() == View.VISIBLE);
        assertFalse(results.findViewById(R.id.lin_have_result).getVisibility() == View.VISIBLE);
    }
}
