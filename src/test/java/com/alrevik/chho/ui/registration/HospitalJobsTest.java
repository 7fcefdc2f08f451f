/*
 * Launches the hospital portal and its department, doctor and consultation screens directly with
 * HospitalId 1, then checks texts, ordering and where taps lead. A tap's target is checked either
 * through the next started Intent, with its class and extras, or by following into the opened
 * screen. names() reads doctor names in list order, and popup() reads the latest PopupWindow for
 * the sort and filter menus. The shown, showingWith and tapRow helpers come from
 * RegistrationJobsTest.
 */
package com.alrevik.chho.ui.registration;

import static com.alrevik.chho.ui.registration.RegistrationJobsTest.showingWith;
import static com.alrevik.chho.ui.registration.RegistrationJobsTest.shown;
import static com.alrevik.chho.ui.registration.RegistrationJobsTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.launcher.Host.follow;
import static stub.launcher.Host.launch;
import static stub.launcher.Host.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alrevik.chho.R;
import com.alrevik.chho.testing.JobTest;
import com.alrevik.chho.ui.account.LoginActivity;
import com.alrevik.chho.ui.registration.source.RegSourceDeptActivity;
import com.alrevik.chho.ui.registration.source.RegSourceDoctorActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stub.launcher.Host;

/**
 * A8–A10: the hospital portal, its departments and doctors, and its consultation doctors. A large
 * screen lays out every row of the short lists.
 */
@Config(qualifiers = "w1200dp-h3000dp")
public class HospitalJobsTest extends JobTest {

    static Intent hospitalHome(int hospId) {
        // As ActivityJumpUtils.openHospitalHome opens it.
        return intent(HospitalHomeActivity.class).putExtra("HospitalId", hospId);
    }

    /** The doctor names a doctor list shows, in order. */
    static List<String> names(Activity screen) {
        // Reads only the children the RecyclerView has laid out, in layout order; every row must
        // contain tv_doctor_name.
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        java.util.ArrayList<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_doctor_name)).getText().toString());
        }
        return out;
    }

    static View popup() {
        // Each call returns the popup that opened most recently, so the menu read is the one
        // tapped last.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return window.getContentView();
    }

    @Test
    public void theHospitalPortalShowsInfoNewsDepartmentsAndServices() {
        Activity home = launch(hospitalHome(1));
        // The portal loads after launch, so the level text is used as the sign that data arrived;
        // the remaining fields are then read without waiting.
        waitFor("the hospital", () -> "三级甲等".equals(((TextView) home.findViewById(R.id.tv_hos_home_level)).getText().toString()));
        assertEquals("问诊量 3400", ((TextView) home.findViewById(R.id.tv_hos_home_inquiry_count)).getText().toString());
        shown(home, "医院举办儿童健康开放日");
        shown(home, "呼吸内科");
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_hos_home_notification).getVisibility());

        RecyclerView services = home.findViewById(R.id.rcv_hos_home_services);
        // There are five service entries. Positions 1 and 0 open registration and consultation
        // doctors, position 2 leads to LoginActivity because no login() runs in this test, and
        // position 4 only shows a toast.
        waitFor("the services", () -> services.getChildCount() == 5);
        services.getChildAt(1).performClick();
        Intent reg = Host.nextStarted();
        assertEquals(RegistrationHospitalActivity.class.getName(), reg.getComponent().getClassName());
        services.getChildAt(0).performClick();
        assertEquals(HospitalInquiryDoctorsActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        services.getChildAt(2).performClick();
        assertEquals(LoginActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        services.getChildAt(4).performClick();
        assertEquals("医生暂未开通此业务", ShadowToast.getTextOfLatestToast());

        // A department row opens DeptHomeActivity with that department's id, 101 for 呼吸内科.
        tapRow(Host.withText(home.findViewById(R.id.rcv_hos_dept), "呼吸内科"));
        Intent dept = Host.nextStarted();
        assertEquals(DeptHomeActivity.class.getName(), dept.getComponent().getClassName());
        assertEquals(101, dept.getIntExtra("DeptId", 0));

        home.findViewById(R.id.tv_hos_home_info).performClick();
        Activity info = follow();
        assertEquals(HospitalInfoActivity.class, info.getClass());
        shown(info, "北京市西城区南礼士路56号");
        shown(info, "乘地铁1号线至南礼士路站");

        home.findViewById(R.id.rl_hospital_news_more).performClick();
        Activity news = follow();
        assertEquals(HospitalMoreNewsActivity.class, news.getClass());
        shown(news, "健康科普");
        tapRow(shown(news, "预约挂号服务升级说明"));
        Intent article = Host.nextStarted();
        // The assert message prints the URL if the suffix check fails.
        assertTrue(article.getStringExtra("web_url"), article.getStringExtra("web_url").endsWith("/h5/article/16"));
    }

    @Test
    public void departmentsThenDepartmentHomeThenDoctorsWithSortAndFilter() {
        Activity depts = launch(intent(HospitalDeptDoctorsActivity.class).putExtra("HospitalId", 1));
        // A department without sub-departments (保健科) is left out; the others remain.
        shown(depts, "内科");
        shown(depts, "呼吸内科");
        assertNull(Host.withText(depts.getWindow().getDecorView(), "保健科"));
        tapRow(shown(depts, "外科"));
        tapRow(shown(depts, "普通外科"));
        Activity surgery = follow();
        assertEquals(DeptHomeActivity.class, surgery.getClass());
        shown(surgery, "普通外科开展儿童常见外科手术。");
        shown(surgery, "孙悦");

        Activity lung = launch(intent(DeptHomeActivity.class).putExtra("DeptId", 101).putExtra("HospitalId", 1));
        shown(lung, "李华");
        // This is the default order before any sorting is applied.
        assertEquals(java.util.Arrays.asList("王明", "李华"), names(lung));
        // Sort by consultations: 李华 (450) before 王明 (320).
        lung.findViewById(R.id.lin_soft).performClick();
        waitFor("the sort choices", () -> Host.withText(popup(), "问诊量") != null);
        tapRow(Host.withText(popup(), "问诊量"));
        waitFor("the sorted list", () -> names(lung).equals(java.util.Arrays.asList("李华", "王明")));
        // Filter to chief physicians.
        lung.findViewById(R.id.lin_condition).performClick();
        // The filter popup is captured once, so the choice and the sure_tv click hit the same
        // view; afterwards a single doctor remains.
        View condition = popup();
        Host.withText(condition, "主任医师").performClick();
        condition.findViewById(R.id.sure_tv).performClick();
        waitFor("the filtered list", () -> names(lung).equals(java.util.Collections.singletonList("王明")));
        tapRow(Host.withText(lung.findViewById(R.id.recyclerview), "王明"));
        Intent doctor = Host.nextStarted();
        assertEquals(RegSourceDoctorActivity.class.getName(), doctor.getComponent().getClassName());
        // The remaining doctor's id, 2001, is passed on as DoctorId.
        assertEquals(2001, doctor.getIntExtra("DoctorId", 0));

        // Department 103 has no doctors and shows the empty note.
        Activity empty = launch(intent(DeptHomeActivity.class).putExtra("DeptId", 103).putExtra("HospitalId", 1));
        shown(empty, "暂无医生");
    }

    @Test
    public void registrationByHospitalDepartments() {
        Activity reg = launch(intent(RegistrationHospitalActivity.class).putExtra("HospitalId", 1));
        shown(reg, "三级甲等");
        tapRow(shown(reg, "消化内科"));
        Intent slots = Host.nextStarted();
        assertEquals(RegSourceDeptActivity.class.getName(), slots.getComponent().getClassName());
        // The next screen receives both the department id and the hospital id.
        assertEquals(102, slots.getIntExtra("DeptId", 0));
        assertEquals(1, slots.getIntExtra("HospitalId", 0));
    }

    @Test
    public void theHospitalsConsultationDoctorsByDepartment() {
        Activity doctors = launch(intent(HospitalInquiryDoctorsActivity.class).putExtra("HospitalId", 1));
        shown(doctors, "张丽");
        // Only doctors who take consultations: not 孙悦.
        assertEquals(java.util.Arrays.asList("王明", "李华", "张丽"), names(doctors));
        // The tab opens the dialog once the departments have arrived.
        waitFor("the department dialog", () -> {
            // Clicks only while no matching dialog is showing, so later polls never open a second
            // dialog.
            if (showingWith("消化内科") == null) doctors.findViewById(R.id.ll_hos_dept).performClick();
            return showingWith("消化内科") != null;
        });
        tapRow(Host.withText(showingWith("消化内科").getWindow().getDecorView(), "消化内科"));
        // Picking a department narrows the list to that department's doctors.
        waitFor("the department's doctors", () -> names(doctors).equals(java.util.Collections.singletonList("张丽")));
        tapRow(Host.withText(doctors.findViewById(R.id.recyclerview), "张丽"));
        assertEquals(2003, Host.nextStarted().getIntExtra("DoctorId", 0));
    }
}
