/*
 * Covers the user's consultation orders: the list under the me tab, the detail screen of one
 * order, rating a finished consultation, and the screen shown after rating. Tests reach the
 * server's inqOrders and doctorComments records through order() and server.list, both to set up
 * data and to check the changes the app makes. They drive screens with taps and synthetic touches,
 * advance the main looper for timers, and check toasts, view texts, visibilities and the Intents
 * started. detail() launches an order screen and waits until its id view shows the order, so that
 * later reads see loaded data.
 */
package com.alrevik.chho.ui.inq;

import static com.alrevik.chho.ui.inq.InqTesting.shows;
import static com.alrevik.chho.ui.inq.InqTesting.started;
import static com.alrevik.chho.ui.inq.InqTesting.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.launcher.Host.dialog;
import static stub.launcher.Host.launch;
import static stub.launcher.Host.nextStarted;
import static stub.launcher.Host.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alrevik.chho.R;
import com.alrevik.chho.testing.JobTest;
import com.alrevik.chho.ui.inq.order.InqAppraiseCreateActivity;
import com.alrevik.chho.ui.inq.order.InqAppraiseResultActivity;
import com.alrevik.chho.ui.inq.order.InqOrderInfoActivity;
import com.alrevik.chho.ui.inq.order.InqOrderListActivity;
import com.alrevik.chho.ui.main.MainActivity;
import com.alrevik.chho.ui.pay.SelectPayActivity;
import com.alrevik.chho.ui.registration.source.RegSourceDoctorActivity;
import com.alrevik.chho.ui.web.UniWebActivity;
import com.alrevik.chho.ui.web.UniWebStoreActivity;
import com.alrevik.chho.utils.RatingBar;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stub.launcher.Host;

/** J16–J19: my consultations, one order, rating. */
@Config(qualifiers = "w360dp-h2400dp")
public class OrderJobsTest extends JobTest {

    /** The list row that shows the text. */
    static View row(RecyclerView list, String text) {
        // Only the RecyclerView's attached children are searched, so the row must be laid out on
        // screen; the tall screen lets all six rows attach. A missing row fails the test instead
        // of returning null.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Host.withText(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text);
    }

    static JsonObject order(String orderId) {
        // Returns the JsonObject held in the server's list itself, so a property added to it
        // changes the record the server holds.
        for (JsonElement e : server.list("inqOrders")) {
            if (e.getAsJsonObject().get("orderId").getAsString().equals(orderId)) return e.getAsJsonObject();
        }
        throw new AssertionError("no order " + orderId);
    }

    static InqOrderInfoActivity detail(String orderId) {
        InqOrderInfoActivity info = launch(intent(InqOrderInfoActivity.class).putExtra("order_id", orderId));
        // Waits on the order-id view rather than a fixed delay, which also proves the right order
        // was loaded.
        waitFor("the order", () -> orderId.equals(text(info, R.id.tv_inquiry_order_info_id)));
        return info;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static boolean visible(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Waits until a dialog holding the button text is showing, then taps that button; the cancel
     * taps are followed by this confirmation step.
     */
    static void confirm(String button) {
        waitFor("the confirmation", () -> dialog() != null && shows(dialog().getWindow().getDecorView(), button));
        tap(dialog().getWindow().getDecorView(), button);
    }

    @Test
    public void myConsultationsFromTheMeTabPayAndRate() {
        // The record's serviceId is changed before login, so the list loads the changed order.
        order("IQ202401080002").addProperty("serviceId", 3);
        login();
        MainActivity main = startMain();
        tap(main, R.id.lin_bottom_mine);
        tap(main, R.id.lin_me_wdwz);
        InqOrderListActivity list = launch(started(InqOrderListActivity.class));
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        // All six orders must be attached as rows before any row is looked up.
        waitFor("the orders", () -> rows.getChildCount() == 6);
        assertTrue(shows(row(rows, "腹泻三天，每天四五次。"), "张小红"));
        assertTrue(shows(row(rows, "腹泻三天，每天四五次。"), "图文问诊"));
        assertTrue(shows(row(rows, "反复喘息两个月，想咨询用药。"), "报告解读"));
        assertTrue(shows(row(rows, "咳嗽复诊，想问是否需要继续用药。"), "支付超时"));
        // An order already past its payment time shows 支付超时 and has its pay button gone.
        assertEquals(View.GONE, row(rows, "咳嗽复诊，想问是否需要继续用药。").findViewById(R.id.btn_inquiry_to_pay).getVisibility());

        // One order's minute to pay runs out on the screen: that order says so, the others still open payment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // The expected toast starts with a space, and the comparison is exact.
        row(rows, "流鼻涕两天，想问是否需要用药。").findViewById(R.id.btn_inquiry_to_pay).performClick();
        assertEquals(" 支付超时", ShadowToast.getTextOfLatestToast());
        // An order that can still be paid starts the pay chooser with its id and order_type 1.
        row(rows, "腹泻三天，每天四五次。").findViewById(R.id.btn_inquiry_to_pay).performClick();
        Intent pay = nextStarted();
        assertEquals(SelectPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("IQ202401090004", pay.getStringExtra("order_id"));
        assertEquals(1, pay.getIntExtra("order_type", 0));

        View finished = row(rows, "发热两天，最高38.5度，精神尚可。");
        // The appraise button is gone on one row and opens the rating screen on the finished one.
        // The rating screen gets the orderId and doctorId keys, which differ from the order_id key
        // used by the row tap below.
        assertEquals(View.GONE, row(rows, "孩子咳嗽一周，夜间加重，有痰。").findViewById(R.id.btn_inquiry_to_appraise).getVisibility());
        finished.findViewById(R.id.btn_inquiry_to_appraise).performClick();
        Intent rate = nextStarted();
        assertEquals(InqAppraiseCreateActivity.class.getName(), rate.getComponent().getClassName());
        assertEquals("IQ202401010003", rate.getStringExtra("orderId"));
        assertEquals(2002, rate.getIntExtra("doctorId", 0));

        // Tapping the row itself starts the order screen, keyed by order_id.
        finished.performClick();
        assertEquals("IQ202401010003", nextStarted().getStringExtra("order_id"));
    }

    @Test
    public void orderDetailActsOnTheOrder() {
        login();
        // The unpaid order copies its id with a toast, opens payment, and is cancelled after the
        // confirmation. The server record's state then reads cancelled, and the cancel button
        // hides.
        InqOrderInfoActivity unpaid = detail("IQ202401090004");
        assertEquals("待支付", text(unpaid, R.id.tv_inquiry_order_info_status));
        assertTrue(visible(unpaid, R.id.btn_info_inquiry_to_pay));
        tap(unpaid, R.id.tv_orderId_copy);
        assertEquals("订单编号已复制", ShadowToast.getTextOfLatestToast());
        tap(unpaid, R.id.btn_info_inquiry_to_pay);
        assertEquals("IQ202401090004", started(SelectPayActivity.class).getStringExtra("order_id"));
        tap(unpaid, R.id.btn_info_cancel_order);
        confirm("确认取消");
        waitFor("the cancelled order", () -> "已取消".equals(text(unpaid, R.id.tv_inquiry_order_info_status)));
        assertEquals("cancelled", order("IQ202401090004").get("state").getAsString());
        assertFalse(visible(unpaid, R.id.btn_info_cancel_order));

        InqOrderInfoActivity ongoing = detail("IQ202401080001");
        tap(ongoing, R.id.btn_info_inquiry_to_chat);
        // started(null) takes the next Intent that has no component: the chat, opened through a
        // rong URI whose targetId query and KEY_IM_SESSION_ID extra are checked.
        Intent chat = started(null);
        assertEquals("rong", chat.getData().getScheme());
        assertEquals("d2001", chat.getData().getQueryParameter("targetId"));
        assertEquals(801, chat.getIntExtra("KEY_IM_SESSION_ID", 0));
        tap(ongoing, R.id.rl_inquiry_order_info_chat_message);
        assertTrue(started(UniWebActivity.class).getStringExtra("web_url").endsWith("chatHistory.html?orderId=IQ202401080001&from=user"));
        // Cancelling an ongoing consultation also asks for confirmation, and it sets the server
        // state to closed and the screen status to 已关闭.
        tap(ongoing, R.id.btn_info_cancel_inquiry);
        confirm("确认取消");
        waitFor("the closed consultation", () -> "已关闭".equals(text(ongoing, R.id.tv_inquiry_order_info_status)));
        assertEquals("closed", order("IQ202401080001").get("state").getAsString());

        InqOrderInfoActivity done = detail("IQ202401010003");
        assertTrue(visible(done, R.id.btn_info_appraise));
        // The prescription entry starts the web store screen, whose load URL ends with source,
        // serviceType and orderId parameters.
        tap(done, R.id.rl_inquiry_order_info_recipe);
        assertTrue(started(UniWebStoreActivity.class).getStringExtra(UniWebStoreActivity.UNI_WEB_LOAD_URL)
                .endsWith("&source=3&serviceType=1&orderId=IQ202401010003"));
        // Asking again starts doctor 2002's source list and finishes the detail screen.
        tap(done, R.id.btn_info_inquiry_to_ask);
        assertEquals(2002, started(RegSourceDoctorActivity.class).getIntExtra("DoctorId", 0));
        assertTrue(done.isFinishing());
    }

    /** Touches the rating bar on its n-th star. */
    static void stars(RatingBar bar, int n) {
        // Treats each star as a square as tall as the bar's content height, with 4 dp between
        // stars. It touches down and up at the centre of the n-th star. Example: with no padding,
        // a height of 40 px and 4 dp equal to 4 px, the third star is at x = 2 × 44 + 20 = 108 and
        // y = 20.
        float spacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, bar.getResources().getDisplayMetrics());
        float size = bar.getHeight() - bar.getPaddingTop() - bar.getPaddingBottom();
        float x = bar.getPaddingLeft() + (n - 1) * (size + spacing) + size / 2;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, size / 2, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, size / 2, 0));
    }

    @Test
    public void ratingAFinishedConsultationSendsStarsAndLabels() {
        login();
        InqOrderInfoActivity detail = detail("IQ202401010003");
        tap(detail, R.id.btn_info_appraise);
        InqAppraiseCreateActivity rate = launch(started(InqAppraiseCreateActivity.class));
        // The rating screen opens on 非常满意 and changes to 比较满意 after the touch on the third star.
        waitFor("the doctor and the labels", () -> "李华".equals(text(rate, R.id.tv_appraise_doc_name)) && shows(rate, "解答专业"));
        assertEquals("非常满意", text(rate, R.id.tv_appraise_rating_info));
        stars(rate.findViewById(R.id.rb_appraise_rating_bar), 3);
        assertEquals("比较满意", text(rate, R.id.tv_appraise_rating_info));
        tap(rate, "解答专业");
        tap(rate, "建议有帮助");
        // Submitting finishes both the rating screen and the detail screen. The server stores the
        // star count and the labels joined by a comma in tap order.
        tap(rate, R.id.btn_appraise_submit);
        waitFor("the rating sent", rate::isFinishing);
        assertTrue(detail.isFinishing());
        JsonObject comment = server.list("doctorComments").get(0).getAsJsonObject();
        assertEquals("IQ202401010003", comment.get("orderId").getAsString());
        assertEquals(3, comment.get("star").getAsInt());
        assertEquals("解答专业,建议有帮助", comment.get("labelsName").getAsString());

        // Opening the screen again for the same order shows the stored rating and hides the submit
        // button.
        InqAppraiseCreateActivity again = launch(intent(InqAppraiseCreateActivity.class)
                .putExtra("doctorId", 2002).putExtra("orderId", "IQ202401010003"));
        waitFor("the stored rating", () -> "比较满意".equals(text(again, R.id.tv_appraise_rating_info)));
        assertEquals(View.GONE, again.findViewById(R.id.btn_appraise_submit).getVisibility());
    }

    @Test
    public void ratingResultLeadsHomeOrToTheOrder() {
        // Runs without login. With an order id, the info button starts that order's screen and
        // finishes the result screen. Without one, the home button starts the main screen.
        InqAppraiseResultActivity result = launch(intent(InqAppraiseResultActivity.class).putExtra("appraiseOrderId", "IQ202401010003"));
        tap(result, R.id.btn_appraise_result_info);
        Intent order = nextStarted();
        assertEquals(InqOrderInfoActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("IQ202401010003", order.getStringExtra("order_id"));
        assertTrue(result.isFinishing());
        InqAppraiseResultActivity home = launch(intent(InqAppraiseResultActivity.class));
        tap(home, R.id.btn_appraise_result_home);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
