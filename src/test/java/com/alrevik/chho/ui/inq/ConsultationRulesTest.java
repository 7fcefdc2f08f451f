/*
 * Checks the rules the consultation flow rests on: when the application's next button turns on,
 * how a patient-specific price binds its own patient and is charged or lapses, how the description
 * counter trims and caps, that a server refusal keeps the follow-up screen open, and which actions
 * an order's state shows on its detail screen. It reuses the flow helpers of ApplyJobsTest and
 * OrderJobsTest. Some cases are set up by editing the stub server's lists directly, such as ending
 * a special price before submit or marking an order paid before its detail opens.
 */
package com.alrevik.chho.ui.inq;

import static com.alrevik.chho.ui.inq.ApplyJobsTest.application;
import static com.alrevik.chho.ui.inq.ApplyJobsTest.duration;
import static com.alrevik.chho.ui.inq.ApplyJobsTest.healthInfo;
import static com.alrevik.chho.ui.inq.InqTesting.root;
import static com.alrevik.chho.ui.inq.InqTesting.shows;
import static com.alrevik.chho.ui.inq.InqTesting.started;
import static com.alrevik.chho.ui.inq.InqTesting.tap;
import static com.alrevik.chho.ui.inq.InqTesting.tappable;
import static com.alrevik.chho.ui.inq.OrderJobsTest.confirm;
import static com.alrevik.chho.ui.inq.OrderJobsTest.detail;
import static com.alrevik.chho.ui.inq.OrderJobsTest.order;
import static com.alrevik.chho.ui.inq.OrderJobsTest.text;
import static com.alrevik.chho.ui.inq.OrderJobsTest.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static stub.launcher.Host.dialog;
import static stub.launcher.Host.launch;
import static stub.launcher.Host.waitFor;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alrevik.chho.R;
import com.alrevik.chho.testing.JobTest;
import com.alrevik.chho.ui.inq.apply.InqApplyNextActivity;
import com.alrevik.chho.ui.inq.apply.InquiryApplyActivity;
import com.alrevik.chho.ui.inq.apply.bean.InqCreateInquiryOrder;
import com.alrevik.chho.ui.inq.order.InqOrderInfoActivity;
import com.alrevik.chho.ui.pay.SelectPayActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The rules the consultation jobs rest on: the application form's checks and what an order's state allows. */
@Config(qualifiers = "w360dp-h2400dp")
public class ConsultationRulesTest extends JobTest {

    /**
     * Reads the enabled state of the shared next button, the single signal every check below
     * depends on.
     */
    private static boolean nextEnabled(InquiryApplyActivity apply) {
        return apply.findViewById(R.id.btn_common).isEnabled();
    }

    @Test
    public void nextIsEnabledOnlyWhenEveryRequiredAnswerIsGiven() {
        login();
        InquiryApplyActivity apply = application(2002);
        // The doctor's only package is chosen already, so a child can be picked at once.
        tap(apply, "张小红");
        // Choosing a child alone, then each further answer alone, leaves next off until all
        // required answers are in.
        assertFalse(nextEnabled(apply));
        healthInfo(apply);
        assertFalse(nextEnabled(apply));
        duration(apply, "半年内");
        assertFalse(nextEnabled(apply));
        tap(apply.findViewById(R.id.fl_inquiry_is_go_to_hospital), "是");
        // A yes to the hospital visit adds the diagnosis question as a further required answer.
        assertFalse("a visit asks whether it was diagnosed", nextEnabled(apply));
        assertTrue(visible(apply, R.id.lin_diagnosis));
        tap(apply.findViewById(R.id.tag_diagnosis), "否");
        assertTrue(nextEnabled(apply));
        // The agreement row toggles its radio: the first tap unticks it and turns next off, the
        // second ticks it again.
        tap(apply, R.id.ll_inquiry_agreement);
        assertFalse("the agreement is required", nextEnabled(apply));
        tap(apply, R.id.ll_inquiry_agreement);
        assertTrue(nextEnabled(apply));

        // Another child starts the answers afresh.
        tap(apply, "张小明");
        // Switching children resets health info and duration to their prompt texts, so next turns
        // off again.
        assertFalse(nextEnabled(apply));
        assertEquals("请填写", text(apply, R.id.tv_health_info));
        assertEquals("请选择", text(apply, R.id.tv_disease_time));
    }

    @Test
    public void aSpecialPriceIsForItsOwnPatientAndChargedInTheOrder() {
        login();
        InquiryApplyActivity apply = application(2001);
        // Answers given for another child first do not follow the price to its own patient.
        tap(apply, "图文问诊(7天)");
        tap(apply, "张小红");
        healthInfo(apply);
        duration(apply, "一周内");
        tap(apply, "图文问诊(3天)(专属价格)");
        // Choosing the special price selects its own patient and deselects the child chosen
        // before.
        assertTrue("the price's patient is chosen", tappable(root(apply), "张小明").isSelected());
        assertFalse(tappable(root(apply), "张小红").isSelected());
        // The answers given for the other child are cleared with the switch, so both rows show
        // their prompts again.
        assertEquals("请填写", text(apply, R.id.tv_health_info));
        assertEquals("请选择", text(apply, R.id.tv_disease_time));
        healthInfo(apply);
        duration(apply, "一周内");
        tap(apply.findViewById(R.id.fl_inquiry_is_go_to_hospital), "否");
        tap(apply, R.id.btn_common);
        InqCreateInquiryOrder answers = (InqCreateInquiryOrder) started(InqApplyNextActivity.class).getSerializableExtra("data");
        // The special price's id and its patient's id are carried into the answers passed on.
        assertEquals(6001, answers.specialId);
        assertEquals(301, answers.patId);

        // The intercepted answers are launched directly into the follow-up screen to submit the
        // order.
        InqApplyNextActivity next = launch(intent(InqApplyNextActivity.class).putExtra("data", answers));
        ((EditText) next.findViewById(R.id.et_inquiry_describe)).setText("咳嗽好转，想问是否停药。");
        tap(next, R.id.btn_common);
        String orderId = started(SelectPayActivity.class).getStringExtra("order_id");
        JsonObject order = order(orderId);
        // The order is charged at the special amount, 20.00, with the price's id recorded.
        assertEquals("20.00", order.get("amount").getAsString());
        assertEquals(6001, order.get("specialId").getAsInt());

        // Once the price has lapsed, the application says so and offers the regular packages.
        InquiryApplyActivity later = application(2001);
        tap(later, "图文问诊(3天)(专属价格)");
        healthInfo(later);
        duration(later, "一周内");
        tap(later.findViewById(R.id.fl_inquiry_is_go_to_hospital), "否");
        // Setting timeLeft to 0 on the first special package after the form is filled, but before
        // submit, makes the submit hit the lapsed price.
        server.list("specialPackages").get(0).getAsJsonObject().addProperty("timeLeft", 0);
        tap(later, R.id.btn_common);
        waitFor("the lapsed price", () -> dialog() != null && shows(dialog().getWindow().getDecorView(), "专属价格已失效，请您重新选择"));
        tap(dialog().getWindow().getDecorView(), "我知道了");
        // After the alert the special entry is removed and the regular packages are shown.
        waitFor("the regular packages", () -> !shows(later, "图文问诊(3天)(专属价格)") && shows(later, "图文问诊(7天)"));
    }

    @Test
    public void theDescriptionCountsTrimmedCharactersUpTo300() {
        login();
        InqApplyNextActivity next = launch(intent(InqApplyNextActivity.class).putExtra("data", new InqCreateInquiryOrder()));
        EditText description = next.findViewById(R.id.et_inquiry_describe);
        TextView count = next.findViewById(R.id.tv_inquiry_describe_size_num);
        description.setText("   九个字的病情描述呀   ");
        // Surrounding spaces are not counted: nine characters padded with spaces show 9/300, still
        // below what enables submit.
        assertEquals("9/300", count.getText().toString());
        assertFalse(next.findViewById(R.id.btn_common).isEnabled());
        description.setText("十个字的病情描述啊啊");
        // Ten characters are enough to enable submit.
        assertTrue(next.findViewById(R.id.btn_common).isEnabled());
        StringBuilder full = new StringBuilder();
        for (int i = 0; i < 300; i++) full.append('字');
        description.setText(full);
        assertEquals("300/300", count.getText().toString());
        // At the 300-character limit the counter reads 300/300 and turns red.
        assertEquals(Color.RED, count.getCurrentTextColor());
    }

    @Test
    public void theServerRefusesAnOrderTheDoctorNoLongerTakes() {
        login();
        InqCreateInquiryOrder answers = new InqCreateInquiryOrder();
        answers.hosId = 1;
        answers.doctorId = 2003;
        answers.patId = 302;
        answers.packageId = 31;
        answers.sickDuration = 1;
        answers.healthTags = "301";
        // The answers are built by hand for a doctor the stub server refuses.
        InqApplyNextActivity next = launch(intent(InqApplyNextActivity.class).putExtra("data", answers));
        ((EditText) next.findViewById(R.id.et_inquiry_describe)).setText("腹泻三天，每天四五次，精神好。");
        tap(next, R.id.btn_common);
        waitFor("the refusal", () -> "医生暂停接诊".equals(ShadowToast.getTextOfLatestToast()));
        // On refusal the screen stays open and the server still lists its 6 orders, so no order
        // was created.
        assertFalse(next.isFinishing());
        assertEquals(6, server.list("inqOrders").size());
    }

    @Test
    public void anOrdersStateDecidesItsActions() {
        login();
        // Its time to pay is over: it can only be cancelled, and the action bar shows for that.
        InqOrderInfoActivity overdue = detail("IQ202401090005");
        assertEquals("支付超时", text(overdue, R.id.tv_inquiry_order_info_status));
        assertTrue(visible(overdue, R.id.rl_info_order_operation));
        assertTrue(visible(overdue, R.id.btn_info_cancel_order));
        assertFalse(visible(overdue, R.id.btn_info_inquiry_to_pay));
        tap(overdue, R.id.btn_info_cancel_order);
        confirm("确认取消");
        // Once cancelled, the order's actions change: asking again is offered and cancelling is
        // not.
        waitFor("the cancelled order", () -> "已取消".equals(text(overdue, R.id.tv_inquiry_order_info_status)));
        assertTrue(visible(overdue, R.id.btn_info_inquiry_to_ask));
        assertFalse(visible(overdue, R.id.btn_info_cancel_order));

        // Paid, it waits for the doctor: it can be closed, and the doctor contacted.
        InqTesting.paid(server.baseUrl(), "IQ202401090004");
        InqOrderInfoActivity paid = detail("IQ202401090004");
        assertEquals("待接诊", text(paid, R.id.tv_inquiry_order_info_status));
        // A paid order shows the paid-amount title.
        assertEquals("实付款：", text(paid, R.id.tv_inquiry_order_info_payment_title));
        assertTrue(visible(paid, R.id.btn_info_cancel_inquiry));
        assertTrue(visible(paid, R.id.btn_info_inquiry_to_chat));
        assertFalse(visible(paid, R.id.btn_info_cancel_order));
        assertFalse(visible(paid, R.id.btn_info_inquiry_to_pay));
        tap(paid, R.id.btn_info_cancel_inquiry);
        confirm("确认取消");
        // Closing a paid consultation moves it to the closed state and removes the chat action.
        waitFor("the closed consultation", () -> "已关闭".equals(text(paid, R.id.tv_inquiry_order_info_status)));
        assertFalse(visible(paid, R.id.btn_info_inquiry_to_chat));
        // Visibility is read directly here and must be exactly VISIBLE.
        assertEquals(View.VISIBLE, paid.findViewById(R.id.btn_info_inquiry_to_ask).getVisibility());
    }
}
