/*
 * Drives the medical-exam booking screens end to end through the Host helpers, checking both what
 * the screens show and the records in the stub server's pacsOrders list. Each test logs in and
 * walks from the Me tab to the card list. From there it goes on to the slot list, the confirm
 * screen, the order detail or the booking records. openCards and openSources are the shared entry
 * path. pickDay taps a calendar cell with raw touch events and waits until the slot list shows
 * that day, and slot finds a book button by its group and time text. Server orders are live
 * JsonObjects that tests read back or change in place, and the tests rely on the app seeing such a
 * change on its next load.
 */
package com.alrevik.chho.ui.pacs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static stub.launcher.Host.dialog;
import static stub.launcher.Host.follow;
import static stub.launcher.Host.launch;
import static stub.launcher.Host.nextStarted;
import static stub.launcher.Host.row;
import static stub.launcher.Host.settle;
import static stub.launcher.Host.texts;
import static stub.launcher.Host.waitFor;
import static stub.launcher.Host.withText;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrevik.chho.R;
import com.alrevik.chho.testing.JobTest;
import com.alrevik.chho.ui.main.MainActivity;
import com.alrevik.chho.ui.pacs.adapter.PacsSourceListAdapter;
import com.alrevik.chho.ui.pacs.bean.PacsOrderSubmit;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.time.temporal.ChronoUnit;

public class PacsJobsTest extends JobTest {

    /** E1: Me → 医技预约 → a card → a day of the range → a slot → confirm → the order, cancelled. */
    @Test
    public void bookAnExamAndCancelIt() {
        PacsSourceListActivity sources = openSources();
        LocalDate day = pickDay(sources);
        // The month title has no zero padding, so a day in month 3 must read as the year followed
        // by 年3月, not 年03月.
        assertEquals(day.getYear() + "年" + day.getMonthValue() + "月", sources.tvDate.getText().toString());
        slot(sources, "超声检查", "08:00-09:00").performClick();

        PacsSourceConfirmActivity confirm = follow();
        assertEquals("张小明", confirm.pacsConfirmPatName.getText().toString());
        assertEquals("超声检查", confirm.pacsConfirmTitle.getText().toString());
        // The notice arrives after the screen opens, so it is polled rather than read at once.
        waitFor("the notice", () -> confirm.tvPacsNotice.getText().toString().contains("空腹4小时"));
        confirm.findViewById(R.id.tv_pacs_confirm).performClick();
        // Confirming starts the detail screen and finishes the confirm screen. The started Intent
        // is kept because its orderId extra is how the stored order is found.
        Intent detail = nextStarted();
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        assertTrue(confirm.isFinishing());

        PacsSourceOrderInfoActivity order = launch(detail);
        waitFor("the order", () -> "预约成功".equals(order.tvPacsStatus.getText().toString()));
        assertEquals("腹部超声", order.tvPacsOrderCheckItemName.getText().toString());
        assertEquals("CF0000501", order.tvPacsOrderPrescNo.getText().toString());
        assertTrue(order.tvPacsOrderTime.getText().toString().endsWith("08:00-09:00"));
        // saved is the live server record and is read again after the cancel, so the final status
        // check expects the server to update this same object.
        JsonObject saved = order(detail.getStringExtra("orderId"));
        assertEquals(day.toString(), saved.get("visitDate").getAsString());

        order.tvPacsOrderCancel.performClick();
        Dialog ask = dialog();
        // The question embeds the booked date, so only its start and its time-and-exam ending are
        // matched. The joined texts serve as the failure message.
        assertTrue(texts(ask.getWindow().getDecorView()).toString(), texts(ask.getWindow().getDecorView()).stream()
                .anyMatch(t -> t.startsWith("确定要取消") && t.endsWith("08:00-09:00预约的超声检查的检查吗？")));
        withText(ask.getWindow().getDecorView(), "确定").performClick();
        waitFor("the cancelled order", () -> "已取消".equals(order.tvPacsStatus.getText().toString()));
        // A cancelled order hides its cancel button. Status 2 is the cancelled value, the same one
        // slotBookingAndCancelRules writes to free a place.
        assertFalse(order.tvPacsOrderCancel.isShown());
        assertEquals(2, saved.get("orderStatus").getAsInt());
    }

    /** E2: Me → 医技预约 → 预约记录 → cancel a booking from the list. */
    @Test
    public void myExamBookingsWithCancel() {
        PacsSelectPatActivity cards = openCards();
        // The title bar's right text opens the booking records list.
        cards.mCommTitleView.mRightTextTv.performClick();
        PacsSourceOrderListActivity list = follow();
        waitFor("the booking", () -> row(list.recyclerview, "心电图检查") != null);
        View booking = row(list.recyclerview, "心电图检查");
        assertNotNull(withText(booking, "预约成功"));
        booking.findViewById(R.id.btn_pacs_order_cancel).performClick();
        withText(dialog().getWindow().getDecorView(), "确定").performClick();
        // Cancelling rebinds the row with a new status, so the row is looked up again by 已取消
        // instead of reusing the earlier view.
        waitFor("the cancelled booking", () -> row(list.recyclerview, "已取消") != null);
        assertEquals(View.GONE, row(list.recyclerview, "已取消").findViewById(R.id.btn_pacs_order_cancel).getVisibility());
        assertEquals(2, order("PO1001").get("orderStatus").getAsInt());

        // Tapping a row opens its detail, keyed by orderId.
        row(list.recyclerview, "已取消").performClick();
        assertEquals("PO1001", nextStarted().getStringExtra("orderId"));
    }

    /** Slots: a full one can't be tapped, one taken meanwhile is refused, a cancelled booking frees its place. */
    @Test
    public void slotBookingAndCancelRules() {
        PacsSourceListActivity sources = openSources();
        LocalDate day = pickDay(sources);
        // In the seed data 10:00-10:00 is full: its button reads 约满 and is disabled, so it cannot
        // be tapped.
        TextView full = slot(sources, "超声检查", "10:00-11:00");
        assertEquals("约满", full.getText().toString());
        assertFalse(full.isEnabled());

        // Someone else takes the last place of 09:00-10:00 while the list is open.
        TextView last = slot(sources, "超声检查", "09:00-10:00");
        // Another user's order for the 09:00-10:00 place (type 1, slot 1 of the chosen day) goes
        // straight into the server list after the slots were shown. The screen still offers the
        // button while the server has no room left.
        JsonObject other = new JsonObject();
        other.addProperty("orderId", "PO9001");
        other.addProperty("userid", "1002");
        other.addProperty("sourceId", sourceId(day, 1, 1));
        other.addProperty("orderStatus", 1);
        server.list("pacsOrders").add(other);
        last.performClick();
        waitFor("the refusal", () -> dialog() != null
                && texts(dialog().getWindow().getDecorView()).contains("该时段已约满，请选择其他时段"));
        withText(dialog().getWindow().getDecorView(), "知道了").performClick();

        // Once that booking is cancelled the place is back.
        other.addProperty("orderStatus", 2);
        // With the other order now at status 2, picking again reloads the slots. The result is the
        // same day because pickDay derives it from today on each call.
        assertEquals(day, pickDay(sources));
        waitFor("the freed place", () -> slot(sources, "超声检查", "09:00-10:00").isEnabled());
        slot(sources, "超声检查", "09:00-10:00").performClick();
        // The slot tap hands a PacsOrderSubmit to the next screen. Its sourceId must match the
        // encoding used for the seeded order.
        PacsOrderSubmit submit = (PacsOrderSubmit) nextStarted().getSerializableExtra("pacsOrderSubmit");
        assertEquals(sourceId(day, 1, 1), submit.sourceId);
        assertEquals(501, submit.medCardId);
    }

    /** Cards: one without a code gets it fetched, one without exams gets the configured message. */
    @Test
    public void cardChecks() {
        PacsSelectPatActivity cards = openCards();
        row(cards.mContentRv, "张小丽").performClick();
        Dialog ask = dialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("需在医院门诊一层建码窗口申请二维码后可获取二维码号"));
        withText(ask.getWindow().getDecorView(), "已申请").performClick();
        waitFor("the fetched code", () -> row(cards.mContentRv, "BCH0000504") != null);

        row(cards.mContentRv, "BCH0000503").performClick();
        waitFor("no exams for the card", () -> dialog() != null
                && texts(dialog().getWindow().getDecorView()).contains("该就诊卡暂无可预约的检查"));
    }

    // ---- steps

    private static PacsSelectPatActivity openCards() {
        login();
        MainActivity main = startMain();
        main.findViewById(R.id.lin_bottom_mine).performClick();
        settle(0);
        main.findViewById(R.id.lin_me_pacs).performClick();
        PacsSelectPatActivity cards = follow();
        // The card list loads asynchronously. Card BCH0000501 is the one openSources taps next.
        waitFor("the cards", () -> row(cards.mContentRv, "BCH0000501") != null);
        return cards;
    }

    private static PacsSourceListActivity openSources() {
        PacsSelectPatActivity cards = openCards();
        row(cards.mContentRv, "BCH0000501").performClick();
        Intent list = nextStarted();
        // The card screen must pass both source types as the string 1,2 and the card's numeric id
        // 501.
        assertEquals("1,2", list.getStringExtra("sourceTypeStr"));
        assertEquals(501, list.getIntExtra("medCardId", 0));
        PacsSourceListActivity sources = launch(list);
        // The list counts as ready once the first shown day's ECG slot appears. Tests that move to
        // another day wait again inside pickDay.
        waitFor("the first day's slots", () -> slot(sources, "心电图检查", "08:30-09:30") != null);
        return sources;
    }

    /**
     * Packs the day as six digits (two-digit year, month, day), multiplies by 100 and adds type
     * times 10 plus slot. Type 2, slot 3 therefore ends the id in 23. Types and slots are expected
     * to stay below 10.
     */
    private static int sourceId(LocalDate day, int type, int slot) {
        return (day.getYear() % 100 * 10000 + day.getMonthValue() * 100 + day.getDayOfMonth()) * 100 + type * 10 + slot;
    }

    /**
     * Linear search of the server's pacsOrders that returns the live object, or null when no order
     * has the id. Callers then call get on it directly.
     */
    private static JsonObject order(String orderId) {
        for (JsonElement e : server.list("pacsOrders")) {
            if (e.getAsJsonObject().get("orderId").getAsString().equals(orderId)) return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * Taps a day after the first bookable one (tomorrow) in the calendar, as a finger does, and
     * returns it. The calendar shows the weeks, Sunday first, of the first day's month.
     */
    private static LocalDate pickDay(PacsSourceListActivity sources) {
        // Bookable days start tomorrow. The grid starts on the Sunday on or before the first of
        // that day's month.
        LocalDate first = LocalDate.now().plusDays(1);
        // Child 1 of the calendar view is taken as the container of week rows.
        ViewGroup weeks = (ViewGroup) sources.calendarView.getChildAt(1);
        LocalDate gridStart = first.withDayOfMonth(1).with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY));
        // Two days after the first bookable day is preferred. If that offset lies beyond the rows
        // the grid holds, as near a month's end, the first bookable day is used instead.
        LocalDate day = first.plusDays(2);
        long index = ChronoUnit.DAYS.between(gridStart, day);
        if (index >= 7L * weeks.getChildCount()) {
            day = first;
            index = ChronoUnit.DAYS.between(gridStart, day);
        }
        // Row and column come from the day's offset in the grid. Offset 10 gives row 1 and column
        // 3, so x = (3 + 0.5) * width / 7, the middle of that cell.
        View week = weeks.getChildAt((int) (index / 7));
        float x = (index % 7 + 0.5f) * week.getWidth() / 7f;
        float y = week.getHeight() / 2f;
        // A down and then an up 50 ms later, both at the same point, go to the week row, the way a
        // finger's tap would.
        long now = SystemClock.uptimeMillis();
        week.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        week.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        String picked = day.toString();
        PacsSourceListAdapter shown = (PacsSourceListAdapter) sources.recyclerView.getAdapter();
        // The pick is done once the adapter's first item carries the chosen date, which keeps the
        // test from reading the previous day's slots.
        waitFor("the slots of " + picked, () -> !shown.getData().isEmpty() && picked.equals(shown.getData().get(0).visitDate));
        return day;
    }

    /** The book button of a slot in a source group, or null while it isn't shown. */
    private static TextView slot(PacsSourceListActivity sources, String group, String time) {
        // Returns null at either level while the group row or its time row is not yet bound, so
        // callers can poll it inside waitFor.
        View row = row(sources.recyclerView, group);
        if (row == null) return null;
        View slot = row((RecyclerView) row.findViewById(R.id.pacs_child_RecyclerView), time);
        return slot == null ? null : slot.findViewById(R.id.tv_pacs_source_order);
    }
}
