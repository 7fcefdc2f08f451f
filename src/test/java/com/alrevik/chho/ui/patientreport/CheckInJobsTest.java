/*
 * Exercises the doctor check-in flows and the exclusive-price offer against the stub server. It
 * covers invitations reached from a push message or a notification URL, the check-in service on a
 * doctor's home page, and the application form with its disease and group choosers and photo
 * upload. It also covers the check-in summary and the price offer screen. Each test starts logged
 * in on the main screen with storage permissions granted, launches a screen by Intent and polls
 * with waitFor until data arrives. choose runs a chooser screen inside the test and delivers its
 * result back to the form. Some tests edit server JSON in place (checkInInvites, checkInDoctors)
 * before launching, so the screen loads the changed data. Outcomes are read back from
 * checkInOrders and the Qiniu stub's stored files.
 */
package com.alrevik.chho.ui.patientreport;

import static com.alrevik.chho.chat.ChatTesting.rowWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.launcher.Host.launch;
import static stub.launcher.Host.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alrevik.chho.R;
import com.alrevik.chho.chat.ChatTesting;
import com.alrevik.chho.testing.JobTest;
import com.alrevik.chho.ui.inq.apply.InquiryApplyActivity;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.InqServicesBean;
import com.alrevik.chho.views.CommonTitleView;
import com.alrevik.chho.views.photo.PhotoViewActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stub.launcher.Host;

/** J24–J28: check-in with a doctor (invitation, application, summary) and the exclusive price. */
public class CheckInJobsTest extends JobTest {

    @Before
    public void loggedIn() {
        // Storage read and write are granted up front because the photo tests pick and upload
        // local files.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        login();
        startMain();
    }

    /**
     * The newest check-in order is the last element of checkInOrders. An empty list would make
     * this index -1 and throw.
     */
    private static JsonObject lastCheckIn() {
        JsonElement last = server.list("checkInOrders").get(server.list("checkInOrders").size() - 1);
        return last.getAsJsonObject();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The invitation page as a push about it opens it (over the main screen). */
    private static Activity invitationFromPush(String url) {
        // The message is set to open a custom target, with the page URL in custom, and is then
        // handed to PushAgent.clickNotification.
        UMessage msg = new UMessage();
        msg.after_open = UMessage.NOTIFICATION_GO_CUSTOM;
        msg.custom = url;
        PushAgent.clickNotification(RuntimeEnvironment.getApplication(), msg);
        // The push opens the main screen with the page over it.
        Intent page = null;
        // The click can start more than one screen. The loop first takes Host.nextStarted, then
        // drains the application's queue, keeping the last Intent whose component is
        // ReportInvitationActivity.
        for (Intent next = Host.nextStarted(); next != null; next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
            if (ReportInvitationActivity.class.getName().equals(next.getComponent().getClassName())) page = next;
        }
        assertNotNull(page);
        return launch(page);
    }

    /**
     * Opens the form directly for a card and a doctor. Both extras are ints, the same as the
     * invitation and doctor page pass on.
     */
    static Activity applicationFor(int medCardId, int doctorId) {
        return launch(intent(ReportApplyActivity.class).putExtra("medCardId", medCardId).putExtra("doctorId", doctorId));
    }

    /**
     * The form's submit control is the right text of its title bar. Tests read its enabled state
     * to learn whether the required fields are met.
     */
    static TextView submit(Activity apply) {
        return ((CommonTitleView) apply.findViewById(R.id.commonTitleView)).mRightTextTv;
    }

    /** Starts the chooser from the application, lets the test pick, and hands its answer back. */
    private static void choose(Activity apply, int row, java.util.function.Consumer<Activity> pick) {
        // The row tap starts the chooser for a result, which is taken from the form's for-result
        // queue. Its entry in the application's started queue is dropped so a later
        // Host.nextStarted does not return it.
        apply.findViewById(row).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(apply).getNextStartedActivityForResult();
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The chooser runs as its own launched activity. pick must end by finishing it with a
        // result, which the assertion checks.
        Activity chooser = launch(asked.intent);
        pick.accept(chooser);
        assertTrue(chooser.isFinishing());
        // The chooser's result code and Intent are delivered back to the form, which then fills
        // its field. Without this step the form never sees the choice.
        shadowOf(apply).receiveResult(asked.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }

    @Test
    public void answeringAnInvitationFromAPushOpensTheApplication() {
        // The URL carries the invite id in its path and the doctor, patient and user ids as query
        // parameters. The page fills in once the invite loads.
        Activity invitation = invitationFromPush("https://app.host.example/page/invitePatCheckIn/7001?doctorId=2001&patId=301&userId=1001");
        waitFor("the invitation", () -> "王明".equals(text(invitation, R.id.tv_invi_doctor)));
        assertEquals("王明医生邀请您报到", text(invitation, R.id.tv_invi_title));
        assertEquals("主任医师 呼吸内科", text(invitation, R.id.tv_invi_hosp_dept));
        assertEquals("为什么要向医生报到？", text(invitation, R.id.tv_invi_problem));

        // Accepting opens the application form with card 501 and doctor 2001, taken from this
        // invitation.
        invitation.findViewById(R.id.btn_invi_submit).performClick();
        Intent apply = Host.nextStarted();
        assertEquals(ReportApplyActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals(501, apply.getIntExtra("medCardId", 0));
        assertEquals(2001, apply.getIntExtra("doctorId", 0));
    }

    @Test
    public void aNotificationOpeningTheStoppedAppCarriesTheUserToo() {
        // The same URL passed to AppUrlNotiApplicationParser.doAction must still carry the userId
        // through to the invitation page.
        com.alrevik.chho.common.action.AppUrlNotiApplicationParser.doAction(RuntimeEnvironment.getApplication(),
                "https://app.host.example/page/invitePatCheckIn/7001?doctorId=2001&patId=301&userId=1001");
        Intent page = null;
        for (Intent next = Host.nextStarted(); next != null; next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
            if (ReportInvitationActivity.class.getName().equals(next.getComponent().getClassName())) page = next;
        }
        // userId travels as a String extra, unlike the int ids.
        assertEquals("1001", page.getStringExtra("userId"));
        Activity invitation = launch(page);
        waitFor("the invitation", () -> "王明".equals(text(invitation, R.id.tv_invi_doctor)));
    }

    /** The card in the doctor page's card dialog. */
    private static void tapCard(String patient) {
        // The card dialog is polled until it exists with its list, then until at least three cards
        // are bound. The three doctor-page cases each tap a different card.
        waitFor("the cards", () -> Host.dialog() != null && Host.dialog().findViewById(R.id.rcv_reg_order_person) != null);
        RecyclerView cards = Host.dialog().findViewById(R.id.rcv_reg_order_person);
        waitFor("the cards", () -> cards.getAdapter().getItemCount() >= 3);
        rowWithText(cards, patient).performClick();
    }

    @Test
    public void checkingInFromTheDoctorPage() {
        // The doctor page is opened with the doctor id as act_id. All three services must load and
        // settle before the check-in row is tapped.
        Activity page = launch(intent(com.alrevik.chho.ui.inq.doctor.homepage.InqSeekDoctorHomePageActivity.class).putExtra("act_id", 2001));
        RecyclerView services = page.findViewById(R.id.rcv_doctor_service);
        waitFor("the services", () -> services.getAdapter().getItemCount() == 3);
        Host.settle(300);

        // A card without a QR code number gets one first.
        rowWithText(services, "报到").performClick();
        // 张小丽's card has no QR code number, so confirming fetches one first and ends in a success
        // toast.
        tapCard("张小丽");
        ChatTesting.confirm("获取二维码号");
        waitFor("the code", () -> "二维码号获取成功".equals(ShadowToast.getTextOfLatestToast()));

        // A card that already checked in with the doctor is refused.
        rowWithText(services, "报到").performClick();
        // 张小刚's card already has a check-in with this doctor. The refusal dialog is dismissed so
        // the next tap opens a fresh card dialog.
        tapCard("张小刚");
        waitFor("the refusal", () -> Host.dialog() != null
                && Host.texts(Host.dialog().getWindow().getDecorView()).contains("您已向该医生报到，请勿重复报到"));
        Host.dialog().dismiss();

        rowWithText(services, "报到").performClick();
        tapCard("张小明");
        Intent apply = Host.nextStarted();
        assertEquals(ReportApplyActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals(501, apply.getIntExtra("medCardId", 0));
        assertEquals(2001, apply.getIntExtra("doctorId", 0));
    }

    @Test
    public void anInvitationForAPatientWithoutACardOrAlreadyCheckedInGoesNoFurther() {
        // Invitation 7002 is for patient 305, who has no bound card. Accepting shows an error and
        // starts no other screen.
        Activity noCard = launch(intent(ReportInvitationActivity.class).putExtra("inviteId", 7002)
                .putExtra("doctorId", 2002).putExtra("patId", 305).putExtra("userId", "1001"));
        waitFor("the invitation", () -> "李华".equals(text(noCard, R.id.tv_invi_doctor)));
        noCard.findViewById(R.id.btn_invi_submit).performClick();
        waitFor("the error", () -> Host.dialog() != null
                && Host.texts(Host.dialog().getWindow().getDecorView()).contains("请您先绑定该就诊人的就诊卡再发起报到"));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The card of the first invitation already has an open check-in with the doctor.
        seedInvitation(7001).addProperty("medCardId", 503);
        // Invitation 7001 was just pointed at card 503 in the server data. The invite the push
        // test accepts now ends in a toast instead of opening the form.
        Activity again = launch(intent(ReportInvitationActivity.class).putExtra("inviteId", 7001)
                .putExtra("doctorId", 2001).putExtra("patId", 301).putExtra("userId", "1001"));
        waitFor("the invitation", () -> "王明".equals(text(again, R.id.tv_invi_doctor)));
        again.findViewById(R.id.btn_invi_submit).performClick();
        waitFor("the answer", () -> "您已向该医生报到，请勿重复报到".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Finds the server's invite record by id and fails the test when it is missing. Callers can
     * then change the record before the page loads it.
     */
    private static JsonObject seedInvitation(int id) {
        for (JsonElement e : server.list("checkInInvites")) {
            if (e.getAsJsonObject().get("inviteId").getAsInt() == id) return e.getAsJsonObject();
        }
        throw new AssertionError();
    }

    @Test
    public void theApplicationWithDiseaseAndGroupsIsSubmitted() {
        Activity apply = applicationFor(501, 2001);
        TextView disease = apply.findViewById(R.id.tv_report_apply_disease);
        // The form is ready when the last visit's diagnosis has arrived and the disease hint is
        // set, which shows that the doctor's input settings have come in.
        waitFor("the last visit and the input settings", () -> "支气管哮喘".equals(text(apply, R.id.tv_report_apply_diagnosis))
                && disease.getHint() != null);
        assertEquals("王明", text(apply, R.id.tv_report_apply_doctor_name));
        assertEquals("张小明", text(apply, R.id.tv_report_apply_pat_name));
        assertEquals("请选择疾病，必填", disease.getHint().toString());
        // Doctor 2001 requires a disease, so submit stays off until one is chosen.
        assertFalse(submit(apply).isEnabled());

        // J26a: the disease, from the "other" list.
        choose(apply, R.id.lin_disease, select -> {
            // The disease list has three entries. 其他 opens a second list, from which 过敏性鼻炎 is
            // picked before the title bar's confirm returns it.
            RecyclerView diseases = select.findViewById(R.id.recyclerView_disease);
            waitFor("the diseases", () -> diseases.getAdapter().getItemCount() == 3);
            rowWithText(diseases, "其他").performClick();
            rowWithText(select.findViewById(R.id.recyclerView_others), "过敏性鼻炎").performClick();
            ((CommonTitleView) select.findViewById(R.id.commonTitleView)).mRightTextTv.performClick();
        });
        assertEquals("过敏性鼻炎", text(apply, R.id.tv_report_apply_disease));
        assertTrue(submit(apply).isEnabled());

        // J26b: two groups.
        choose(apply, R.id.lin_group, select -> {
            // Groups can be chosen several at a time. Both taps switch rows on before confirming.
            RecyclerView groups = select.findViewById(R.id.recyclerView_groups);
            waitFor("the groups", () -> groups.getAdapter().getItemCount() == 2);
            rowWithText(groups, "哮喘随访组").performClick();
            rowWithText(groups, "慢性咳嗽组").performClick();
            ((CommonTitleView) select.findViewById(R.id.commonTitleView)).mRightTextTv.performClick();
        });
        // The form joins the chosen group names with a comma, in the order shown.
        assertEquals("哮喘随访组,慢性咳嗽组", text(apply, R.id.tv_report_apply_group));

        // The order count is taken first so the check sees exactly one new order.
        int before = server.list("checkInOrders").size();
        submit(apply).performClick();
        waitFor("the application", apply::isFinishing);
        assertEquals("报到申请提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, server.list("checkInOrders").size());
        JsonObject order = lastCheckIn();
        assertEquals(501, order.get("medCardId").getAsInt());
        // The stored order holds ids for the disease and groups (201 and 41,42), plus the disease
        // name as text.
        assertEquals(201, order.get("diseaseId").getAsInt());
        assertEquals("41,42", order.get("groupIds").getAsString());
        assertEquals("过敏性鼻炎", order.get("disease").getAsString());
    }

    @Test
    public void thePhotosOfAnApplicationAreUploadedAndShownOnTheSummary() {
        Activity apply = applicationFor(501, 2002);
        // Doctor 2002 requires nothing, so submit turns on as soon as its settings load.
        waitFor("the input settings", () -> submit(apply).isEnabled());
        ChatTesting.pickPhotos(apply, apply.findViewById(R.id.rcv_report_apply_imgs),
                ChatTesting.photo("report1.jpg"), ChatTesting.photo("report2.jpg"));
        // Two picked photos give three items in the picture grid, one more than the number of
        // photos.
        assertEquals(3, ((RecyclerView) apply.findViewById(R.id.rcv_report_apply_imgs)).getAdapter().getItemCount());
        submit(apply).performClick();
        waitFor("the upload", apply::isFinishing);
        assertEquals("报到申请提交成功", ShadowToast.getTextOfLatestToast());
        String orderId = lastCheckIn().get("orderId").getAsString();
        // Each photo is stored under checkin/<orderId>/ with names numbered from 1.
        assertNotNull(stub.server.QiniuServer.get().file("checkin/" + orderId + "/1.jpg"));
        assertNotNull(stub.server.QiniuServer.get().file("checkin/" + orderId + "/2.jpg"));

        // The summary of the new order lists the two uploaded pictures.
        Activity summary = launch(intent(ReportChatActivity.class).putExtra("orderId", orderId));
        waitFor("the summary", () -> "张小明".equals(text(summary, R.id.tv_report_chat_ptname)));
        assertEquals(2, ((RecyclerView) summary.findViewById(R.id.rcv_report_chat_imgs)).getAdapter().getItemCount());
    }

    @Test
    public void aFailedUploadIsReportedAndTheOrderMarked() {
        Activity apply = applicationFor(501, 2002);
        waitFor("the input settings", () -> submit(apply).isEnabled());
        // The path names a file in the app's files directory that the test never creates, so the
        // upload has nothing to read.
        ChatTesting.pickPhotos(apply, apply.findViewById(R.id.rcv_report_apply_imgs),
                new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "gone.jpg").getAbsolutePath());
        submit(apply).performClick();
        waitFor("the failure", () -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
        // The order already exists before the upload. After the failure its status becomes 3 and
        // the form stays open.
        waitFor("the order's status", () -> lastCheckIn().get("status").getAsInt() == 3);
        assertFalse(apply.isFinishing());
    }

    @Test
    public void theChoosersAskForAChoiceAndTakeATypedDisease() {
        Activity apply = applicationFor(501, 2001);
        choose(apply, R.id.lin_disease, select -> {
            RecyclerView diseases = select.findViewById(R.id.recyclerView_disease);
            waitFor("the diseases", () -> diseases.getAdapter().getItemCount() == 3);
            // The chooser's top text marks the field as required. Confirming with nothing picked
            // only toasts.
            assertEquals("请选择疾病名称（必填）", text(select, R.id.tv_top_content));
            TextView ok = ((CommonTitleView) select.findViewById(R.id.commonTitleView)).mRightTextTv;
            ok.performClick();
            assertEquals("请先选择疾病", ShadowToast.getTextOfLatestToast());
            rowWithText(diseases, "其他").performClick();
            rowWithText(select.findViewById(R.id.recyclerView_others), "手动输入").performClick();
            EditText typed = select.findViewById(R.id.edit_disease);
            // The typed text is exactly 30 characters long and already brings up the 30-character
            // limit toast. The shorter name that follows is accepted.
            typed.setText("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十");
            assertEquals("最多输入30字", ShadowToast.getTextOfLatestToast());
            typed.setText("夜间咳嗽");
            ok.performClick();
        });
        assertEquals("夜间咳嗽", text(apply, R.id.tv_report_apply_disease));

        // The group chooser is launched by hand here, without choose, because it is expected to
        // stay open and return nothing.
        apply.findViewById(R.id.lin_group).performClick();
        Activity groups = launch(shadowOf(apply).getNextStartedActivityForResult().intent);
        RecyclerView list = groups.findViewById(R.id.recyclerView_groups);
        waitFor("the groups", () -> list.getAdapter().getItemCount() == 2);
        ((CommonTitleView) groups.findViewById(R.id.commonTitleView)).mRightTextTv.performClick();
        assertEquals("请先选择分组", ShadowToast.getTextOfLatestToast());
        assertFalse(groups.isFinishing());
    }

    @Test
    public void submitIsOpenExactlyWhenTheRequiredFieldsAreFilled() {
        // Nothing required (doctor 2002): open at once.
        Activity free = applicationFor(501, 2002);
        waitFor("the input settings", () -> submit(free).isEnabled());

        // Disease and pictures required, group optional: a group alone does not open it.
        JsonObject show = null;
        // Doctor 2001's input settings are changed in the server data to require pictures as well,
        // before the form loads them.
        for (JsonElement e : server.list("checkInDoctors")) {
            if (e.getAsJsonObject().get("doctorId").getAsInt() == 2001) show = e.getAsJsonObject().getAsJsonObject("inputShowInfo");
        }
        show.addProperty("picRequired", 1);
        Activity apply = applicationFor(501, 2001);
        // The pictures label turns to (必填) once the changed settings have loaded.
        waitFor("the input settings", () -> "(必填)".equals(text(apply, R.id.tv_report_apply_pics)));
        assertFalse(submit(apply).isEnabled());
        choose(apply, R.id.lin_group, select -> {
            RecyclerView groups = select.findViewById(R.id.recyclerView_groups);
            waitFor("the groups", () -> groups.getAdapter().getItemCount() == 2);
            rowWithText(groups, "哮喘随访组").performClick();
            ((CommonTitleView) select.findViewById(R.id.commonTitleView)).mRightTextTv.performClick();
        });
        assertFalse(submit(apply).isEnabled());
        choose(apply, R.id.lin_disease, select -> {
            RecyclerView diseases = select.findViewById(R.id.recyclerView_disease);
            waitFor("the diseases", () -> diseases.getAdapter().getItemCount() == 3);
            rowWithText(diseases, "慢性咳嗽").performClick();
            ((CommonTitleView) select.findViewById(R.id.commonTitleView)).mRightTextTv.performClick();
        });
        // A group and a disease still leave submit off. A single photo then completes the required
        // set.
        assertFalse(submit(apply).isEnabled());
        ChatTesting.pickPhotos(apply, apply.findViewById(R.id.rcv_report_apply_imgs), ChatTesting.photo("cough.jpg"));
        assertTrue(submit(apply).isEnabled());
    }

    @Test
    public void theCheckInSummaryShowsTheCaseAndStartsAPaidConsultation() {
        Activity summary = launch(intent(ReportChatActivity.class).putExtra("orderId", "CI202401050001"));
        waitFor("the summary", () -> "张小刚".equals(text(summary, R.id.tv_report_chat_ptname)));
        assertEquals("王明", ((CommonTitleView) summary.findViewById(R.id.commonTitleView)).mMiddleTextTv.getText().toString());
        assertEquals("急性支气管炎", text(summary, R.id.tv_report_chat_diagnose));
        assertEquals("支气管哮喘", text(summary, R.id.tv_report_chat_disease));
        assertEquals("2023-12-20", text(summary, R.id.tv_report_chat_visited_time));
        RecyclerView pictures = summary.findViewById(R.id.rcv_report_chat_imgs);
        assertEquals(2, pictures.getAdapter().getItemCount());
        // Tapping the second picture opens the viewer at position 1, with the full list of image
        // URLs built on the server's base URL.
        ChatTesting.row(pictures, 1).performClick();
        Intent viewer = Host.nextStarted();
        assertEquals(PhotoViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("position", 0));
        assertEquals(server.baseUrl() + "/img/case2.png", viewer.getStringArrayListExtra("imageList").get(1));

        // The services button opens a dialog of the doctor's services. Picking 图文问诊 starts the
        // inquiry application for doctor 2001 with service 1.
        summary.findViewById(R.id.btn_chat_services).performClick();
        waitFor("the services", () -> Host.dialog() != null && Host.dialog().findViewById(R.id.recyclerView) != null);
        RecyclerView services = Host.dialog().findViewById(R.id.recyclerView);
        rowWithText(services, "图文问诊").performClick();
        Intent next = Host.nextStarted();
        assertEquals(InquiryApplyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2001, next.getIntExtra("act_id", 0));
        assertEquals(1, ((InqServicesBean) next.getSerializableExtra("service")).getId());
    }

    @Test
    public void theExclusivePriceOpensTheApplication() {
        // Offer 6001 shows the package price struck through, checked by the paint flag bit, and
        // the lower exclusive price.
        Activity offer = launch(intent(ChangePriceActivity.class).putExtra("spId", "6001"));
        waitFor("the offer", () -> "王明".equals(text(offer, R.id.tv_change_doctor)));
        assertEquals("主任医师 呼吸内科", text(offer, R.id.tv_change_hosp_dept));
        assertEquals("50.00元", text(offer, R.id.tv_change_pac_price));
        assertTrue((((TextView) offer.findViewById(R.id.tv_change_pac_price)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("20.00元", text(offer, R.id.tv_change_exclu_price));
        Button apply = offer.findViewById(R.id.btn_change_submit);
        assertTrue(apply.isEnabled());
        // Applying starts the inquiry application with service 1, carrying more than one package.
        apply.performClick();
        Intent next = Host.nextStarted();
        assertEquals(InquiryApplyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2001, next.getIntExtra("act_id", 0));
        InqServicesBean service = (InqServicesBean) next.getSerializableExtra("service");
        assertEquals(1, service.getId());
        assertTrue(service.getPackages().size() > 1);
    }

    @Test
    public void aRestoredPriceCannotBeApplied() {
        // Offer 6002 has no exclusive price, shown as 未设置, and its apply button stays disabled.
        Activity offer = launch(intent(ChangePriceActivity.class).putExtra("spId", "6002"));
        waitFor("the offer", () -> "李华".equals(text(offer, R.id.tv_change_doctor)));
        assertEquals("未设置", text(offer, R.id.tv_change_exclu_price));
        assertFalse(offer.findViewById(R.id.btn_change_submit).isEnabled());
    }
}
