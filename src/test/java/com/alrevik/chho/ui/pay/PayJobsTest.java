/*
 * Tests the cashier (SelectPayActivity), the pay result screen and WeChat's result screen against
 * the test server, for payments that do not go through. The static helpers are shared with
 * PaidJobsTest. cashier logs in, starts the main screen, launches the cashier with order_id,
 * order_type and hosp_id extras, and waits for the header and channels; payBy picks a channel,
 * settles the host and taps pay. order scans one of the server's order lists to check the stored
 * state. The WeChat tests read what the cashier saves in CommonSharePreference and build WeChat's
 * answer with MMessageActV2, so WeChat itself is never needed.
 */
package com.alrevik.chho.ui.pay;

import static com.alrevik.chho.ui.medcard.CardPayTesting.passTime;
import static com.alrevik.chho.ui.medcard.CardPayTesting.returnTo;
import static com.alrevik.chho.ui.medcard.CardPayTesting.tapInDialog;
import static com.alrevik.chho.ui.medcard.CardPayTesting.text;
import static com.alrevik.chho.ui.medcard.CardPayTesting.toast;
import static com.alrevik.chho.ui.medcard.CardPayTesting.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static stub.launcher.Host.follow;
import static stub.launcher.Host.launch;
import static stub.launcher.Host.waitFor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.R;
import com.alrevik.chho.testing.JobTest;
import com.alrevik.chho.ui.inq.order.InqOrderInfoActivity;
import com.alrevik.chho.ui.recharge.RechargeJobsTest;
import com.alrevik.chho.ui.registration.source.bean.SubmitRegOrderResult;
import com.alrevik.chho.wxapi.WXPayEntryActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;

import stub.launcher.Host;

/**
 * J18, J19: paying a registration, consultation or interpretation order at the cashier, the pay
 * result screens and WeChat's result screen. The Alipay stand-in answers unpaid; WeChat is not
 * installed (its result screen is opened as WeChat would open it). Paid payments: PaidJobsTest.
 */
public class PayJobsTest extends JobTest {

    /** An unpaid registration (hospital 1), consultation, and one with its time to pay gone. */
    static final String REGISTRATION = "R1001";
    static final String CONSULTATION = "IQ202401090004";
    static final String OVERDUE = "IQ202401090005";

    /**
     * Scans the server list named by key ("regOrders" or "inqOrders") in order and returns the
     * first element whose orderId matches, or null if none does.
     */
    static JsonObject order(String key, String orderId) {
        // Each element must be a JSON object with a string orderId; otherwise getAsJsonObject or
        // getAsString throws.
        for (JsonElement e : server.list(key)) {
            if (e.getAsJsonObject().get("orderId").getAsString().equals(orderId)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The cashier as its callers open it (ActivityJumpUtils.openSelectPay), once header and channels are in. */
    static SelectPayActivity cashier(String orderId, int orderType, int hospId) {
        login();
        startMain();
        SelectPayActivity pay = launch(intent(SelectPayActivity.class)
                .putExtra("order_id", orderId).putExtra("order_type", orderType).putExtra("hosp_id", hospId));
        // The wait needs both conditions: a price starting with ¥ means the header is in, and a
        // 支付宝 view means the channel list is in. Callers read the header and pick a channel right
        // after this returns.
        waitFor("the header and the channels", () -> text(pay, R.id.tv_pay_price).startsWith("¥")
                && Host.withText(pay.findViewById(R.id.unipay_channel_ll), "支付宝") != null);
        return pay;
    }

    static void payBy(SelectPayActivity pay, String channel) {
        RechargeJobsTest.channel(pay.findViewById(R.id.unipay_channel_ll), channel);
        // Host.settle runs between picking the channel and tapping, so the choice has taken effect
        // when the pay button is clicked.
        Host.settle(50);
        pay.findViewById(R.id.amount_go_to_pay_btn).performClick();
    }

    /** An interpretation order, made as the interpretation screen makes it. */
    static String interpretationOrder() {
        // Creates the order on the server through post, with the same form fields the screen
        // sends, and returns data.orderId from the JSON reply. The Chinese description is
        // URL-encoded because it travels in a form body.
        return post("/ihos/p/survey/createOrder", "userid=1001&patId=301&patSource=0&packageId=31&diseaseDescription="
                + URLEncoder.encode("血常规报告请医生帮忙解读一下", StandardCharsets.UTF_8)).getAsJsonObject("data").get("orderId").getAsString();
    }

    static JsonObject post(String api, String form) {
        try {
            // Every API path sits under /ftapi on the server's base URL; the WeChat test posts its
            // notify URL under the same prefix.
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/ftapi" + api).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
                // With the delimiter \A (start of input), next() returns the whole body as one
                // token, which must parse as a JSON object.
                return JsonParser.parseString(s.useDelimiter("\\A").next()).getAsJsonObject();
            }
        } catch (java.io.IOException e) {
            // An IOException becomes an AssertionError and fails the test.
            // HttpURLConnection.getInputStream also throws for an error status, so an error reply
            // ends here too.
            throw new AssertionError(e);
        }
    }

    @Test
    public void aRegistrationLeftUnpaidGoesToTheRegistrationResult() {
        SelectPayActivity pay = cashier(REGISTRATION, 4, 1);
        assertEquals("专家/专业", text(pay, R.id.tv_pay_doctor_title_left));
        assertEquals("王明 呼吸内科", text(pay, R.id.tv_pay_doctor_name));
        assertEquals("挂号费", text(pay, R.id.tv_pay_price_left));
        assertEquals("¥100.00", text(pay, R.id.tv_pay_price));
        // A registration hides the service-info block that consultations show.
        assertEquals(View.GONE, pay.findViewById(R.id.relative_layout_service_info).getVisibility());
        // One second lets the countdown tick, so tv_time holds its 请在… text.
        passTime(Duration.ofSeconds(1));
        assertTrue(text(pay, R.id.tv_time).startsWith("请在"));

        // Tapping pay before choosing a channel only shows a toast and starts nothing.
        pay.findViewById(R.id.amount_go_to_pay_btn).performClick();
        assertEquals("请先选择支付方式", toast());

        payBy(pay, "支付宝");
        Intent next = Host.nextStarted();
        assertEquals("com.alrevik.chho.ui.registration.source.RegResultActivity", next.getComponent().getClassName());
        SubmitRegOrderResult result = (SubmitRegOrderResult) next.getSerializableExtra("SubmitRegOrderResult");
        // Even unpaid, a registration goes to RegResultActivity, with result code 90001 instead of
        // 0.
        assertEquals(90001, result.getResultCode());
        assertEquals(REGISTRATION, result.getOrderId());
        assertTrue(pay.isFinishing());
        // Without the PaidAlipay shadow no notice reaches the server, so the order stays unpaid.
        assertEquals("unpaid", order("regOrders", REGISTRATION).get("state").getAsString());
    }

    @Test
    public void aConsultationLeftUnpaidShowsTheFailureAndItsButtons() {
        SelectPayActivity pay = cashier(CONSULTATION, 1, 0);
        assertEquals("医生姓名", text(pay, R.id.tv_pay_doctor_title_left));
        assertEquals("图文问诊", text(pay, R.id.tv_pay_service_name));
        // This field shows the bare amount "30", without the ¥ and decimals that tv_pay_price
        // uses.
        assertEquals("30", text(pay, R.id.inq_amount_show_before_tv));

        payBy(pay, "支付宝");
        PayResultActivity result = follow();
        assertEquals("支付失败", text(result, R.id.tv_pay_result_desc));
        assertEquals(View.VISIBLE, result.findViewById(R.id.btn_continue_pay).getVisibility());
        assertEquals(View.VISIBLE, result.findViewById(R.id.btn_pay_result_order_info).getVisibility());
        // A failed consultation hides 返回首页, which the paid consultation in
        // theResultScreenRoutesByOrderType shows.
        assertEquals(View.GONE, result.findViewById(R.id.btn_return_home).getVisibility());
        assertEquals("unpaid", order("inqOrders", CONSULTATION).get("state").getAsString());

        // 继续支付: the cashier again for the same order.
        result.findViewById(R.id.btn_continue_pay).performClick();
        Intent again = Host.nextStarted();
        assertEquals(SelectPayActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(CONSULTATION, again.getStringExtra("order_id"));
        assertEquals(1, again.getIntExtra("order_type", 0));
        // 继续支付 closes the result screen as it reopens the cashier with the same order_id and
        // order_type 1.
        assertTrue(result.isFinishing());
    }

    @Test
    public void anInterpretationOrderIsShownWithoutADoctor() {
        String orderId = interpretationOrder();
        SelectPayActivity pay = cashier(orderId, 3, 0);
        // An interpretation order has no doctor, so the whole doctor block is gone, not just
        // emptied.
        assertEquals(View.GONE, pay.findViewById(R.id.relative_layout_doctor_info).getVisibility());
        assertEquals("报告解读", text(pay, R.id.tv_pay_service_name));
        assertEquals("¥30.00", text(pay, R.id.tv_pay_price));
        payBy(pay, "支付宝");
        PayResultActivity result = follow();
        assertEquals(3, result.getIntent().getIntExtra("mServiceType", 0));
        assertEquals("支付失败", text(result, R.id.tv_pay_result_desc));

        // 查看订单 opens the order.
        result.findViewById(R.id.btn_pay_result_order_info).performClick();
        Intent detail = Host.nextStarted();
        assertEquals(InqOrderInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(orderId, detail.getStringExtra("order_id"));
        assertEquals(1, detail.getIntExtra("act_type", 0));
    }

    @Test
    public void whenTheTimeToPayRunsOutTheOrderOpens() {
        SelectPayActivity pay = cashier(CONSULTATION, 1, 0);
        // After 31 minutes the countdown has run out: the cashier shows 订单已超时, opens the order's
        // detail and finishes by itself.
        passTime(Duration.ofMinutes(31));
        assertEquals("订单已超时", toast());
        Intent detail = Host.nextStarted();
        assertEquals(InqOrderInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(CONSULTATION, detail.getStringExtra("order_id"));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void anOrderPastItsTimeCannotBePaid() {
        login();
        startMain();
        // cashier() is not used because it also waits for a ¥ price; this test waits only for the
        // channels.
        SelectPayActivity pay = launch(intent(SelectPayActivity.class).putExtra("order_id", OVERDUE).putExtra("order_type", 1).putExtra("hosp_id", 0));
        waitFor("the channels", () -> Host.withText(pay.findViewById(R.id.unipay_channel_ll), "支付宝") != null);
        // No countdown text is shown for an order whose time to pay is already over.
        assertEquals("", text(pay, R.id.tv_time));
        payBy(pay, "支付宝");
        // The refusal comes after a round trip, hence waitFor instead of an immediate toast(); the
        // cashier stays open.
        waitFor("the refusal", () -> "订单已超时".equals(toast()));
        assertFalse(pay.isFinishing());
    }

    @Test
    public void leavingTheCashierAsksFirst() {
        SelectPayActivity pay = cashier(REGISTRATION, 4, 1);
        pay.onBackPressed();
        waitForDialog("确定要离开收银台吗？");
        assertTrue(Host.withText(Host.dialog().getWindow().getDecorView(), "您的订单在15分钟内未支付将被取消,请尽快支付。") != null);
        // 再想想 only closes the dialog.
        tapInDialog("再想想");
        assertFalse(pay.isFinishing());

        pay.onBackPressed();
        waitForDialog("确定要离开收银台吗？");
        tapInDialog("确定离开");
        Intent detail = Host.nextStarted();
        // Leaving a registration's cashier opens RegistrationBchOrderInfoActivity.
        assertEquals("com.alrevik.chho.ui.registration.RegistrationBchOrderInfoActivity", detail.getComponent().getClassName());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void withoutAnOrderTheCashierClosesAtOnce() {
        login();
        // Without an order_id the cashier finishes at once. The settle and the empty toast
        // afterwards show that nothing answered a request.
        SelectPayActivity pay = launch(intent(SelectPayActivity.class).putExtra("order_type", 1));
        assertTrue(pay.isFinishing());
        Host.settle(300);
        assertNull("no request went out", toast());
    }

    /** WeChat's answer as WeChat delivers it to the app's result screen. */
    private static WXPayEntryActivity weChatAnswers(int errCode) {
        // Builds a PayResp with the given errCode, writes it into a Bundle and sends it with
        // MMessageActV2 to the app's wxapi.WXPayEntryActivity. The intent this starts is taken
        // from Host, tagged with the token extra and launched, and the method waits until the
        // screen has filled in its result.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = "wx0001";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        args.targetPkgName = pkg;
        args.targetClassName = pkg + ".wxapi.WXPayEntryActivity";
        args.bundle = bundle;
        args.content = "weixin://sendresp?appid=wxstub0000000000";
        args.token = "com.tencent.mm.openapi.token";
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // WeChat marks what it sends back with its token.
        Intent sent = Host.nextStarted().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        WXPayEntryActivity entry = launch(sent);
        waitFor("the result", () -> !text(entry, R.id.tv_pay_result_desc).isEmpty());
        return entry;
    }

    @Test
    public void aWeChatPaymentIsReadBackFromTheOrder() {
        SelectPayActivity pay = cashier(CONSULTATION, 1, 0);
        payBy(pay, "微信支付");
        // On the WeChat channel the cashier saves payOrderId, mServiceType (1 for a consultation)
        // and a positive payTimer in CommonSharePreference. WXPayEntryActivity later reads these
        // back, as the next test shows.
        waitFor("the stored order", () -> CONSULTATION.equals(CommonSharePreference.get("payOrderId", "")));
        assertEquals(1, CommonSharePreference.get("mServiceType", 0));
        assertTrue(CommonSharePreference.getLong("payTimer", 0L) > 0);
        assertFalse("WeChat is not installed: the cashier stays", pay.isFinishing());

        // Once the order is paid, coming back to the cashier finds it so.
        PaidAlipay.notifyPaid(server.baseUrl() + "/ftapi/comm/p/pay/notify", CONSULTATION);
        assertEquals("paid", order("inqOrders", CONSULTATION).get("state").getAsString());
        // Brought back to the front, the cashier checks the order, finds it paid, opens the
        // success result and finishes.
        returnTo(pay);
        PayResultActivity result = follow();
        assertEquals("支付成功", text(result, R.id.tv_pay_result_desc));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void weChatsResultScreenShowsTheStoredOrder() {
        SelectPayActivity pay = cashier(CONSULTATION, 1, 0);
        payBy(pay, "微信支付");
        waitFor("the stored order", () -> CONSULTATION.equals(CommonSharePreference.get("payOrderId", "")));

        // errCode -2 shows the failure, and 继续支付 reopens the cashier for the order saved in
        // preferences.
        WXPayEntryActivity failed = weChatAnswers(-2);
        assertEquals("支付失败", text(failed, R.id.tv_pay_result_desc));
        assertEquals(View.VISIBLE, failed.findViewById(R.id.btn_continue_pay).getVisibility());
        failed.findViewById(R.id.btn_continue_pay).performClick();
        Intent again = Host.nextStarted();
        assertEquals(SelectPayActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(CONSULTATION, again.getStringExtra("order_id"));

        // errCode 0 shows success, and 查看订单 opens the saved order in InqOrderInfoActivity.
        WXPayEntryActivity paid = weChatAnswers(0);
        assertEquals("支付成功", text(paid, R.id.tv_pay_result_desc));
        paid.findViewById(R.id.btn_pay_result_order_info).performClick();
        Intent detail = Host.nextStarted();
        assertEquals(InqOrderInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(CONSULTATION, detail.getStringExtra("order_id"));
    }

    @Test
    public void weChatsResultScreenAfterARecharge() {
        com.alrevik.chho.ui.pay.RechargePayActivity recharge = RechargeJobsTest.payScreen();
        RechargeJobsTest.channel(recharge.findViewById(R.id.unipay_channel_ll), "微信支付");
        recharge.findViewById(R.id.amount_go_to_pay_btn).performClick();
        // A recharge saves mServiceType 6, and WeChat's screen then uses recharge wording: 充值成功, a
        // balance button and no order button.
        waitFor("the stored recharge", () -> CommonSharePreference.get("mServiceType", 0) == 6);

        WXPayEntryActivity paid = weChatAnswers(0);
        assertEquals("充值成功", text(paid, R.id.tv_pay_result_desc));
        assertEquals(View.VISIBLE, paid.findViewById(R.id.btn_see_balance).getVisibility());
        assertEquals(View.GONE, paid.findViewById(R.id.btn_pay_result_order_info).getVisibility());

        // errCode -1 also counts as failure and shows the 继续充值 button.
        WXPayEntryActivity failed = weChatAnswers(-1);
        assertEquals("充值失败", text(failed, R.id.tv_pay_result_desc));
        assertEquals(View.VISIBLE, failed.findViewById(R.id.btn_continue_Recharge).getVisibility());
    }

    @Test
    public void theResultScreenRoutesByOrderType() {
        login();
        startMain();
        // Recharge failure: 继续充值 only closes the result; 返回首页 goes home.
        PayResultActivity recharge = launch(intent(PayResultActivity.class).putExtra("payResult", 0).putExtra("payOrderId", "C1001").putExtra("mServiceType", 6));
        assertEquals("充值失败", text(recharge, R.id.tv_pay_result_desc));
        assertEquals(View.VISIBLE, recharge.findViewById(R.id.btn_return_home).getVisibility());
        recharge.findViewById(R.id.btn_return_home).performClick();
        // 返回首页 starts MainActivity and closes the result screen.
        assertEquals("com.alrevik.chho.ui.main.MainActivity", Host.nextStarted().getComponent().getClassName());
        assertTrue(recharge.isFinishing());

        // A paid consultation offers the order and home, a countdown hint only while unpaid.
        PayResultActivity paid = launch(intent(PayResultActivity.class).putExtra("payResult", 1).putExtra("payOrderId", CONSULTATION)
                .putExtra("mServiceType", 1).putExtra("payTimer", 60000L));
        assertEquals("支付成功", text(paid, R.id.tv_pay_result_desc));
        // The hint stays hidden once paid, even with 60000 ms of payTimer left.
        assertEquals(View.GONE, paid.findViewById(R.id.ll_pay_result_hint).getVisibility());
        assertEquals(View.GONE, paid.findViewById(R.id.btn_see_balance).getVisibility());
        assertEquals(View.VISIBLE, paid.findViewById(R.id.btn_return_home).getVisibility());

        // A failed consultation stops offering 继续支付 once the time to pay is over.
        PayResultActivity failed = launch(intent(PayResultActivity.class).putExtra("payResult", 0).putExtra("payOrderId", CONSULTATION)
                .putExtra("mServiceType", 1).putExtra("payTimer", 60000L));
        assertEquals(View.VISIBLE, failed.findViewById(R.id.btn_continue_pay).getVisibility());
        // Sixty-one seconds runs past the 60000 ms payTimer, after which 继续支付 is hidden.
        passTime(Duration.ofSeconds(61));
        assertEquals(View.GONE, failed.findViewById(R.id.btn_continue_pay).getVisibility());
    }
}
