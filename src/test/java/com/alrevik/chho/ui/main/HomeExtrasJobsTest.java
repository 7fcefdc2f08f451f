/*
 * Robolectric tests for the home screen's extras: the news lists, grey mode, large-font and
 * language switches that take effect after a restart, the special clinics, and the centre button's
 * two popup entries. defineString changes the server's defined strings before startMain, so the
 * app loads the new value. forgetDefinedStrings clears the cached DefineStringHelper instance so
 * the strings have to be fetched again. restartWithYes answers the restart dialog and launches the
 * MainActivity intent the app starts. The popup entries pass through ExcessiveActivity, whose
 * delay afterTheTransition runs out on the main looper.
 */
package com.alrevik.chho.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.launcher.Host.launch;
import static stub.launcher.Host.waitFor;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alrevik.chho.R;
import com.alrevik.chho.common.constant.DefineStringHelper;
import com.alrevik.chho.testing.JobTest;
import com.alrevik.chho.ui.inq.seek.InqSeekDoctorActivity;
import com.alrevik.chho.ui.main.activity.HomeMoreNewsActivity;
import com.alrevik.chho.ui.main.fragment.HomeBchFragment;
import com.alrevik.chho.ui.registration.RegAgreementWebViewActivity;
import com.alrevik.chho.ui.registration.source.RegSourceDeptActivity;
import com.alrevik.chho.ui.web.UniWebStoreActivity;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

import stub.launcher.Host;

/** J11–J14, J16, J19, J20: the home screen's extras, the centre button's two entries. */
public class HomeExtrasJobsTest extends JobTest {

    /** The defined strings are kept for the process once loaded; this forgets them. */
    static void forgetDefinedStrings() throws Exception {
        // Reflection reaches the static sInstance field whatever its access modifier. set(null,
        // null) writes a static field, so the receiver is null.
        Field instance = DefineStringHelper.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Changes one of the server's defined strings. */
    static void defineString(String name, String value) {
        // The list is keyed by the endpoint path. Every entry with the name gets the new value,
        // and an unknown name changes nothing without failing. It must run before startMain so the
        // app loads the changed value.
        for (JsonElement e : server.list("/pub/q/common/getCliDefinedStrings")) {
            if (e.getAsJsonObject().get("name").getAsString().equals(name)) {
                e.getAsJsonObject().addProperty("value", value);
            }
        }
    }

    private static RecyclerView newsList(View page) {
        // Each news page, and the home's news pager, holds its list under the same id, so one
        // helper serves both screens.
        return page.findViewById(R.id.rv_home_bottom_news);
    }

    private static View homeView(MainActivity main) {
        // Finds the home page among the main screen's fragments, and fails the test if none is a
        // HomeBchFragment.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeBchFragment) return f.getView();
        }
        throw new AssertionError("no home page");
    }

    /** Answers "是" to the restart question and opens the screen again as the restart does. */
    private static MainActivity restartWithYes(MainActivity main) {
        Dialog question = Host.dialog();
        // Checks the dialog's title text before answering, so a different dialog fails here
        // instead of being confirmed.
        assertEquals("重启APP后版本切换生效，是否重新启动？",
                ((TextView) question.findViewById(R.id.comm_dialog_title_tv)).getText().toString());
        Host.withText(question.getWindow().getDecorView(), "是").performClick();
        Intent again = Host.nextStarted();
        // Answering "是" finishes the current screen and starts a fresh MainActivity, which is
        // launched and given 300 ms to settle.
        assertTrue(main.isFinishing());
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
        MainActivity restarted = launch(again);
        Host.settle(300);
        return restarted;
    }

    private static View popupEntry(MainActivity main, int id) {
        // The centre button shows a popup, and the entry with the given id is taken from the
        // latest popup window.
        main.findViewById(R.id.lin_go_futang).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView().findViewById(id);
    }

    /** The transition screen waits 1.5 s before it goes on. */
    private static void afterTheTransition() {
        // 1600 ms covers the 1.5 s wait with 100 ms to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
    }

    @Test
    public void moreNewsShowsEveryArticleOfTheGroup() {
        MainActivity main = startMain();
        RecyclerView homeNews = newsList(main.findViewById(R.id.vp_bottom_news));
        waitFor("the home news", () -> homeNews.getAdapter() != null);
        // The home list shows 5 articles, while the first page of the more-news screen shows 6.
        assertEquals(5, homeNews.getAdapter().getItemCount());

        main.findViewById(R.id.tv_news_more).performClick();
        Intent next = Host.nextStarted();
        assertEquals(HomeMoreNewsActivity.class.getName(), next.getComponent().getClassName());
        HomeMoreNewsActivity more = launch(next);
        ViewPager pager = more.findViewById(R.id.vpsv_home_more_news);
        waitFor("the news pages", () -> pager.getAdapter() != null && pager.getChildCount() > 0
                && newsList(pager.getChildAt(0)).getAdapter() != null);
        // The first page is only read after the pager has an adapter, a child view and a list
        // adapter on that child.
        assertEquals(6, newsList(pager.getChildAt(0)).getAdapter().getItemCount());
    }

    @Test
    public void theHomeTurnsGreyWhenTheServerSaysSo() {
        // Set before startMain so the home loads with the grey flag on.
        defineString("index_changeto_grey", "1");
        MainActivity main = startMain();
        View home = homeView(main);
        // A hardware layer on the home fragment's view is taken as the sign that grey was applied.
        waitFor("the grey home", () -> home.getLayerType() == View.LAYER_TYPE_HARDWARE);
    }

    @Test
    public void largeFontModeSwitchesAfterTheRestartAndBack() {
        MainActivity main = startMain();
        assertEquals("敬老版", ((TextView) main.findViewById(R.id.tv_home_font_adjust)).getText().toString());
        main.findViewById(R.id.lin_home_font_adjust).performClick();
        MainActivity large = restartWithYes(main);
        // After the restart the configuration's fontScale is 1.25, and the switch then offers the
        // standard mode. A second switch brings the scale back to 1.0.
        assertEquals(1.25f, large.getResources().getConfiguration().fontScale, 0.001f);
        assertEquals("标准版", ((TextView) large.findViewById(R.id.tv_home_font_adjust)).getText().toString());

        large.findViewById(R.id.lin_home_font_adjust).performClick();
        MainActivity standard = restartWithYes(large);
        assertEquals(1.0f, standard.getResources().getConfiguration().fontScale, 0.001f);
        assertEquals("敬老版", ((TextView) standard.findViewById(R.id.tv_home_font_adjust)).getText().toString());
    }

    @Test
    public void theInternationalVersionShowsEnglishNewsTitlesAfterTheRestart() {
        MainActivity main = startMain();
        assertEquals("国际版", ((TextView) main.findViewById(R.id.tv_home_font_language)).getText().toString());
        main.findViewById(R.id.lin_home_font_language).performClick();
        MainActivity english = restartWithYes(main);
        assertEquals("中文版", ((TextView) english.findViewById(R.id.tv_home_font_language)).getText().toString());
        // In the international version the new-registration tip is gone and the first news tab's
        // custom view shows the English title.
        assertEquals(View.GONE, english.findViewById(R.id.tv_home_new_reg_tips).getVisibility());
        TabLayout tabs = english.findViewById(R.id.tl_bottom_news_title);
        waitFor("the news tabs", () -> tabs.getTabCount() > 0);
        assertEquals("Hospital news",
                ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tv_tab_news_text)).getText().toString());
    }

    @Test
    public void aSpecialClinicOpensItsDepartmentsSchedule() {
        login();
        MainActivity main = startMain();
        main.findViewById(R.id.lin_home_new_zbmz).performClick();
        Intent agreementIntent = Host.nextStarted();
        assertEquals(RegAgreementWebViewActivity.class.getName(), agreementIntent.getComponent().getClassName());
        assertEquals(1, agreementIntent.getIntExtra("act_type", 0));
        RegAgreementWebViewActivity agreement = launch(agreementIntent);
        agreement.findViewById(R.id.tv_i_agree).performClick();
        // Agreeing on the agreement screen starts the special clinic screen, which Host.follow
        // launches.
        SpecialClinicActivity clinics = Host.follow();

        RecyclerView depts = clinics.findViewById(R.id.recyclerView_left);
        RecyclerView outpatients = clinics.findViewById(R.id.recyclerView_right);
        // Waits until the three departments are both in the adapter and laid out as child views,
        // so getChildAt(1) below has a row to click.
        waitFor("the departments", () -> depts.getAdapter().getItemCount() == 3 && depts.getChildCount() == 3);
        assertEquals(2, outpatients.getAdapter().getItemCount());
        assertNotNull(Host.withText(outpatients, "哮喘专病门诊"));

        // Picking the second department replaces the two clinics of the first with one clinic.
        depts.getChildAt(1).performClick();
        waitFor("the second department's clinics", () -> Host.withText(outpatients, "炎症性肠病门诊") != null);
        assertEquals(1, outpatients.getAdapter().getItemCount());
        ((View) Host.withText(outpatients, "炎症性肠病门诊").getParent()).performClick();
        Intent schedule = Host.nextStarted();
        assertEquals(RegSourceDeptActivity.class.getName(), schedule.getComponent().getClassName());
        assertEquals(1, schedule.getIntExtra("HospitalId", 0));
        assertEquals(1201, schedule.getIntExtra("DeptId", 0));
        // The schedule intent carries hospital 1, department 1201, query department 102, the
        // clinic's name and introduction, and act_type 1.
        assertEquals(102, schedule.getIntExtra("QueryDoctorDeptId", 0));
        assertEquals("炎症性肠病门诊", schedule.getStringExtra("DeptName"));
        assertEquals("诊治儿童炎症性肠病。", schedule.getStringExtra("introduce"));
        assertEquals(1, schedule.getIntExtra("act_type", 0));
    }

    @Test
    public void preConsultationOpensTheConsultationHub() {
        login();
        MainActivity main = startMain();
        popupEntry(main, R.id.lin_inq).performClick();
        Intent transition = Host.nextStarted();
        // The pre-consultation entry starts the transition screen with type 1. Once the delay runs
        // out, that screen opens InqSeekDoctorActivity and finishes.
        assertEquals(1, transition.getIntExtra("type", 0));
        ExcessiveActivity excessive = launch(transition);
        afterTheTransition();
        assertEquals(InqSeekDoctorActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        assertTrue(excessive.isFinishing());
    }

    @Test
    public void thePharmacyMallOpensAlsoBeforeTheDefinedStringsAreKnown() throws Exception {
        MainActivity main = startMain();
        popupEntry(main, R.id.lin_pharmacy).performClick();
        Intent transition = Host.nextStarted();
        // The mall entry uses type 2. The defined strings are forgotten only after the click and
        // before the transition screen launches, so that screen starts with nothing cached and
        // must still reach the mall at the server's /h5/mall.
        assertEquals(2, transition.getIntExtra("type", 0));
        forgetDefinedStrings();
        ExcessiveActivity excessive = launch(transition);
        afterTheTransition();
        Intent mall = Host.nextStarted();
        assertEquals(UniWebStoreActivity.class.getName(), mall.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/h5/mall", mall.getStringExtra(UniWebStoreActivity.UNI_WEB_LOAD_URL));
        assertTrue(excessive.isFinishing());
    }
}
