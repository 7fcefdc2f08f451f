/*
 * Checks the booking rules around slots. Closed or full slots are refused on the slots screen,
 * while slots already held are refused by the server. It also covers a later self-paying booking
 * from the doctor page, a branch-hospital booking and its repeat, and rebinding a row of the order
 * list. Slot tokens join a source id, a schedule and the visit date; holdSlot writes such tokens
 * into regOrders entries, so the server sees those slots as taken. branchConfirm skips the slot
 * screens by building the confirm screen's submit object directly. The last test drives the list
 * adapter without any activity.
 */
package com.alrevik.chho.ui.registration;

import static com.alrevik.chho.ui.registration.RegistrationJobsTest.chooseCard;
import static com.alrevik.chho.ui.registration.RegistrationJobsTest.newestOrder;
import static com.alrevik.chho.ui.registration.RegistrationJobsTest.row;
import static com.alrevik.chho.ui.registration.RegistrationJobsTest.showingWith;
import static com.alrevik.chho.ui.registration.RegistrationJobsTest.showingWithView;
import static com.alrevik.chho.ui.registration.RegistrationJobsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static stub.launcher.Host.follow;
import static stub.launcher.Host.launch;
import static stub.launcher.Host.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alrevik.chho.R;
import com.alrevik.chho.testing.JobTest;
import com.alrevik.chho.ui.pay.SelectPayActivity;
import com.alrevik.chho.ui.registration.adapter.RegistrationOrderListAdapter;
import com.alrevik.chho.ui.registration.bean.RegistrationOrder;
import com.alrevik.chho.ui.registration.source.RegOrderConfirmActivity;
import com.alrevik.chho.ui.registration.source.RegResultActivity;
import com.alrevik.chho.ui.registration.source.RegSourceDeptActivity;
import com.alrevik.chho.ui.registration.source.bean.RegOrderSubmit;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import stub.launcher.Host;

/**
 * The rules booking rests on: which slots may be booked, same-day against later bookings at both
 * hospitals, and the rows of the order list.
 */
@Config(qualifiers = "w1200dp-h3000dp")
public class RegistrationRulesTest extends JobTest {

    static String token(int sourceId, int schedule, int dayOffset) {
        // Example: source 2, schedule 1 and offset 0 give T2-1- followed by today's date as
        // yyyyMMdd.
        return "T" + sourceId + "-" + schedule + "-" + LocalDate.now().plusDays(dayOffset).format(DateTimeFormatter.ofPattern("yyyyMMdd"));
    }

    /** An order that holds a slot, as another booking made it. */
    static void holdSlot(String userid, String token) {
        JsonObject o = new JsonObject();
        // The id is X plus the list size before adding, so each seeded order in a test gets a new
        // id.
        o.addProperty("orderId", "X" + server.list("regOrders").size());
        o.addProperty("userid", userid);
        o.addProperty("regToken", token);
        o.addProperty("state", "booked");
        o.addProperty("orderTime", "2026-01-01 00:00:00");
        server.list("regOrders").add(o);
    }

    static Activity deptSlots() {
        return launch(intent(RegSourceDeptActivity.class).putExtra("HospitalId", 1).putExtra("DeptId", 101)
                .putExtra("DeptName", "呼吸内科").putExtra("regSourceType", 0).putExtra("act_type", 0));
    }

    static void tapSlot(Activity dept, String source, String slot) {
        View r = row(shown(dept, source));
        // Settles after the row appears, so its slot texts are bound before the lookup.
        Host.settle(50);
        View text = Host.withText(r, slot);
        while (text.getId() != R.id.rl_reg_source) text = (View) text.getParent();
        text.performClick();
    }

    static void refused(String message) {
        waitFor("\"" + message + "\"", () -> showingWith(message) != null);
        // Each refusal dialog is dismissed and settled so the next tap reaches the screen.
        showingWith(message).dismiss();
        Host.settle(50);
    }

    @Test
    public void closedAndFullSlotsAreRefusedOnTheScreen() {
        // The count is taken first; refusals on the screen must add no order.
        int orders = server.list("regOrders").size();
        Activity dept = deptSlots();
        // Dr Wang's afternoon is closed; the general afternoon has no numbers left.
        tapSlot(dept, "王明", "下午:剩余2个号");
        refused("当前排班不可约，请重新选择");
        tapSlot(dept, "呼吸内科普通号", "下午:剩余0个号");
        refused("当前排班不可约，请重新选择");
        assertEquals(orders, server.list("regOrders").size());
    }

    @Test
    public void aSlotTakenMeanwhileOrHeldAlreadyIsRefusedByTheServer() {
        login();
        Activity dept = deptSlots();
        shown(dept, "王明");
        // Three holds under another user match the three numbers the slot shows, so none remain
        // and the server refuses it.
        for (int i = 0; i < 3; i++) holdSlot("2002", token(2, 1, 0));
        tapSlot(dept, "王明", "上午:剩余3个号");
        refused("该号源已被锁定或已约满，请重新选择");
        // A hold under user 1001 on the general morning slot makes the server call the next tap a
        // repeat booking.
        holdSlot("1001", token(1, 1, 0));
        tapSlot(dept, "呼吸内科普通号", "上午:剩余5个号");
        refused("您已预约该号源，请勿重复预约");
        // Neither refusal starts the confirm screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aLaterSelfPayingAppointmentFromTheDoctorPageWaitsForPayment() {
        login();
        // Dr Li practises at both hospitals: one head row for each.
        Activity doctor = launch(RegistrationDoctorJobsTest.doctorHome(2002));
        // The department line on the head row is awaited before the first row with the department
        // text is taken.
        shown(doctor, "小儿呼吸科");
        View first = row(shown(doctor, "呼吸内科"));
        RecyclerView slots = first.findViewById(R.id.rcv_reg_doctor_source);
        // That head row has two slots; the first slot's order button opens the confirm screen.
        waitFor("the slots", () -> slots.getChildCount() == 2);
        slots.getChildAt(0).findViewById(R.id.tv_reg_source_item_order).performClick();

        RegOrderConfirmActivity confirm = follow();
        chooseCard(confirm, "张小明");
        View identity = confirm.findViewById(R.id.rl_reg_order_person_identity);
        waitFor("the identity row", () -> identity.getVisibility() == View.VISIBLE);
        identity.performClick();
        waitFor("the identity dialog", () -> showingWithView(R.id.tv_choose_person_identity_medicare_none) != null);
        // The option without insurance gives userPayType 3, against 1 with the insurance option in
        // RegistrationJobsTest.
        showingWithView(R.id.tv_choose_person_identity_medicare_none).findViewById(R.id.tv_choose_person_identity_medicare_none).performClick();
        Host.settle(50);
        assertEquals("非医保用户", ((TextView) confirm.findViewById(R.id.tv_reg_order_person_identity)).getText().toString());
        confirm.findViewById(R.id.tv_reg_order).performClick();

        Intent pay = Host.nextStarted();
        assertEquals(SelectPayActivity.class.getName(), pay.getComponent().getClassName());
        JsonObject order = newestOrder();
        assertEquals(pay.getStringExtra("order_id"), order.get("orderId").getAsString());
        // This later-day booking waits unpaid and goes to payment, unlike the insured later-day
        // booking, which is booked at once.
        assertEquals("unpaid", order.get("state").getAsString());
        assertEquals(0, order.get("regType").getAsInt());
        assertEquals(3, order.get("userPayType").getAsInt());
    }

    static Intent branchConfirm(int dayOffset) {
        // The token uses source 7, schedule 1 and the same day offset as the visit date, so two
        // intents built with one offset ask for one slot.
        RegOrderSubmit submit = new RegOrderSubmit(dayOffset, 2004, "赵强", 2, "儿童医院分院", 501, "小儿呼吸科",
                LocalDate.now().plusDays(dayOffset).toString(), "上午", "80.00", token(7, 1, dayOffset), "主任医师", "");
        submit.regLevel = 1;
        return intent(RegOrderConfirmActivity.class).putExtra("RegSubmitOrderInfo", submit);
    }

    @Test
    public void theBranchHospitalBooksAtOnceAndShowsARefusalOnTheResultPage() {
        login();
        RegOrderConfirmActivity confirm = launch(branchConfirm(1));
        chooseCard(confirm, "张小红");
        // No identity is asked here, so submit is enabled once the card is chosen, and the later
        // day is booked at once.
        waitFor("the submit button", () -> confirm.findViewById(R.id.tv_reg_order).isSelected());
        confirm.findViewById(R.id.tv_reg_order).performClick();
        RegResultActivity done = follow();
        shown(done, "预约挂号成功");
        assertEquals("booked", newestOrder().get("state").getAsString());

        // The same slot again: the hospital refuses, and the result page says why.
        RegOrderConfirmActivity again = launch(branchConfirm(1));
        // The repeat uses the same token; the refusal shows on the result page instead of a
        // dialog.
        chooseCard(again, "张小红");
        again.findViewById(R.id.tv_reg_order).performClick();
        RegResultActivity refused = follow();
        shown(refused, "预约挂号失败");
        shown(refused, "您已预约该号源，请勿重复预约");
    }

    @Test
    public void aRecycledOrderRowDropsTheDoctorTitleItHadBefore() {
        // Both orders share hospital and scheduling code and differ only in name and professional
        // title, the second's being empty.
        RegistrationOrder titled = new RegistrationOrder();
        titled.doctorName = "王明";
        titled.doctorProfTitle = "主任医师";
        titled.hospId = 1;
        titled.schedulingCode = "01";
        RegistrationOrder untitled = new RegistrationOrder();
        untitled.doctorName = "呼吸内科普通号";
        untitled.doctorProfTitle = "";
        untitled.hospId = 1;
        untitled.schedulingCode = "01";
        List<RegistrationOrder> orders = new ArrayList<>();
        orders.add(titled);
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter) new RegistrationOrderListAdapter(RuntimeEnvironment.getApplication(), orders);
        // View type 0 and a bare FrameLayout parent are enough to inflate a row.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.bindViewHolder(holder, 0);
        TextView title = holder.itemView.findViewById(R.id.tv_reg_order_doctor_title);
        assertEquals("主任医师", title.getText().toString());
        // Replacing the element and rebinding the same holder mimics a recycled row; an empty
        // title must clear the old text.
        orders.set(0, untitled);
        adapter.bindViewHolder(holder, 0);
        assertEquals("", title.getText().toString());
    }
}
