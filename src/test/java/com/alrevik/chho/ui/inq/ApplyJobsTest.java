/*
 * Drives the consultation application flow end to end against stub servers: opening the
 * application from a doctor's page, answering its questions, completing or adding patients,
 * picking a confirmed disease, and submitting the follow-up screen into an order that opens
 * payment. The static helpers application, healthInfo, duration and text are also used by
 * ConsultationRulesTest. Every test logs in first, since application waits for the patient list to
 * load. Each helper ends by waiting on a visible change, so the next step sees settled state.
 * Results are read from the intents the screens start and from the orders the stub server records.
 */
package com.alrevik.chho.ui.inq;

import static com.alrevik.chho.ui.inq.InqTesting.returnTo;
import static com.alrevik.chho.ui.inq.InqTesting.shows;
import static com.alrevik.chho.ui.inq.InqTesting.started;
import static com.alrevik.chho.ui.inq.InqTesting.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.launcher.Host.dialog;
import static stub.launcher.Host.launch;
import static stub.launcher.Host.waitFor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alrevik.chho.R;
import com.alrevik.chho.testing.JobTest;
import com.alrevik.chho.ui.inq.apply.InqApplyNextActivity;
import com.alrevik.chho.ui.inq.apply.InqSelectDoctorGoodsDiseaseActivity;
import com.alrevik.chho.ui.inq.apply.InquiryApplyActivity;
import com.alrevik.chho.ui.inq.apply.InquiryHealthInfoActivity;
import com.alrevik.chho.ui.inq.apply.InquiryHistorySickDescActivity;
import com.alrevik.chho.ui.inq.apply.bean.InqCreateInquiryOrder;
import com.alrevik.chho.ui.inq.doctor.homepage.InqSeekDoctorHomePageActivity;
import com.alrevik.chho.ui.inq.patient.InqAddPatientActivity;
import com.alrevik.chho.ui.inq.patient.InqEditPatientActivity;
import com.alrevik.chho.ui.pay.SelectPayActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lidong.photopicker.PhotoPickerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import stub.launcher.Host;
import stub.server.QiniuServer;

/** J13–J15: applying for a consultation. */
@Config(qualifiers = "w360dp-h2400dp")
public class ApplyJobsTest extends JobTest {

    /** The application as the doctor's page opens it, with its agreement accepted. */
    static InquiryApplyActivity application(int doctorId) {
        // The doctor is chosen through the "act_id" extra; launch returns the live activity, so
        // later taps act inside it.
        InqSeekDoctorHomePageActivity page = launch(intent(InqSeekDoctorHomePageActivity.class).putExtra("act_id", doctorId));
        waitFor("the services", () -> shows(page, "图文问诊"));
        tap(page, "图文问诊");
        // Tapping the service on the page only opens a dialog listing the services. The same label
        // is then tapped inside the dialog's decor view, because a tap on the page would find the
        // page's own label again.
        waitFor("the service list", () -> dialog() != null);
        tap(dialog().getWindow().getDecorView(), "图文问诊");
        // started returns the intent the last tap fired; launching it turns that request into the
        // running application screen.
        InquiryApplyActivity apply = launch(started(InquiryApplyActivity.class));
        // The patient list loads after the screen opens, so this waits for a known patient before
        // anything is tapped.
        waitFor("the patients", () -> shows(apply, "张小红"));
        // The agreement is asked for the first time only.
        if (dialog() != null && shows(dialog().getWindow().getDecorView(), "同意并继续")) {
            tap(dialog().getWindow().getDecorView(), "同意并继续");
        }
        return apply;
    }

    /** Fills in the health info on its own screen, choosing the first "无". */
    static void healthInfo(InquiryApplyActivity apply) {
        // The health-info row starts its own screen. The request intent is kept because returnTo
        // needs it to hand the result back to the same request.
        tap(apply, R.id.lin_health_info);
        Intent request = started(InquiryHealthInfoActivity.class);
        InquiryHealthInfoActivity info = launch(request);
        waitFor("the health questions", () -> shows(info, "过敏史"));
        tap(info, "无");
        tap(info, R.id.tv_confirm);
        // Without returning the result to apply, the application never receives the chosen
        // answers.
        returnTo(apply, request, info);
        // The row switching to the filled label is the sign that apply has applied the returned
        // result.
        waitFor("the health info", () -> "已填写".equals(text(apply, R.id.tv_health_info)));
    }

    /**
     * Opens the duration dialog from its row and picks the option labelled name. It waits for that
     * exact label, so a name the dialog does not offer fails inside waitFor rather than at the
     * tap.
     */
    static void duration(InquiryApplyActivity apply, String name) {
        tap(apply, R.id.lin_disease_time);
        waitFor("the durations", () -> dialog() != null && shows(dialog().getWindow().getDecorView(), name));
        tap(dialog().getWindow().getDecorView(), name);
    }

    /**
     * Throws ClassCastException if the view with this id is not a TextView.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void applicationFromTheDoctorPageCollectsTheAnswersForTheOrder() {
        login();
        InquiryApplyActivity apply = application(2001);
        // The first-use dialog accepted inside application leaves the agreement checked, yet next
        // stays off until the other answers are given.
        assertTrue("agreed in the first-use dialog", ((RadioButton) apply.findViewById(R.id.radio_inquiry_agreement)).isChecked());
        assertFalse(apply.findViewById(R.id.btn_common).isEnabled());
        tap(apply, "图文问诊(7天)");
        tap(apply, "张小红");
        healthInfo(apply);
        duration(apply, "一个月内");
        assertEquals("一个月内", text(apply, R.id.tv_disease_time));
        tap(apply.findViewById(R.id.fl_inquiry_is_go_to_hospital), "否");
        assertTrue(apply.findViewById(R.id.btn_common).isEnabled());
        tap(apply, R.id.btn_common);
        // The form's answers reach the next screen as the Serializable "data" extra. Each field
        // checks how a tap was mapped: the doctor id comes from the page, the one-month duration
        // yields 2, answering "否" to the visit yields 0, and no special price leaves specialId at
        // 0.
        InqCreateInquiryOrder order = (InqCreateInquiryOrder) started(InqApplyNextActivity.class).getSerializableExtra("data");
        assertEquals(1, order.hosId);
        assertEquals(2001, order.doctorId);
        assertEquals(302, order.patId);
        assertEquals(12, order.packageId);
        assertEquals(2, order.sickDuration);
        assertEquals(0, order.visited);
        assertEquals(0, order.specialId);
        assertEquals("301", order.healthTags);
    }

    @Test
    public void patientsAreAddedCompletedAndTheConfirmedDiseasePicked() {
        login();
        InquiryApplyActivity apply = application(2001);
        tap(apply, "图文问诊(3天)");

        tap(apply, "张小军");
        // A patient without an ID card is not selected; a prompt offers to complete the record
        // instead.
        waitFor("the ID card prompt", () -> dialog() != null && shows(dialog().getWindow().getDecorView(), "根据相关法规，需提交身份证信息后才可继续问诊"));
        tap(dialog().getWindow().getDecorView(), "去完善");
        Intent request = started(InqEditPatientActivity.class);
        InqEditPatientActivity edit = launch(request);
        assertEquals("张小军", ((EditText) edit.findViewById(R.id.ed_patName)).getText().toString());
        ((EditText) edit.findViewById(R.id.ed_patIdCard)).setText("110101202105050011");
        tap(edit, R.id.tv_add);
        // The first ID number is refused on save with a format toast and the edit screen stays
        // open.
        assertEquals("患儿身份证号格式错误,请重新输入", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.ed_patIdCard)).setText("110101202105050016");
        tap(edit, R.id.tv_add);
        // Saving is asynchronous; the screen finishing is the sign it succeeded, so the toast is
        // checked only afterwards.
        waitFor("the saved ID card", edit::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        returnTo(apply, request, edit);
        // Lets pending work on apply run after the returned result, before the same patient is
        // tapped again.
        Host.settle(300);
        tap(apply, "张小军");
        assertTrue("the completed patient can be chosen", InqTesting.tappable(InqTesting.root(apply), "张小军").isSelected());

        tap(apply, "张小华");
        // A patient with a consultation still in progress cannot be chosen; an alert says so
        // instead.
        waitFor("the patient's alert", () -> dialog() != null && shows(dialog().getWindow().getDecorView(), "该问诊人有一个进行中的问诊，请结束后再申请"));
        tap(dialog().getWindow().getDecorView(), "我知道了");

        // Adding goes through its own screen, and the new patient appears in apply's list only
        // once that screen's result is returned.
        tap(apply, "添加");
        request = started(InqAddPatientActivity.class);
        InqAddPatientActivity add = launch(request);
        ((EditText) add.findViewById(R.id.ed_patName)).setText("张小东");
        ((EditText) add.findViewById(R.id.ed_patIdCard)).setText("110101201909090027");
        tap(add, R.id.tv_add);
        waitFor("the new patient", add::isFinishing);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        returnTo(apply, request, add);
        waitFor("the new patient listed", () -> shows(apply, "张小东"));

        tap(apply.findViewById(R.id.fl_inquiry_is_go_to_hospital), "是");
        // Answering yes to the hospital visit reveals the diagnosis question; answering yes there
        // leads to the disease-name row tapped next.
        tap(apply.findViewById(R.id.tag_diagnosis), "是");
        tap(apply, R.id.lin_disease_name);
        request = started(InqSelectDoctorGoodsDiseaseActivity.class);
        InqSelectDoctorGoodsDiseaseActivity diseases = launch(request);
        waitFor("the doctor's diseases", () -> shows(diseases, "慢性咳嗽") && shows(diseases, "肺炎"));
        ((EditText) diseases.findViewById(R.id.edit_search)).setText("肺");
        // Search text filters the doctor's diseases, so this waits until the non-matching one
        // disappears.
        waitFor("the filtered diseases", () -> shows(diseases, "肺炎") && !shows(diseases, "慢性咳嗽"));
        tap(diseases, "肺炎");
        returnTo(apply, request, diseases);
        // The disease picked on the list comes back as a result and is written into the
        // disease-name row.
        assertEquals("肺炎", text(apply, R.id.tv_disease_name));
    }

    @Test
    public void descriptionHistoryAndPhotosGoIntoTheOrderAndPaymentOpens() throws IOException {
        login();
        // The first screen's answers are built by hand, so the follow-up screen is tested on its
        // own.
        InqCreateInquiryOrder answers = new InqCreateInquiryOrder();
        answers.hosId = 1;
        answers.doctorId = 2002;
        answers.patId = 301;
        answers.packageId = 21;
        answers.sickDuration = 3;
        answers.healthTags = "301";
        answers.healthInfos = "{}";
        answers.visited = 1;
        answers.diagnosed = 0;
        InqApplyNextActivity next = launch(intent(InqApplyNextActivity.class).putExtra("data", answers));
        EditText description = next.findViewById(R.id.et_inquiry_describe);
        description.setText("孩子咳嗽。");
        // A description this short keeps submit disabled.
        assertFalse(next.findViewById(R.id.btn_common).isEnabled());

        tap(next, R.id.tv_patient_condition);
        Intent request = started(InquiryHistorySickDescActivity.class);
        // The history screen is opened with act_type 1.
        assertEquals(1, request.getIntExtra("act_type", 0));
        InquiryHistorySickDescActivity history = launch(request);
        waitFor("the earlier descriptions", () -> shows(history, "发热两天，最高38.5度，精神尚可。"));
        tap(history, "发热两天，最高38.5度，精神尚可。");
        returnTo(next, request, history);
        // A picked earlier description is appended to the typed text, not swapped in. The counter
        // shows the combined length: 5 typed characters plus 18 picked give 23/300, which also
        // enables submit.
        assertEquals("孩子咳嗽。发热两天，最高38.5度，精神尚可。", description.getText().toString());
        assertEquals("23/300", text(next, R.id.tv_inquiry_describe_size_num));
        assertTrue(next.findViewById(R.id.btn_common).isEnabled());

        // Grants the storage permissions through the shadow of the application before the photo
        // cell is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView images = next.findViewById(R.id.rcv_inquiry_imgs);
        // The first cell of the image list is the add cell; the count check further down rises
        // from 1 to 2 once a photo joins it.
        images.getChildAt(0).performClick();
        waitFor("the photo sources", () -> dialog() != null && shows(dialog().getWindow().getDecorView(), "相册"));
        tap(dialog().getWindow().getDecorView(), "相册");
        Intent picker = started(PhotoPickerActivity.class);
        // A 50000-byte file of sevens is written to a temp file so the upload can later be
        // compared byte for byte.
        byte[] photo = new byte[50000];
        Arrays.fill(photo, (byte) 7);
        File file = File.createTempFile("photo", ".jpg");
        Files.write(file.toPath(), photo);
        // Delivers the picker's result as if the picker had returned, with the file path under
        // "select_result".
        shadowOf(next).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(file.getPath()))));
        waitFor("the photo shown", () -> images.getAdapter().getItemCount() == 2);

        tap(next, R.id.btn_common);
        Intent pay = started(SelectPayActivity.class);
        JsonObject order = null;
        // The stub server holds other orders too, so the new one is found by the order_id passed
        // to the payment screen.
        for (JsonElement e : server.list("inqOrders")) {
            if (e.getAsJsonObject().get("orderId").getAsString().equals(pay.getStringExtra("order_id"))) order = e.getAsJsonObject();
        }
        assertNotNull(order);
        assertEquals(1, pay.getIntExtra("order_type", 0));
        assertEquals("40.00", order.get("amount").getAsString());
        assertEquals(3, order.get("sickDuration").getAsInt());
        assertEquals("孩子咳嗽。发热两天，最高38.5度，精神尚可。", order.get("diseaseDescription").getAsString());
        // The order stores the uploaded image's key. Fetching that key from the stub Qiniu server
        // and comparing it with the written bytes shows the photo was both uploaded and attached.
        String key = order.getAsJsonArray("images").get(0).getAsString();
        assertArrayEquals(photo, QiniuServer.get().file(key));
        // Opening payment also finishes the follow-up screen.
        assertTrue(next.isFinishing());
    }
}
