/*
 * Checks the user's registration orders: the list reached from the Me tab, the detail screens for
 * hospital 1 and hospital 2, the pay-time timeout, and the sign-in list that needs a location.
 * Rows are found by a visit line of patient name, a date counted from today and a schedule, so the
 * seeded orders must carry dates relative to the day the tests run. Each action confirms a dialog
 * by its text, then checks a toast, the screen and the order's state in the server's regOrders
 * list. The tall screen qualifier gives the lists room to lay out the rows the tests look for.
 */
package com.alrevik.chho.ui.registration;

import static com.alrevik.chho.ui.registration.RegistrationJobsTest.row;
import static com.alrevik.chho.ui.registration.RegistrationJobsTest.serverOrder;
import static com.alrevik.chho.ui.registration.RegistrationJobsTest.showingWith;
import static com.alrevik.chho.ui.registration.RegistrationJobsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.launcher.Host.follow;
import static stub.launcher.Host.launch;
import static stub.launcher.Host.waitFor;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrevik.chho.R;
import com.alrevik.chho.testing.JobTest;
import com.alrevik.chho.ui.main.MainActivity;
import com.alrevik.chho.ui.pay.SelectPayActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stub.launcher.Host;

/** A11–A13: my registration orders, their details for both hospitals, and same-day sign-in. */
@Config(qualifiers = "w1200dp-h3000dp")
public class RegistrationOrderJobsTest extends JobTest {

    /** The order list as Me → 我的挂号 opens it, past its notice. */
    static Activity orderList() {
        // Login comes first; the Me tab is selected and settled before its orders entry is
        // clicked.
        login();
        MainActivity main = startMain();
        main.findViewById(R.id.lin_bottom_mine).performClick();
        Host.settle(100);
        main.findViewById(R.id.lin_me_wdgh).performClick();
        Activity list = follow();
        assertEquals(RegistrationOrderListActivity.class, list.getClass());
        waitFor("the notice", () -> showingWith("温馨提示") != null);
        // The notice dialog is confirmed with its positive button, not dismissed.
        showingWith("温馨提示").findViewById(R.id.comm_dialog_sure_tv).performClick();
        // The list counts as loaded once the order three days ahead shows; the line has the format
        // visit builds.
        shown(list, "张小明 " + java.time.LocalDate.now().plusDays(3) + "  上午");
        return list;
    }

    /** The list row of an order, found by its patient and visit line. */
    static View orderRow(Activity list, String visitLine) {
        // row climbs from the visit text to its list row, so the buttons of that row can be found.
        return row(shown(list, visitLine));
    }

    static String visit(String patName, int dayOffset, String schedule) {
        // Example: offset 3 and a morning schedule give the name, a space, today plus three days
        // as yyyy-MM-dd, two spaces and the schedule.
        return patName + " " + java.time.LocalDate.now().plusDays(dayOffset) + "  " + schedule;
    }

    /** Confirms the dialog showing now with its positive button. */
    static void confirm(String title) {
        waitFor("the \"" + title + "\" dialog", () -> showingWith(title) != null);
        // Precondition: the dialog uses the common layout with comm_dialog_sure_tv.
        showingWith(title).findViewById(R.id.comm_dialog_sure_tv).performClick();
    }

    static String state(String orderId) {
        // Reads the live server record, so a change shows without reloading; the order must exist.
        return serverOrder(orderId).get("state").getAsString();
    }

    @Test
    public void myOrdersCancelUnlockReturnAndPay() {
        Activity list = orderList();

        // A booked appointment: cancel it.
        orderRow(list, visit("张小明", 3, "上午")).findViewById(R.id.btn_register_order_cancel).performClick();
        // Each button is reached through its row, found afresh by its visit line before each
        // action.
        confirm("确认要取消预约？");
        waitFor("the cancel", () -> "取消预约成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("cancelled", state("R1003"));
        // The row is looked up inside the wait, since the list may rebind and replace row views
        // after the cancel.
        waitFor("the new status", () -> "已取消".equals(((TextView) orderRow(list, visit("张小明", 3, "上午"))
                .findViewById(R.id.tv_reg_order_status_title)).getText().toString()));

        // An unpaid appointment is unlocked, an unpaid same-day order cancelled.
        orderRow(list, visit("张小明", 2, "上午")).findViewById(R.id.btn_register_order_unlock).performClick();
        confirm("确认要取消订单？");
        // Unlocking an unpaid appointment uses the same confirmation text as cancelling an order;
        // the wait needs both the server state and the toast.
        waitFor("the unlock", () -> "cancelled".equals(state("R1002")) && "取消订单成功".equals(ShadowToast.getTextOfLatestToast()));
        orderRow(list, visit("张小明", 0, "上午")).findViewById(R.id.btn_register_order_unlock).performClick();
        confirm("确认要取消订单？");
        waitFor("the cancel of the same-day order", () -> "cancelled".equals(state("R1001")));

        // A paid one is returned after its return notice.
        orderRow(list, visit("张小明", 1, "上午")).findViewById(R.id.btn_register_order_withdrawal_number).performClick();
        // The return notice is confirmed like the other dialogs, and the order becomes returned.
        confirm("预约挂号退号后，挂号费将于3个工作日内原路退回。");
        waitFor("the return", () -> "退号成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("returned", state("R1004"));

        // Paying opens the pay screen with the order.
        orderRow(list, visit("张小红", 2, "下午")).findViewById(R.id.btn_register_pay).performClick();
        Intent pay = Host.nextStarted();
        assertEquals(SelectPayActivity.class.getName(), pay.getComponent().getClassName());
        // Paying passes the order id and its hospital id, 2 here, to the pay screen.
        assertEquals("R1006", pay.getStringExtra("order_id"));
        assertEquals(2, pay.getIntExtra("hosp_id", 0));
    }

    @Test
    public void anActionTheServerRefusesShowsItsMessage() {
        Activity list = orderList();
        // The appointment was cancelled elsewhere meanwhile.
        serverOrder("R1003").addProperty("state", "cancelled");
        orderRow(list, visit("张小明", 3, "上午")).findViewById(R.id.btn_register_order_cancel).performClick();
        confirm("确认要取消预约？");
        waitFor("the refusal", () -> showingWith("当前订单不可取消预约") != null);
    }

    @Test
    public void thePaidOrderDetailShowsPaidWithTheCardQrCode() {
        login();
        Activity detail = launch(intent(RegistrationBchOrderInfoActivity.class).putExtra("order_id", "R1004").putExtra("hosp_id", 1));
        shown(detail, "已支付");
        // The detail shows the payment's transaction number and, once drawn, a card QR image.
        shown(detail, "TX20261129090001");
        ImageView qr = detail.findViewById(R.id.image_pat_medCard_code);
        waitFor("the card QR code", () -> qr.getVisibility() == View.VISIBLE && qr.getDrawable() != null);
        detail.findViewById(R.id.btn_register_order_withdrawal_number).performClick();
        confirm("预约挂号退号后，挂号费将于3个工作日内原路退回。");
        shown(detail, "已退号");
        // After the return the button is hidden, so a second return cannot be started here.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_register_order_withdrawal_number).getVisibility());
    }

    @Test
    public void theBranchHospitalsOrderDetailPaysAndCancels() {
        login();
        Activity unpaid = launch(intent(RegistrationQiLuOrderInfoActivity.class).putExtra("order_id", "R1006").putExtra("hosp_id", 2));
        shown(unpaid, "待支付");
        unpaid.findViewById(R.id.btn_reg_order_info_operation_pay).performClick();
        Intent pay = Host.nextStarted();
        assertEquals(SelectPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("R1006", pay.getStringExtra("order_id"));
        // Pay only starts an intent; settling before the cancel click keeps the two actions on
        // this screen apart.
        Host.settle(50);
        unpaid.findViewById(R.id.btn_reg_order_info_operation_cancel).performClick();
        confirm("确认要取消订单？");
        shown(unpaid, "已取消");
        assertEquals("cancelled", state("R1006"));

        // A booked order at this hospital has its own cancel button, not the unpaid order's, and
        // shows the hospital address.
        Activity booked = launch(intent(RegistrationQiLuOrderInfoActivity.class).putExtra("order_id", "R1005").putExtra("hosp_id", 2));
        shown(booked, "预约成功");
        shown(booked, "山东省济南市历下区经十路1号");
        booked.findViewById(R.id.btn_reg_order_info_operation_cancel_order).performClick();
        confirm("确认要取消预约？");
        waitFor("the cancel", () -> "取消预约成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("cancelled", state("R1005"));
    }

    @Test
    public void anUnpaidOrderDetailShowsTimeoutWhenThePayTimeRunsOut() {
        login();
        // Both detail screens, one per hospital, go through the same check.
        for (Intent detail : new Intent[]{
                intent(RegistrationBchOrderInfoActivity.class).putExtra("order_id", "R1002").putExtra("hosp_id", 1),
                intent(RegistrationQiLuOrderInfoActivity.class).putExtra("order_id", "R1006").putExtra("hosp_id", 2)}) {
            Activity unpaid = launch(detail);
            shown(unpaid, "待支付");
            // 901 seconds is fifteen minutes and one second of simulated time on the main looper;
            // each screen must show the timeout by then.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(901));
            shown(unpaid, "超时未支付");
        }
    }

    @Test
    public void signingInNeedsTheDevicesLocation() {
        login();
        Activity signIn = launch(intent(RegSignInOrderListActivity.class));
        // The sign-in button is taken from the row with that patient's card number and kept to
        // click again later.
        View button = row(shown(signIn, "张小红(卡号：QL0000502)")).findViewById(R.id.btn_register_sign_in);
        button.performClick();
        // Before a permission and a location are set, sign-in stops with a toast and the server
        // record stays unsigned.
        assertEquals("请先打开定位服务，再使用签到功能", ShadowToast.getTextOfLatestToast());
        assertEquals(0, serverOrder("R1005").get("signedIn").getAsInt());

        // Located at the branch hospital.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(36.6515);
        here.setLongitude(117.0305);
        // The fix is stamped with the current time, so it is fresh when read.
        here.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // Settles so the granted permission and location are in place before the same button is
        // clicked again.
        Host.settle(50);
        button.performClick();
        waitFor("the sign-in", () -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, serverOrder("R1005").get("signedIn").getAsInt());
        shown(signIn, "已签到");
        // Once signed in, the row's button is not visible; the row is found anew since the list
        // may have rebound.
        assertTrue(row(shown(signIn, "张小红(卡号：QL0000502)")).findViewById(R.id.btn_register_sign_in).getVisibility() != View.VISIBLE);
    }
}
