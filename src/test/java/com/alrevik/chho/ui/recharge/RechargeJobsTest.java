/*
 * Drives the recharge screens end to end and checks both what the screens show and what the test
 * server stores afterwards. The helpers build on one another. cards() logs in and lists the cards,
 * amountScreen() taps card 502 and accepts its agreement, and payScreen() picks 100 and reaches
 * the pay screen, so each test starts from the deepest helper it needs. rechargeOrder and balance
 * read the server's lists so a test can assert what a tap wrote. The tests rely on shared fixture
 * data: card 501 has no online recharge, card 502 starts at 120.50, and order C1001 already
 * exists.
 */
package com.alrevik.chho.ui.recharge;

import static com.alrevik.chho.ui.medcard.CardPayTesting.list;
import static com.alrevik.chho.ui.medcard.CardPayTesting.meRow;
import static com.alrevik.chho.ui.medcard.CardPayTesting.passTime;
import static com.alrevik.chho.ui.medcard.CardPayTesting.row;
import static com.alrevik.chho.ui.medcard.CardPayTesting.text;
import static com.alrevik.chho.ui.medcard.CardPayTesting.toast;
import static com.alrevik.chho.ui.medcard.CardPayTesting.waitForDialog;
import static com.alrevik.chho.ui.medcard.CardPayTesting.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static stub.launcher.Host.follow;
import static stub.launcher.Host.launch;
import static stub.launcher.Host.waitFor;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.R;
import com.alrevik.chho.testing.JobTest;
import com.alrevik.chho.ui.account.LoginActivity;
import com.alrevik.chho.ui.medcard.QiluMedcardInfoActivity;
import com.alrevik.chho.ui.pay.PayResultActivity;
import com.alrevik.chho.ui.pay.RechargePayActivity;
import com.alrevik.chho.ui.recharge.adapter.ReChargeCardAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.time.Duration;

import stub.launcher.Host;

/** J15–J17: recharging a card, the recharge history and one recharge order. */
public class RechargeJobsTest extends JobTest {

    /**
     * Scans the server's rechargeOrders list, comparing each element's id string, and returns the
     * first match. It returns null when nothing matches, so callers can poll until an order
     * appears. An element without an id field would throw on getAsString.
     */
    public static JsonObject rechargeOrder(String id) {
        for (JsonElement e : server.list("rechargeOrders")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * Finds the card by its numeric medCardId and returns the balance as a string, for example
     * "120.50" for card 502. It returns null both when the card is missing and when the card has
     * no balance field, so callers cannot tell these two cases apart.
     */
    public static String balance(int medCardId) {
        for (JsonElement e : server.list("medCards")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("medCardId").getAsInt() == medCardId) return c.has("balance") ? c.get("balance").getAsString() : null;
        }
        return null;
    }

    /** Me → 在线充值: every card of the user. */
    static RechargeCardActivity cards() {
        login();
        RechargeCardActivity screen = meRow(startMain(), R.id.lin_me_zxcz);
        list(screen, R.id.recharge_contentrv, 4);
        return screen;
    }

    /**
     * Looks up the adapter position whose item has the given medCardId and clicks the row view at
     * that position. If no item matches, it throws an AssertionError instead of clicking nothing.
     */
    static void tapCard(RechargeCardActivity screen, int medCardId) {
        RecyclerView rv = screen.findViewById(R.id.recharge_contentrv);
        ReChargeCardAdapter adapter = (ReChargeCardAdapter) rv.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i).medCardId == medCardId) {
                row(rv, i).performClick();
                // Gives the click's follow-up work time to run before the caller looks for a
                // dialog, a toast or a started screen.
                Host.settle(50);
                return;
            }
        }
        throw new AssertionError("card " + medCardId + " not listed");
    }

    /** The card of the other hospital, after its recharge agreement. */
    static ReChargeSelectActivity amountScreen() {
        RechargeCardActivity screen = cards();
        tapCard(screen, 502);
        Dialog agreement = waitForDialog("就诊卡充值协议");
        agreement.findViewById(R.id.confirm).performClick();
        ReChargeSelectActivity select = follow();
        // The balance loads after the screen opens, so the test polls until it reads ¥120.50. This
        // matches the "120.50" that balance(502) returns.
        waitFor("the balance", () -> "¥120.50".equals(text(select, R.id.recharge_select_balance)));
        assertEquals("QL0000502", text(select, R.id.recharge_select_no));
        // The default of 0 means a missing preference fails this check.
        assertEquals(502, CommonSharePreference.get("medCard", 0));
        return select;
    }

    /** The pay screen for 100 yuan, with its channels in. */
    public static RechargePayActivity payScreen() {
        ReChargeSelectActivity select = amountScreen();
        select.findViewById(R.id.recharge_amount_100_tv).performClick();
        // The preset tap alone must be enough to enable the pay button.
        assertTrue(select.findViewById(R.id.recharge_amount_pay_btn).isEnabled());
        select.findViewById(R.id.recharge_amount_pay_btn).performClick();
        RechargePayActivity pay = follow();
        // The pay screen reuses the recharge_select_balance id to show the chosen amount with two
        // decimals, so 100 becomes ¥100.00.
        assertEquals("¥100.00", text(pay, R.id.recharge_select_balance));
        // The channels arrive after the screen opens; waiting for the 支付宝 row lets channel() find
        // its rows.
        waitFor("the channels", () -> Host.withText(pay.findViewById(R.id.unipay_channel_ll), "支付宝") != null);
        return pay;
    }

    /**
     * Finds the view showing the channel name, then walks up its parents to the child sitting
     * directly inside the LinearLayout with id container, and clicks that child. The click
     * therefore lands on the whole row rather than on the label. The name must be shown and must
     * sit under such a container, or the walk has no row to stop on.
     */
    public static void channel(ViewGroup channels, String name) {
        View rowView = Host.withText(channels, name);
        while (!(rowView.getParent() instanceof android.widget.LinearLayout && ((View) rowView.getParent()).getId() == R.id.container)) {
            rowView = (View) rowView.getParent();
        }
        rowView.performClick();
    }

    @Test
    public void aRechargeThatIsNotPaidEndsOnTheFailureScreen() {
        RechargePayActivity pay = payScreen();
        // Paying before any channel is chosen only raises a toast.
        pay.findViewById(R.id.amount_go_to_pay_btn).performClick();
        assertEquals("请选择支付方式", toast());

        channel(pay.findViewById(R.id.unipay_channel_ll), "支付宝");
        pay.findViewById(R.id.amount_go_to_pay_btn).performClick();
        // No payment happens in this run, so the result screen reports 充值失败. It shows the continue
        // button and hides the see-balance button.
        PayResultActivity result = follow();
        assertEquals("充值失败", text(result, R.id.tv_pay_result_desc));
        assertEquals(View.VISIBLE, result.findViewById(R.id.btn_continue_Recharge).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.btn_see_balance).getVisibility());

        // The order is still written to the server, expected under C1002, with amount 100.00 and
        // the unpaid status. Card 502's balance stays at 120.50 because nothing was paid.
        JsonObject order = rechargeOrder("C1002");
        assertNotNull("the recharge order is on the server", order);
        assertEquals("100.00", order.get("amount").getAsString());
        assertEquals("未支付", order.get("payStatusTitle").getAsString());
        assertEquals("120.50", balance(502));

        // 继续充值 goes back to the pay screen, which is still open.
        result.findViewById(R.id.btn_continue_Recharge).performClick();
        // Only the result screen finishes; the pay screen under it keeps running.
        assertTrue(result.isFinishing());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void weChatIsNotInstalledSoThePayScreenStays() {
        RechargePayActivity pay = payScreen();
        channel(pay.findViewById(R.id.unipay_channel_ll), "微信支付");
        pay.findViewById(R.id.amount_go_to_pay_btn).performClick();
        // The WeChat attempt creates an order on the server too. The test waits for C1002 and then
        // settles so the app's follow-up preference writes have happened.
        waitFor("the order", () -> rechargeOrder("C1002") != null);
        Host.settle(200);
        // After the attempt, mServiceType holds 6 and payOrderId holds the empty string. If the
        // key had never been written, the default "x" would be returned, so this check tells the
        // two cases apart.
        assertEquals(6, CommonSharePreference.get("mServiceType", 0));
        assertEquals("", CommonSharePreference.get("payOrderId", "x"));
        assertFalse(pay.isFinishing());

        // Leaving asks first.
        pay.onBackPressed();
        waitForDialog("确定放弃支付么？");
        com.alrevik.chho.ui.medcard.CardPayTesting.tapInDialog("放弃");
        assertTrue(pay.isFinishing());
    }

    @Test
    public void aCardWithoutOnlineRechargeIsRefused() {
        RechargeCardActivity screen = cards();
        // Card 501 is refused with a toast and opens no dialog, unlike 502, which opens the
        // agreement.
        tapCard(screen, 501);
        assertEquals("该医院暂不支持就诊卡在线充值", toast());
        assertTrue(Host.dialog() == null);
    }

    @Test
    public void theAmountIsAPresetOrTypedAndAboveZeroUpTo5000() {
        ReChargeSelectActivity select = amountScreen();
        EditText amount = select.findViewById(R.id.recharge_amount_et);
        View pay = select.findViewById(R.id.recharge_amount_pay_btn);
        // With nothing chosen or typed, the pay button starts out disabled.
        assertFalse(pay.isEnabled());

        // A preset selects its own view and puts 2000 into the integer-part display.
        select.findViewById(R.id.recharge_amount_2000_tv).performClick();
        assertTrue(select.findViewById(R.id.recharge_amount_2000_tv).isSelected());
        assertEquals("2000", text(select, R.id.recharge_amount_show_before_tv));
        assertTrue(pay.isEnabled());

        // A typed amount replaces the preset. Above 5000 the button is disabled, yet a click still
        // shows the limit toast, so the check also runs on click.
        amount.setText("6000");
        assertFalse(pay.isEnabled());
        pay.performClick();
        assertEquals("单笔充值金额不能大于5000元或者小于0元！", toast());

        // Zero is not above zero, so the button stays disabled.
        amount.setText("0");
        assertFalse(pay.isEnabled());

        // Input is normalised as it is typed. "05" is held at "0", and "12.345" is truncated, not
        // rounded, to "12.34", which is then shown split into 12 and 34.
        amount.setText("05");
        assertEquals("0", amount.getText().toString());
        amount.setText("12.345");
        assertEquals("12.34", amount.getText().toString());
        assertEquals("12", text(select, R.id.recharge_amount_show_before_tv));
        assertEquals("34", text(select, R.id.recharge_amount_show_after_tv));
        assertTrue(pay.isEnabled());

        // Exactly 5000 is allowed. The next screen receives it in the amount extra with two
        // decimals, as 5000.00.
        amount.setText("5000");
        assertTrue(pay.isEnabled());
        pay.performClick();
        RechargePayActivity next = follow();
        assertEquals("5000.00", next.getIntent().getStringExtra("amount"));
    }

    @Test
    public void theHistoryListsTheRechargesAndOpensOne() {
        RechargeCardActivity screen = cards();
        // The 充值记录 entry is found by its text anywhere in the window, not by id.
        View history = Host.withText(screen.getWindow().getDecorView(), "充值记录");
        history.performClick();
        RechargeHistoryActivity list = follow();
        // Advances the test clock by one second so the history screen's timed work can run before
        // polling starts.
        passTime(Duration.ofSeconds(1));
        ViewGroup content = list.findViewById(R.id.content_pprv);
        waitFor("the recharge", () -> Host.withText(content, "张小红") != null);
        assertNotNull(Host.withText(content, "100.00"));
        assertNotNull(Host.withText(content, "2026-12-01 10:00:00"));

        // Climbs from the matched text view to the row that is a direct child of the RecyclerView,
        // and clicks that row.
        View rowView = Host.withText(content, "张小红");
        while (!(rowView.getParent() instanceof RecyclerView)) rowView = (View) rowView.getParent();
        rowView.performClick();
        RechargeOrderActivity order = follow();
        // The order screen receives the clicked row's id, C1001, as rechargeOrderId. Its fields
        // load afterwards, so the test waits for the amount before checking the rest.
        assertEquals("C1001", order.getIntent().getStringExtra("rechargeOrderId"));
        waitFor("the order", () -> "¥100.00".equals(text(order, R.id.amount_tv)));
        assertEquals("张小红", text(order, R.id.pat_name_tv));
        assertEquals("QL0000502", text(order, R.id.mcid_tv));
        assertEquals("充值成功", text(order, R.id.pay_status_tv));
        assertEquals("C1001", text(order, R.id.out_trade_no_tv));
    }

    @Test
    public void withoutRechargesTheHistorySaysSo() {
        // Removing the first stored order, which the test expects to be the only one, leaves the
        // history empty.
        server.list("rechargeOrders").remove(0);
        RechargeCardActivity screen = cards();
        Host.withText(screen.getWindow().getDecorView(), "充值记录").performClick();
        RechargeHistoryActivity list = follow();
        passTime(Duration.ofSeconds(1));
        waitFor("the empty note", () -> Host.withText(list.findViewById(R.id.content_pprv), "暂无充值记录") != null);
    }

    @Test
    public void aRechargeOrderFromALinkAsksToLogInFirst() {
        // There is no login() here. The order screen is launched directly, as from a link, and it
        // must toast and start LoginActivity instead of loading the order.
        startMain();
        launch(intent(RechargeOrderActivity.class).putExtra("rechargeOrderId", "C1001"));
        assertEquals("请先登录", toast());
        assertEquals(LoginActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }
}
