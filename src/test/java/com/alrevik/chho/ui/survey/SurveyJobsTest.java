/*
 * Exercises the report-interpretation order flow: from the home grid entry through the
 * introduction screen to the application form, then order creation, photo upload and hand-off to
 * payment. A @Before step grants storage permissions, logs in and starts MainActivity.
 * application() launches the form and returns once five patients and the 30.00 service price are
 * shown. The next button enables only when a patient, a description, a photo and the agreement are
 * all present, and filled() builds that state for the order tests. Orders are read from the stub
 * server's inqOrders list, where lastSurvey() and count() pick entries by orderId prefix.
 */
package com.alrevik.chho.ui.survey;

import static com.alrevik.chho.chat.ChatTesting.rowWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.launcher.Host.launch;
import static stub.launcher.Host.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alrevik.chho.R;
import com.alrevik.chho.chat.ChatTesting;
import com.alrevik.chho.testing.JobTest;
import com.alrevik.chho.ui.main.MainActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.launcher.Host;

/** J29–J30: report interpretation, from the home grid to payment. */
public class SurveyJobsTest extends JobTest {

    private MainActivity main;

    @Before
    public void loggedIn() {
        // Both storage permissions are granted before any screen starts, so no test meets a
        // runtime permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        login();
        main = startMain();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The form is returned only after both waits pass, so callers can click patient rows and rely
     * on the service info having loaded.
     */
    private static Activity application() {
        Activity apply = launch(intent(SurveyInterpretActivity.class));
        RecyclerView patients = apply.findViewById(R.id.patient_recyclerView);
        waitFor("the patients", () -> patients.getAdapter().getItemCount() == 5);
        waitFor("the service", () -> "30.00".equals(text(apply, R.id.tv_package_price_new)));
        return apply;
    }

    private static void describe(Activity apply, String text) {
        ((EditText) apply.findViewById(R.id.et_inquiry_describe)).setText(text);
    }

    /**
     * Clicking the whole agreement row, not the radio itself, must check the radio; the assertion
     * stops the caller at once if it does not.
     */
    private static void agree(Activity apply) {
        apply.findViewById(R.id.ll_inquiry_agreement).performClick();
        Host.settle(50);
        assertTrue(((RadioButton) apply.findViewById(R.id.radio_Report_agreement)).isChecked());
    }

    private static View next(Activity apply) {
        return apply.findViewById(R.id.btn_common);
    }

    @Test
    public void theIntroductionLeadsToTheApplication() {
        RecyclerView grid = main.findViewById(R.id.rv_center_list);
        rowWithText(grid, "报告解读").performClick();
        Intent intro = Host.nextStarted();
        assertEquals(IWantSurveyActivity.class.getName(), intro.getComponent().getClassName());
        Activity introduction = launch(intro);
        // The note text arrives after launch; the check for '<' confirms that no angle-bracket
        // tags remain in the displayed text.
        waitFor("the note", () -> text(introduction, R.id.tv_content).startsWith("报告解读：上传孩子的检查报告"));
        assertFalse(text(introduction, R.id.tv_content).contains("<"));
        introduction.findViewById(R.id.tv_i_want_survey).performClick();
        assertEquals(SurveyInterpretActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void theApplicationOpensOnlyWhenEverythingIsFilled() {
        Activity apply = application();
        RecyclerView patients = apply.findViewById(R.id.patient_recyclerView);
        assertFalse(next(apply).isEnabled());
        rowWithText(patients, "张小明").performClick();
        describe(apply, "咳嗽两周，拍了胸片想请医生看看");
        // The counter tracks description length against a limit of 300: the typed text is 15
        // characters, so it reads 15/300.
        assertEquals("15/300", text(apply, R.id.tv_inquiry_describe_size_num));
        agree(apply);
        // Patient, description and agreement are present but no photo, so the button stays off;
        // only the photo turns it on.
        assertFalse(next(apply).isEnabled());
        ChatTesting.pickPhotos(apply, apply.findViewById(R.id.rcv_inquiry_imgs), ChatTesting.photo("xray.jpg"));
        assertTrue(next(apply).isEnabled());

        // Taking the patient back closes it again.
        rowWithText(patients, "张小明").performClick();
        assertFalse(next(apply).isEnabled());
    }

    /**
     * Takes photo file paths and picks them before agreeing, then asserts the button is enabled,
     * so every order test starts from a valid form. A path to a file that does not exist is how
     * the failure test supplies a bad picture.
     */
    private static Activity filled(String... photos) {
        Activity apply = application();
        rowWithText(apply.findViewById(R.id.patient_recyclerView), "张小明").performClick();
        describe(apply, "咳嗽两周，拍了胸片想请医生看看");
        ChatTesting.pickPhotos(apply, apply.findViewById(R.id.rcv_inquiry_imgs), photos);
        agree(apply);
        assertTrue(next(apply).isEnabled());
        return apply;
    }

    @Test
    public void theApplicationIsCreatedUploadedAndGoesToPayment() {
        // The introduction is launched first so the test can check that it, too, is finishing once
        // payment starts.
        Activity intro = launch(intent(IWantSurveyActivity.class));
        Activity apply = filled(ChatTesting.photo("xray1.jpg"), ChatTesting.photo("xray2.jpg"));
        next(apply).performClick();
        Intent pay = Host.nextStarted();
        // Payment opens with the new order's id and order_type 3. The server record must hold
        // service 3, patient 301, state unpaid and the typed description.
        assertEquals("com.alrevik.chho.ui.pay.SelectPayActivity", pay.getComponent().getClassName());
        JsonObject order = lastSurvey();
        assertEquals(order.get("orderId").getAsString(), pay.getStringExtra("order_id"));
        assertEquals(3, pay.getIntExtra("order_type", 0));
        assertEquals(3, order.get("serviceId").getAsInt());
        assertEquals(301, order.get("patId").getAsInt());
        assertEquals("unpaid", order.get("state").getAsString());
        assertEquals("咳嗽两周，拍了胸片想请医生看看", order.get("diseaseDescription").getAsString());
        String id = order.get("orderId").getAsString();
        // Two photos were picked, so both survey/<orderId>/1.jpg and survey/<orderId>/2.jpg must
        // exist on the stub storage server.
        assertTrue(stub.server.QiniuServer.get().file("survey/" + id + "/1.jpg") != null
                && stub.server.QiniuServer.get().file("survey/" + id + "/2.jpg") != null);
        assertTrue(apply.isFinishing());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void aFailedUploadCancelsTheOrderAndClearsThePictures() {
        // gone.jpg is never written to the files directory, so the picked path points at nothing
        // and the upload fails after the order is created.
        Activity apply = filled(new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "gone.jpg").getAbsolutePath());
        next(apply).performClick();
        ChatTesting.confirm("您有图片上传失败，请重新发起报告解读服务");
        // Once the failure message is confirmed, the server order turns cancelled and the form
        // resets: the image list drops back to one item and the counter reads 0/300, while the
        // form stays open.
        waitFor("the cancellation", () -> "cancelled".equals(lastSurvey().get("state").getAsString()));
        waitFor("the cleared pictures", () -> ((RecyclerView) apply.findViewById(R.id.rcv_inquiry_imgs)).getAdapter().getItemCount() == 1);
        assertEquals("0/300", text(apply, R.id.tv_inquiry_describe_size_num));
        assertFalse(apply.isFinishing());
    }

    @Test
    public void eachCheckHasItsMessage() {
        Activity apply = application();
        View next = next(apply);
        RecyclerView patients = apply.findViewById(R.id.patient_recyclerView);
        // Each click reports the first missing input, and the loop then fills exactly that input.
        // The four messages must therefore come in this order: patient, description, photo,
        // agreement.
        String[] expected = {"请选择患儿", "请输入病情描述", "请选择病例图片", "请同意协议"};
        Runnable[] fill = {
                () -> rowWithText(patients, "张小明").performClick(),
                () -> describe(apply, "发热三天，血常规结果请帮忙解读"),
                () -> ChatTesting.pickPhotos(apply, apply.findViewById(R.id.rcv_inquiry_imgs), ChatTesting.photo("blood.jpg")),
                () -> agree(apply)};
        for (int i = 0; i < expected.length; i++) {
            next.performClick();
            Host.settle(50);
            assertEquals(expected[i], ShadowToast.getTextOfLatestToast());
            fill[i].run();
        }
        // With all four inputs filled, clicking lin_bg toggles the package off, so the fifth click
        // reports the package message. No SV order exists, because every click was stopped by a
        // check.
        apply.findViewById(R.id.lin_bg).performClick();
        Host.settle(50);
        next.performClick();
        Host.settle(50);
        assertEquals("请选择套餐", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count("SV"));
    }

    @Test
    public void aPatientWithoutAnIdCardIsAskedToCompleteItAndIsThenTheOneOrderedFor() {
        Activity apply = application();
        RecyclerView patients = apply.findViewById(R.id.patient_recyclerView);
        rowWithText(patients, "张小明").performClick();
        // Selecting the second patient brings up the ID-card prompt, then an edit screen started
        // for result with act_id 303.
        rowWithText(patients, "张小军").performClick();
        ChatTesting.confirm("根据相关法规，需提交身份证信息后才可继续问诊");
        Intent edit = shadowOf(apply).getNextStartedActivityForResult().intent;
        assertEquals("com.alrevik.chho.ui.inq.patient.InqEditPatientActivity", edit.getComponent().getClassName());
        assertEquals(303, edit.getIntExtra("act_id", 0));

        Activity editing = launch(edit);
        ((EditText) editing.findViewById(R.id.ed_patIdCard)).setText("110101202105050016");
        editing.findViewById(R.id.tv_add).performClick();
        waitFor("the saved ID card", editing::isFinishing);
        // The edit screen's result code and intent are handed back to the form by hand through
        // receiveResult.
        shadowOf(apply).receiveResult(edit, shadowOf(editing).getResultCode(), shadowOf(editing).getResultIntent());
        Host.settle(300);
        describe(apply, "咳嗽两周，拍了胸片想请医生看看");
        ChatTesting.pickPhotos(apply, apply.findViewById(R.id.rcv_inquiry_imgs), ChatTesting.photo("xray.jpg"));
        agree(apply);
        next(apply).performClick();
        waitFor("the order", () -> lastSurvey() != null);
        // The order goes to 303, not the first-selected patient, so completing the ID card left
        // that patient as the one selected.
        assertEquals(303, lastSurvey().get("patId").getAsInt());
    }

    @Test
    public void withoutTheServiceThePackageCanBeTakenBackAndChosenAgain() {
        // With the serviceInfo stub removed no service loads, so the wait here covers only the
        // patients, not the price.
        server.db.remove("/ihos/q/survey/serviceInfo");
        Activity apply = launch(intent(SurveyInterpretActivity.class));
        RecyclerView patients = apply.findViewById(R.id.patient_recyclerView);
        waitFor("the patients", () -> patients.getAdapter().getItemCount() == 5);
        apply.findViewById(R.id.lin_bg).performClick();
        Host.settle(50);
        apply.findViewById(R.id.lin_bg).performClick();
        Host.settle(50);
        // Two clicks must end selected, showing that lin_bg toggles off and back on even without
        // service data.
        assertTrue(apply.findViewById(R.id.lin_bg).isSelected());
    }

    /**
     * Counts stub-server orders whose orderId starts with the prefix; 0 means the checks let no
     * order through.
     */
    private static int count(String prefix) {
        int n = 0;
        for (JsonElement e : server.list("inqOrders")) {
            if (e.getAsJsonObject().get("orderId").getAsString().startsWith(prefix)) n++;
        }
        return n;
    }

    /**
     * Returns the last SV-prefixed entry in list order, or null when there is none, which lets
     * callers poll for a new order.
     */
    static JsonObject lastSurvey() {
        JsonObject last = null;
        for (JsonElement e : server.list("inqOrders")) {
            if (e.getAsJsonObject().get("orderId").getAsString().startsWith("SV")) last = e.getAsJsonObject();
        }
        return last;
    }
}
