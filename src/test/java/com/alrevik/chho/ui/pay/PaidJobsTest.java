/*
 * Checks payments that succeed, for registration, consultation, interpretation and recharge
 * orders. The shadow named in @Config replaces PayTask.payV2: it posts a success notice to the
 * order's notify_url, which the server records, and then answers resultStatus 9000. Each test then
 * checks the screen the app opens next and the state the server now holds. The cashier, channel
 * and order helpers come from PayJobsTest, and the recharge screen and balance lookups come from
 * RechargeJobsTest.
 */
package com.alrevik.chho.ui.pay;

import static com.alrevik.chho.ui.medcard.CardPayTesting.text;
import static com.alrevik.chho.ui.pay.PayJobsTest.CONSULTATION;
import static com.alrevik.chho.ui.pay.PayJobsTest.REGISTRATION;
import static com.alrevik.chho.ui.pay.PayJobsTest.cashier;
import static com.alrevik.chho.ui.pay.PayJobsTest.interpretationOrder;
import static com.alrevik.chho.ui.pay.PayJobsTest.order;
import static com.alrevik.chho.ui.pay.PayJobsTest.payBy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stub.launcher.Host.follow;
import static stub.launcher.Host.waitFor;

import android.content.Intent;
import android.view.View;

import com.alrevik.chho.R;
import com.alrevik.chho.testing.JobTest;
import com.alrevik.chho.ui.medcard.QiluMedcardInfoActivity;
import com.alrevik.chho.ui.recharge.RechargeJobsTest;
import com.alrevik.chho.ui.registration.source.bean.SubmitRegOrderResult;

import org.junit.Test;
import org.robolectric.annotation.Config;

import stub.launcher.Host;

/** J15, J18: payments that go through, with the test-only Alipay that pays (PaidAlipay). */
@Config(shadows = PaidAlipay.class)
public class PaidJobsTest extends JobTest {

    @Test
    public void aPaidRegistrationGoesToTheRegistrationResult() {
        // These are the same arguments as the unpaid registration test, so only the payment answer
        // differs between the two.
        SelectPayActivity pay = cashier(REGISTRATION, 4, 1);
        payBy(pay, "支付宝");
        // A registration opens no PayResultActivity; the cashier starts RegResultActivity
        // directly, so the test reads the started intent instead of following it.
        Intent next = Host.nextStarted();
        assertEquals("com.alrevik.chho.ui.registration.source.RegResultActivity", next.getComponent().getClassName());
        SubmitRegOrderResult result = (SubmitRegOrderResult) next.getSerializableExtra("SubmitRegOrderResult");
        // A result code of 0 marks success; the unpaid run of this order gets 90001.
        assertEquals(0, result.getResultCode());
        assertEquals(REGISTRATION, result.getOrderId());
        // The state is already "paid" here because the shadow's notice reached notify_url before
        // payV2 returned.
        assertEquals("paid", order("regOrders", REGISTRATION).get("state").getAsString());
    }

    @Test
    public void aPaidConsultationShowsSuccessAndItsOrder() {
        SelectPayActivity pay = cashier(CONSULTATION, 1, 0);
        payBy(pay, "支付宝");
        PayResultActivity result = follow();
        assertEquals("支付成功", text(result, R.id.tv_pay_result_desc));
        assertEquals(View.VISIBLE, result.findViewById(R.id.btn_pay_result_order_info).getVisibility());
        // After a payment, 继续支付 is hidden, the reverse of the unpaid consultation.
        assertEquals(View.GONE, result.findViewById(R.id.btn_continue_pay).getVisibility());
        assertEquals("paid", order("inqOrders", CONSULTATION).get("state").getAsString());
        // payChannel holds the same channel label that payBy picked.
        assertEquals("支付宝", order("inqOrders", CONSULTATION).get("payChannel").getAsString());
    }

    @Test
    public void aPaidInterpretationShowsSuccess() {
        String orderId = interpretationOrder();
        SelectPayActivity pay = cashier(orderId, 3, 0);
        payBy(pay, "支付宝");
        PayResultActivity result = follow();
        // Order type 3, given to the cashier, reaches the result screen as mServiceType.
        assertEquals(3, result.getIntent().getIntExtra("mServiceType", 0));
        assertEquals("支付成功", text(result, R.id.tv_pay_result_desc));
        assertEquals("paid", order("inqOrders", orderId).get("state").getAsString());
    }

    @Test
    public void aPaidRechargeRaisesTheBalance() {
        // A recharge is paid on RechargePayActivity, which uses the same channel list and pay
        // button ids as the cashier.
        RechargePayActivity pay = RechargeJobsTest.payScreen();
        RechargeJobsTest.channel(pay.findViewById(R.id.unipay_channel_ll), "支付宝");
        pay.findViewById(R.id.amount_go_to_pay_btn).performClick();
        PayResultActivity result = follow();
        assertTrue(pay.isFinishing());
        assertEquals("充值成功", text(result, R.id.tv_pay_result_desc));
        assertEquals("220.50", RechargeJobsTest.balance(502));
        assertEquals("已支付", RechargeJobsTest.rechargeOrder("C1002").get("payStatusTitle").getAsString());

        // 查看余额 opens the card, which shows the new balance.
        result.findViewById(R.id.btn_see_balance).performClick();
        QiluMedcardInfoActivity card = follow();
        assertEquals(1, card.getIntent().getIntExtra("act_type", 0));
        // The card screen does not show the balance when it first opens, so the test polls for it
        // instead of asserting at once.
        waitFor("the new balance", () -> "¥220.50".equals(text(card, R.id.card_balance_tv)));
    }
}
