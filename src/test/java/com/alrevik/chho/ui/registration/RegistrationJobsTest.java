/*
 * Holds the view and dialog helpers the other registration tests import statically, plus the
 * booking tests that use them. Those tests cover the notice, choosing a department, picking a slot
 * and confirming with a patient card, adding an insurance identity for a later day. The path ends
 * on the result page or on payment. Helpers poll with waitFor until text appears, then climb the
 * view tree to a list row or a container with a given id, and click it. Dialogs come from
 * Robolectric's list of shown dialogs, searched newest first. Orders are read from the test
 * server's regOrders list, whose last entry is taken as the booking just made.
 */
package com.alrevik.chho.ui.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stub.launcher.Host.follow;
import static stub.launcher.Host.launch;
import static stub.launcher.Host.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.alrevik.chho.R;
import com.alrevik.chho.testing.JobTest;
import com.alrevik.chho.ui.main.SpecialClinicActivity;
import com.alrevik.chho.ui.pay.SelectPayActivity;
import com.alrevik.chho.ui.registration.source.RegOrderConfirmActivity;
import com.alrevik.chho.ui.registration.source.RegResultActivity;
import com.alrevik.chho.ui.registration.source.RegSourceDeptActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stub.launcher.Host;

/** A1–A2: the registration notice, general and specialist registration, a later and a same-day slot. */
public class RegistrationJobsTest extends JobTest {

    /** The view showing the text, once it shows. */
    static View shown(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        // The wait message names the text and the screen, so a timeout says what never appeared.
        waitFor("\"" + text + "\" on " + activity.getClass().getSimpleName(), () -> Host.withText(root, text) != null);
        // The view is looked up again after the wait, since the polled condition only yields true
        // or false.
        return Host.withText(root, text);
    }

    /** The list row (a RecyclerView's child) that holds the view. */
    static View row(View inRow) {
        // Precondition: the view sits inside a RecyclerView; the loop stops at the first parent
        // that is one, so nested lists give the innermost row.
        View row = inRow;
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row;
    }

    static void tapRow(View inRow) {
        // The click goes to the row view that row finds, not to the view passed in.
        row(inRow).performClick();
    }

    /** The nearest enclosing view with the id. */
    static View enclosing(View view, int id) {
        View v = view;
        // The view itself counts when it has the id; precondition: it or some ancestor has it.
        while (v.getId() != id) {
            ViewParent p = v.getParent();
            v = (View) p;
        }
        return v;
    }

    static JsonObject serverOrder(String orderId) {
        // A linear scan that returns the server's own JsonObject, so callers that add properties
        // change the server's state; an unknown id gives null.
        for (JsonElement e : server.list("regOrders")) {
            if (e.getAsJsonObject().get("orderId").getAsString().equals(orderId)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The order the last booking made. */
    static JsonObject newestOrder() {
        // Takes the last element, so it relies on bookings being appended and needs at least one
        // order.
        return server.list("regOrders").get(server.list("regOrders").size() - 1).getAsJsonObject();
    }

    /** The showing dialog (the newest first) that shows the text, or null. */
    static Dialog showingWith(String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks from the end so the newest dialog wins; dialogs shown and later dismissed are
        // skipped by the isShowing check.
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && Host.withText(d.getWindow().getDecorView(), text) != null) return d;
        }
        return null;
    }

    /** The showing dialog (the newest first) that holds the view, or null. */
    static Dialog showingWithView(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            // Same search as showingWith, matched by a child view's id instead of text.
            if (d.isShowing() && d.findViewById(id) != null) return d;
        }
        return null;
    }

    /** Picks the card of the patient in the confirm screen's patient dialog. */
    static void chooseCard(RegOrderConfirmActivity confirm, String patName) {
        // Opens the patient dialog from the person row and taps the name's row. It then waits
        // until the confirm screen shows that name, so later steps see the chosen card.
        confirm.findViewById(R.id.rl_reg_order_person).performClick();
        waitFor("the card dialog", () -> showingWith(patName) != null);
        tapRow(Host.withText(showingWith(patName).getWindow().getDecorView(), patName));
        waitFor("the chosen card", () -> patName.equals(((TextView) confirm.findViewById(R.id.tv_reg_order_person)).getText().toString()));
    }

    @Test
    public void noticeThenGeneralRegistrationBooksALaterSlot() {
        // Booking needs a logged-in user; the home entry opens the notice first.
        login();
        Activity main = startMain();
        main.findViewById(R.id.ll_home_registration).performClick();
        Activity notice = follow();
        assertEquals(RegAgreementWebViewActivity.class, notice.getClass());
        waitFor("the notice tip", () -> showingWith("温馨提示") != null);
        // The tip dialog over the notice is dismissed before agreeing.
        showingWith("温馨提示").dismiss();
        notice.findViewById(R.id.tv_i_agree).performClick();
        Activity home = follow();
        assertEquals(RegistrationHomeActivity.class, home.getClass());

        // Tapping a parent department reveals its sub-departments; the next check proves that,
        // then a second parent is opened and its child tapped.
        tapRow(shown(home, "外科"));
        shown(home, "骨科");
        tapRow(shown(home, "内科"));
        tapRow(shown(home, "呼吸内科"));
        // The department screen is only started, so the test checks department 101 in the intent
        // and launches it itself.
        Intent toDept = Host.nextStarted();
        assertEquals(101, toDept.getIntExtra("DeptId", 0));
        Activity dept = launch(toDept);

        // Tomorrow's tab, then Dr Wang's morning slot.
        RecyclerView days = dept.findViewById(R.id.rcv_registration_data);
        // Waits for all 8 day tabs; child 0 is the first day and child 1 the next, making this a
        // later-day booking.
        waitFor("the days", () -> days.getChildCount() == 8);
        days.getChildAt(1).performClick();
        View wang = shown(dept, "王明");
        // The slot text is looked up only in that doctor's row, since other rows can show the same
        // text. enclosing then climbs to the slot container that takes the click.
        View slot = Host.withText(row(wang), "上午:剩余3个号");
        enclosing(slot, R.id.rl_reg_source).performClick();

        RegOrderConfirmActivity confirm = follow();
        shown(confirm, "王明");
        // An expert number first shows its notice.
        waitFor("the expert notice", () -> showingWith("请选择就诊卡") != null);
        showingWith("请选择就诊卡").dismiss();
        chooseCard(confirm, "张小明");
        // A later day at hospital 1 asks for the insurance identity before it can be submitted.
        View identity = confirm.findViewById(R.id.rl_reg_order_person_identity);
        waitFor("the identity row", () -> identity.getVisibility() == View.VISIBLE);
        // Until an identity is chosen the submit button is not selected.
        assertTrue(!confirm.findViewById(R.id.tv_reg_order).isSelected());
        identity.performClick();
        waitFor("the identity dialog", () -> showingWithView(R.id.tv_choose_person_identity_medicare) != null);
        // The dialog is found by the option's id, and that option is clicked inside it.
        showingWithView(R.id.tv_choose_person_identity_medicare).findViewById(R.id.tv_choose_person_identity_medicare).performClick();
        Host.settle(50);
        assertEquals("北京市医保用户", ((TextView) confirm.findViewById(R.id.tv_reg_order_person_identity)).getText().toString());
        confirm.findViewById(R.id.tv_reg_order).performClick();

        RegResultActivity result = follow();
        shown(result, "预约挂号成功");
        JsonObject order = newestOrder();
        // A later-day booking is stored as booked with no payment step; regType 0 here against 1
        // for the same-day booking, and userPayType 1 against 3 for the self-paying choice in
        // RegistrationRulesTest.
        assertEquals("booked", order.get("state").getAsString());
        assertEquals(1, order.get("userPayType").getAsInt());
        assertEquals(0, order.get("regType").getAsInt());
    }

    @Test
    public void theNoticeForSpecialistClinicsLeadsToTheirSlots() {
        // With act_type 1, agreeing starts the specialist clinic screen instead of the
        // registration home.
        Activity notice = launch(intent(RegAgreementWebViewActivity.class).putExtra("act_type", 1));
        notice.findViewById(R.id.tv_i_agree).performClick();
        assertEquals(SpecialClinicActivity.class.getName(), Host.nextStarted().getComponent().getClassName());

        // A specialist clinic's slots, as the clinic list opens them: only the special clinic.
        Activity dept = launch(intent(RegSourceDeptActivity.class).putExtra("HospitalId", 1).putExtra("DeptId", 101)
                .putExtra("QueryDoctorDeptId", 101).putExtra("DeptName", "呼吸内科").putExtra("act_type", 1)
                .putExtra("introduce", "<p>特需门诊</p>"));
        // Only the clinic's own source is listed; the doctor row of the ordinary list is absent.
        shown(dept, "呼吸特需门诊");
        assertEquals(null, Host.withText(dept.findViewById(R.id.rcv_registration_source), "王明"));
    }

    @Test
    public void aSameDaySlotGoesToPayment() {
        login();
        // No day tab is picked here, so the booking is for the first day.
        Intent intent = intent(RegSourceDeptActivity.class).putExtra("HospitalId", 1).putExtra("DeptId", 101)
                .putExtra("DeptName", "呼吸内科").putExtra("regSourceType", 0).putExtra("act_type", 0);
        Activity dept = launch(intent);
        View wang = shown(dept, "王明");
        View slot = Host.withText(row(wang), "上午:剩余3个号");
        enclosing(slot, R.id.rl_reg_source).performClick();

        RegOrderConfirmActivity confirm = follow();
        chooseCard(confirm, "张小明");
        waitFor("the submit button", () -> confirm.findViewById(R.id.tv_reg_order).isSelected());
        // Same-day booking hides the identity row, and submit is enabled as soon as a card is
        // chosen.
        assertEquals(View.GONE, confirm.findViewById(R.id.rl_reg_order_person_identity).getVisibility());
        confirm.findViewById(R.id.tv_reg_order).performClick();

        // Submitting starts payment instead of the result page, with order_type 4 and the new
        // order's id.
        Intent pay = Host.nextStarted();
        assertEquals(SelectPayActivity.class.getName(), pay.getComponent().getClassName());
        JsonObject order = newestOrder();
        assertEquals(order.get("orderId").getAsString(), pay.getStringExtra("order_id"));
        assertEquals(4, pay.getIntExtra("order_type", 0));
        Activity cashier = launch(pay);
        shown(cashier, "王明 呼吸内科");
        // The order waits unpaid with regType 1.
        assertEquals("unpaid", order.get("state").getAsString());
        assertEquals(1, order.get("regType").getAsInt());
    }
}
