/*
 * Robolectric tests that drive the report flow from the home screen through choosing a card, the
 * report list with its lab, imaging and pathology tabs, and each kind's detail and download
 * screens. openChooseCard and openReportList start the main activity, log in and tap the report
 * entry, and every test starts from them. The shared stub `server` from JobTest supplies the data.
 * Tests edit its medCards JSON before launching the screen that should read the change. Content
 * arrives asynchronously, so checks poll with waitFor. rowWith searches only the pager's current
 * page, so setCurrentItem must come before it.
 */
package com.alrevik.chho.ui.registration.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.launcher.Host.dialog;
import static stub.launcher.Host.follow;
import static stub.launcher.Host.launch;
import static stub.launcher.Host.nextStarted;
import static stub.launcher.Host.row;
import static stub.launcher.Host.texts;
import static stub.launcher.Host.waitFor;
import static stub.launcher.Host.withText;

import android.Manifest;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alrevik.chho.R;
import com.alrevik.chho.testing.JobTest;
import com.alrevik.chho.ui.main.MainActivity;
import com.alrevik.chho.ui.medcard.MedcardChangeNoActivity;
import com.alrevik.chho.ui.registration.source.bean.RegMedCard;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNumberPicker;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

public class ReportJobsTest extends JobTest {

    /** B1: Home → 报告查询 → the card with the report service → the three tabs of the last two months. */
    @Test
    public void reportsOfACardInThreeTabs() {
        // Each call starts from the main screen and logs in again, so no test depends on another's
        // screens.
        ReportListActivity list = openReportList("张小刚");
        // The header joins the start and end dates with " 至 ". LocalDate prints in ISO
        // year-month-day form, so the expected text is built the same way: two months back up to
        // today by default.
        assertEquals(LocalDate.now().minusMonths(2) + " 至 " + LocalDate.now(),
                ((TextView) list.findViewById(R.id.tv_report_list_choose_date)).getText().toString());
        ViewPager pager = list.findViewById(R.id.viewPager);
        // Both rows are awaited because the tab's list fills only after the server answers.
        waitFor("the lab reports", () -> rowWith(list, "血常规") != null && rowWith(list, "C反应蛋白") != null);
        // This is checked after the wait, so the list has already loaded. An older report is
        // absent from the default range rather than not yet loaded.
        assertNull("older than two months", rowWith(list, "尿常规"));
        // Switching the page changes which fragment rowWith searches. The other tabs' rows are not
        // visible until then.
        pager.setCurrentItem(1);
        waitFor("the imaging reports", () -> rowWith(list, "胸部正位片") != null);
        pager.setCurrentItem(2);
        waitFor("the pathology reports", () -> rowWith(list, "淋巴结活检") != null);
    }

    /** B2: a lab report with its results, its alert, and saving it as an image. */
    @Test
    public void labReportSavedAsImage() {
        ReportListActivity list = openReportList("张小刚");
        waitFor("the lab reports", () -> rowWith(list, "C反应蛋白") != null);
        rowWith(list, "C反应蛋白").performClick();
        // The row opens the lab detail screen, which is taken here with follow().
        TestReportInfoActivity info = follow();
        // The detail screen opens a dialog with the report's alert. It is closed before the page's
        // own texts are read.
        Dialog alert = dialog();
        assertNotNull(alert);
        assertTrue(texts(alert.getWindow().getDecorView()).contains("C反应蛋白偏高，请及时复诊。"));
        alert.dismiss();
        List<String> shown = texts(info.getWindow().getDecorView());
        // The failure message carries the whole list of shown texts, so a mismatch shows what was
        // on screen.
        assertTrue(shown.toString(), shown.contains("儿童医院") && shown.contains("张小刚") && shown.contains("18")
                && shown.contains("0-8"));

        info.findViewById(R.id.tv_download_test_report).performClick();
        TestReportDownloadActivity download = follow();
        assertTrue(texts(download.getWindow().getDecorView()).contains("S20002"));
        // Storage permissions are granted just before the save tap, since saving the image needs
        // them.
        grantStorage();
        download.findViewById(R.id.tv_download_test_report_image).performClick();
        // The toast appears only after the save finishes, so it is polled rather than asserted at
        // once.
        waitFor("the saved message", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** B3: an imaging report from the server, and saving it. */
    @Test
    public void imagingReportSavedAsImage() {
        ReportListActivity list = openReportList("张小刚");
        ((ViewPager) list.findViewById(R.id.viewPager)).setCurrentItem(1);
        waitFor("the imaging reports", () -> rowWith(list, "胸部正位片") != null);
        rowWith(list, "胸部正位片").performClick();
        InspectReportInfoActivity info = follow();
        TextView impression = info.findViewById(R.id.tv_report_info_impression);
        // The imaging detail is fetched from the server. The impression text is the sign that
        // loading ended, and the report number is read only after it.
        waitFor("the report", () -> "胸部未见明显异常。".equals(impression.getText().toString()));
        assertEquals("DR20001", ((TextView) info.findViewById(R.id.tv_report_info_inspect_num)).getText().toString());

        info.findViewById(R.id.tv_download_inspect_report).performClick();
        InspectReportDownloadActivity download = follow();
        // The download screen loads the report again on its own, so its text is awaited
        // separately.
        waitFor("the report", () -> texts(download.getWindow().getDecorView()).contains("胸部未见明显异常。"));
        grantStorage();
        download.findViewById(R.id.tv_download_inspect_report_image).performClick();
        waitFor("the saved message", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** B4: a pathology report from the server. */
    @Test
    public void pathologyReport() {
        ReportListActivity list = openReportList("张小刚");
        ((ViewPager) list.findViewById(R.id.viewPager)).setCurrentItem(2);
        waitFor("the pathology reports", () -> rowWith(list, "淋巴结活检") != null);
        rowWith(list, "淋巴结活检").performClick();
        PathologyReportInfoActivity info = follow();
        TextView diagnosis = info.findViewById(R.id.tv_pathology_info_pathologic_diagnosis);
        // As with imaging, the diagnosis is the load signal before the id and specimen fields are
        // read.
        waitFor("the report", () -> "反应性增生。".equals(diagnosis.getText().toString()));
        assertEquals("BL20001", ((TextView) info.findViewById(R.id.tv_pathology_info_id)).getText().toString());
        assertEquals("颈部淋巴结", ((TextView) info.findViewById(R.id.tv_pathology_info_specimen_name)).getText().toString());
    }

    /** The date range: a wider one brings older reports, one without reports names itself. */
    @Test
    public void reportDateRange() {
        ReportListActivity list = openReportList("张小刚");
        waitFor("the lab reports", () -> rowWith(list, "血常规") != null);

        // 150 days is wider than the two-month default of about 60 days, so reports older than the
        // default window come in.
        LocalDate from = LocalDate.now().minusDays(150);
        pickRange(list, from, LocalDate.now());
        assertEquals(from + " 至 " + LocalDate.now(),
                ((TextView) list.findViewById(R.id.tv_report_list_choose_date)).getText().toString());
        waitFor("the older report", () -> rowWith(list, "尿常规") != null);

        // Every tab follows the range, also those not shown when it was picked.
        LocalDate day = LocalDate.now().minusDays(100);
        // A one-day range where start equals end, 100 days back. The test expects every tab to
        // show its empty tip for it.
        pickRange(list, day, day);
        ViewPager pager = list.findViewById(R.id.viewPager);
        String[] kinds = {"检验", "检查", "病理"};
        for (int tab = 0; tab < 3; tab++) {
            pager.setCurrentItem(tab);
            // Unlike the header, this tip joins the dates with "至" and no spaces, and names the
            // tab's kind from kinds[tab].
            String expected = "未查到" + day + "至" + day + "的" + kinds[tab] + "报告，可调整时段重新查询";
            waitFor("the empty " + kinds[tab] + " tab", () -> {
                // The fragment's view is null until the page is created, which is why the null
                // check sits inside the polled condition.
                View page = list.fragments.get(pager.getCurrentItem()).getView();
                TextView tip = page == null ? null : page.findViewById(R.id.tv_reg_source_no_tip);
                return tip != null && tip.isShown() && expected.equals(tip.getText().toString());
            });
        }
    }

    /** Cards without the report service, without a code (fetched, or not issued yet), and no cards. */
    @Test
    public void cardChecks() {
        ReportChooseCardActivity choose = openChooseCard();
        RecyclerView cards = choose.findViewById(R.id.recharge_contentrv);

        // This card lacks the report service, and the toast is shown at once without a server
        // call, so no wait is needed.
        row(cards, "BCH0000501").performClick();
        assertEquals("暂不支持报告单查询", ShadowToast.getTextOfLatestToast());

        // No code yet, but the hospital has issued one: fetching it fills the card.
        row(cards, "张小丽").performClick();
        // A card without a code asks first whether to fetch the code issued by the hospital.
        Dialog ask = dialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("如您已在医院申请二维码，请先获取二维码号，再查询报告单"));
        withText(ask.getWindow().getDecorView(), "获取二维码号").performClick();
        // After fetching, the same card's row shows the new code.
        waitFor("the fetched code", () -> row(cards, "BCH0000504") != null);
        // card() returns the live server record, so this checks that the server stored the code
        // too.
        assertEquals("BCH0000504", card(504).get("hospMedcardCode").getAsString());
        row(cards, "BCH0000504").performClick();
        // Tapping the filled card starts the next screen with the chosen RegMedCard as the
        // "ChooseMedCard" extra.
        assertEquals(504, ((RegMedCard) nextStarted().getSerializableExtra("ChooseMedCard")).medCardId);

        // No code and none issued: the server's message.
        card(504).addProperty("hospMedcardCode", "");
        ReportChooseCardActivity again = launch(intent(ReportChooseCardActivity.class).putExtra("hosp_id", 1));
        RecyclerView cards2 = again.findViewById(R.id.recharge_contentrv);
        waitFor("the card without code", () -> row(cards2, "张小丽") != null);
        row(cards2, "张小丽").performClick();
        withText(dialog().getWindow().getDecorView(), "获取二维码号").performClick();
        // dialog() is read again on each poll because the server's message opens a new dialog.
        waitFor("the server's message", () -> dialog() != null
                && texts(dialog().getWindow().getDecorView()).contains("未查询到二维码号，请先到医院门诊一层建码窗口申请"));

        // A card of the other hospital without a code goes to binding it.
        JsonObject other = card(502);
        other.addProperty("hospMedcardCode", "");
        // Card 502 loses its code and its second service entry gets serviceId 8 before the
        // hospital-2 screen is launched.
        other.getAsJsonArray("services").get(1).getAsJsonObject().addProperty("serviceId", 8);
        ReportChooseCardActivity second = launch(intent(ReportChooseCardActivity.class).putExtra("hosp_id", 2));
        RecyclerView cards3 = second.findViewById(R.id.recharge_contentrv);
        waitFor("the other hospital's card", () -> row(cards3, "张小红") != null);
        row(cards3, "张小红").performClick();
        Dialog bind = dialog();
        assertTrue(texts(bind.getWindow().getDecorView()).contains("请绑定二维码后，再查询检查检验报告"));
        withText(bind.getWindow().getDecorView(), "去绑定").performClick();
        ShadowActivity.IntentForResult started = shadowOf(second).getNextStartedActivityForResult();
        // Binding is started for a result with request code 22, so the outcome returns to this
        // choose screen.
        assertEquals(22, started.requestCode);
        assertEquals(MedcardChangeNoActivity.class.getName(), started.intent.getComponent().getClassName());

        // No cards at all.
        server.list("medCards").forEach(e -> e.getAsJsonObject().addProperty("userid", "9"));
        ReportChooseCardActivity none = launch(intent(ReportChooseCardActivity.class).putExtra("hosp_id", 1));
        TextView tip = none.findViewById(R.id.tv_no_card_tip);
        // The tip becomes visible only once the empty list has loaded.
        waitFor("the no-card tip", tip::isShown);
        assertEquals("暂无二维码，请先添加二维码后再进行查询", tip.getText().toString());
    }

    // ---- steps

    private static ReportChooseCardActivity openChooseCard() {
        // The main screen must exist before login, and login must come before the report entry is
        // tapped.
        MainActivity main = startMain();
        login();
        main.findViewById(R.id.lin_home_new_jybg).performClick();
        ReportChooseCardActivity choose = follow();
        RecyclerView cards = choose.findViewById(R.id.recharge_contentrv);
        // Waits until at least one card is in the adapter, so callers can look up rows right away.
        waitFor("the cards", () -> cards.getAdapter().getItemCount() > 0);
        return choose;
    }

    private static ReportListActivity openReportList(String patient) {
        ReportChooseCardActivity choose = openChooseCard();
        row(choose.findViewById(R.id.recharge_contentrv), patient).performClick();
        return follow();
    }

    /**
     * Linear search over the server's medCards. It returns the live JsonObject, so edits through
     * it change later server answers, and it returns null when no card has that id.
     */
    private static JsonObject card(int medCardId) {
        for (JsonElement e : server.list("medCards")) {
            if (e.getAsJsonObject().get("medCardId").getAsInt() == medCardId) return e.getAsJsonObject();
        }
        return null;
    }

    private static void grantStorage() {
        // The permissions are granted on the application's shadow, so every activity of the test
        // sees them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Picks a range in the date dialog as a person turns the wheels, and confirms it. */
    private static void pickRange(ReportListActivity list, LocalDate start, LocalDate end) {
        list.findViewById(R.id.ll_report_list_choose_date).performClick();
        Dialog d = dialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(d.getWindow().getDecorView(), wheels);
        // The first three wheels found in view-tree order are taken as the start year, month and
        // day, and the next three as the end date. This relies on the dialog's layout order.
        turn(wheels.subList(0, 3), start);
        turn(wheels.subList(3, 6), end);
        withText(d.getWindow().getDecorView(), "确定").performClick();
        // Confirming must close the dialog. A dialog still showing means the range was not
        // accepted.
        assertFalse(d.isShowing());
    }

    /**
     * Turns one date's year, month and day wheels in that order, like a person scrolling them.
     */
    private static void turn(List<NumberPicker> ymd, LocalDate date) {
        int[] values = {date.getYear(), date.getMonthValue(), date.getDayOfMonth()};
        for (int i = 0; i < 3; i++) {
            NumberPicker p = ymd.get(i);
            int old = p.getValue();
            p.setValue(values[i]);
            // A value outside the picker's range would not stick, so a mismatch here means the
            // dialog's range bounds exclude the date.
            assertEquals(values[i], p.getValue());
            // NumberPicker.setValue does not notify the OnValueChangeListener, so the listener
            // from the shadow is called by hand with the old and new value.
            NumberPicker.OnValueChangeListener l = ((ShadowNumberPicker) shadowOf(p)).getOnValueChangeListener();
            if (l != null) l.onValueChange(p, old, values[i]);
        }
    }

    /**
     * Depth-first walk in child order, which gives the wheel order pickRange relies on.
     */
    private static void collect(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The row of the shown report tab that holds the text, or null. */
    private static View rowWith(ReportListActivity list, String text) {
        // Only the current page's fragment is searched. The result is null while its view is not
        // created or while its list is hidden, for example behind the empty tip.
        View page = list.fragments.get(((ViewPager) list.findViewById(R.id.viewPager)).getCurrentItem()).getView();
        RecyclerView rv = page == null ? null : page.findViewById(R.id.rcv_report_list);
        return rv != null && rv.isShown() ? row(rv, text) : null;
    }
}
