/*
 * Tests that app addresses reach the right screen from each entry point: a home banner, the QR
 * scanner, direct AppUrlParser.doAction calls from a web screen, and notification clicks through
 * PushAgent. An app address is ParseModel.PARSE_TAG plus "app/" and a page path. Each check reads
 * the Intent recorded by Host.nextStarted or the shadow application and compares its component and
 * extras through assertOpens. Table-driven tests list a page path, the expected Activity, then
 * key/value extra pairs. Push tests also empty the shadow process list to cover the case where the
 * app is not running, in which the main screen is started next to the target.
 */
package com.alrevik.chho.common.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.launcher.Host.launch;
import static stub.launcher.Host.waitFor;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alrevik.chho.R;
import com.alrevik.chho.testing.JobTest;
import com.alrevik.chho.ui.account.LoginActivity;
import com.alrevik.chho.ui.inq.doctor.homepage.InqSeekDoctorHomePageActivity;
import com.alrevik.chho.ui.inq.order.InqOrderInfoActivity;
import com.alrevik.chho.ui.inq.seek.InqOnlineInquiryActivity;
import com.alrevik.chho.ui.main.MainActivity;
import com.alrevik.chho.ui.patientreport.ChangePriceActivity;
import com.alrevik.chho.ui.patientreport.ReportChatActivity;
import com.alrevik.chho.ui.patientreport.ReportInvitationActivity;
import com.alrevik.chho.ui.recharge.RechargeOrderActivity;
import com.alrevik.chho.ui.registration.HospitalHomeActivity;
import com.alrevik.chho.ui.registration.RegistrationBchOrderInfoActivity;
import com.alrevik.chho.ui.registration.RegistrationHomeActivity;
import com.alrevik.chho.ui.registration.RegistrationQiLuOrderInfoActivity;
import com.alrevik.chho.ui.registration.report.InspectReportInfoActivity;
import com.alrevik.chho.ui.registration.report.PathologyReportInfoActivity;
import com.alrevik.chho.ui.registration.source.RegSourceDoctorActivity;
import com.alrevik.chho.ui.setting.CustomerChatActivity;
import com.alrevik.chho.ui.web.UniWebActivity;
import com.alrevik.chho.ui.web.UniWebStoreActivity;
import com.alrevik.chho.utils.ZXingUtils;
import com.google.gson.JsonElement;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stub.launcher.Host;

/** J47, J48: app addresses from banners, scanned codes and push notifications open their screens. */
public class DeepLinkJobsTest extends JobTest {

    /**
     * Prefix of every app address used here; the page path and query follow it.
     */
    private static final String PAGE = ParseModel.PARSE_TAG + "app/";

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A screen of the app that addresses are opened from (a page's openAppUrl does this). */
    private Activity host() {
        // Every doAction call in these tests uses this launched web screen as its context.
        return launch(intent(UniWebActivity.class).putExtra("web_url", server.baseUrl() + "/h5/online"));
    }

    /**
     * The extras come as alternating key and value, so an odd count throws
     * ArrayIndexOutOfBoundsException. Values are compared with equals, so types matter: HospitalId
     * 2 is an Integer while spId "19" is a String. When the Intent has no extras, every expected
     * value must be null.
     */
    private static void assertOpens(Class<? extends Activity> screen, Intent started, Object... extras) {
        assertEquals(screen.getName(), started.getComponent().getClassName());
        Bundle b = started.getExtras();
        for (int i = 0; i < extras.length; i += 2) {
            assertEquals("extra " + extras[i], extras[i + 1], b == null ? null : b.get((String) extras[i]));
        }
    }

    /** Records what the parser reports. */
    private static final class Report implements OnActionCallBack {
        /**
         * The tables expect exactly one event per address: "ok " plus the target page, or "error "
         * plus the message.
         */
        final List<String> events = new ArrayList<>();

        @Override
        public void onSuccess(ParseModel parseModel) {
            events.add("ok " + parseModel.getTargetPage());
        }

        @Override
        public void onError(ParseModel parseModel, String errorMsg) {
            events.add("error " + errorMsg);
        }
    }

    @Test
    public void aHomeBannerWithAnAppAddressOpensItsScreen() {
        // The first article's contentUrl is replaced before the main screen starts, so the banner
        // loads the app address. The wait is for two banner items.
        JsonElement first = server.list("articles").get(0);
        first.getAsJsonObject().addProperty("contentUrl", PAGE + "doctorHome/2001");
        MainActivity main = startMain();
        BGABanner banner = main.findViewById(R.id.bga_guide_pop_banner);
        waitFor("the banner", () -> banner.getItemCount() == 2);
        ViewPager pages = null;
        // The banner's pager is found by type among its children; if there were several, the last
        // one would be kept.
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i) instanceof ViewPager) pages = (ViewPager) banner.getChildAt(i);
        }
        pages.getChildAt(0).performClick();
        // The address gives no hospital, yet HospitalId 1 is expected, just as regOrder without
        // hospid gets hosp_id 1.
        assertOpens(RegSourceDoctorActivity.class, Host.nextStarted(), "DoctorId", 2001, "HospitalId", 1);
    }

    /** Points the camera stand-in at the picture. */
    private static void camera(Bitmap picture, File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("camera.picture", file.getPath());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCodeScannedFromTheHomeTabOpensItsScreen() throws IOException {
        MainActivity main = startMain();
        File file = File.createTempFile("camera", ".png");
        // A plain white 300×300 picture comes first, so the scanner has nothing to read.
        Bitmap blank = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        camera(blank, file);
        main.findViewById(R.id.iv_home_scan).performClick();
        Intent scan = Host.nextStarted();
        Activity scanner = launch(scan);
        Host.settle(600);
        // No code in the picture: the scanner keeps waiting and nothing opens.
        assertFalse(scanner.isFinishing());
        assertNull(shadowOf((android.app.Application) app()).getNextStartedActivity());

        // The same file is overwritten with a QR code of the hospital address; the scanner
        // finishing shows that it read the code.
        camera(ZXingUtils.createQRImage(PAGE + "hospitalHome/2", 300), file);
        waitFor("the code to be read", scanner::isFinishing);
        // The scanner's result is handed to the main screen by hand, which then opens the address
        // it carries.
        shadowOf(main).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertOpens(HospitalHomeActivity.class, Host.nextStarted(), "HospitalId", 2);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void everyPageOfAnAppAddressOpensItsScreenWithItsParameters() {
        Activity host = host();
        // Each row gives the page path, the expected screen and extra pairs. Without hospid a
        // regOrder goes to the Bch screen with hosp_id 1; hospid=2 picks the QiLu screen, and an
        // empty from= changes nothing. In doctorHome/2003-7 only 2003 becomes DoctorId. The
        // invite's userId is a String while its other ids are ints.
        Object[][] pages = {
                {"regHome", RegistrationHomeActivity.class},
                {"inqHome", InqOnlineInquiryActivity.class},
                {"hospitalHome/2", HospitalHomeActivity.class, "HospitalId", 2},
                {"regOrder/R100", RegistrationBchOrderInfoActivity.class, "order_id", "R100", "hosp_id", 1},
                {"regOrder/R200?hospid=2", RegistrationQiLuOrderInfoActivity.class, "order_id", "R200", "hosp_id", 2},
                {"regOrder/R200?hospid=2&from=", RegistrationQiLuOrderInfoActivity.class, "order_id", "R200", "hosp_id", 2},
                {"inqOrder/I300", InqOrderInfoActivity.class, "order_id", "I300"},
                {"surveyOrder/S400", InqOrderInfoActivity.class, "order_id", "S400"},
                {"login", LoginActivity.class},
                {"doctorHome/2002", RegSourceDoctorActivity.class, "DoctorId", 2002},
                {"doctorHome/2003-7", RegSourceDoctorActivity.class, "DoctorId", 2003},
                {"invitePatCheckIn/15?doctorId=2001&patId=301&userId=1001", ReportInvitationActivity.class,
                        "inviteId", 15, "doctorId", 2001, "patId", 301, "userId", "1001"},
                {"checkInStaticPage/C16", ReportChatActivity.class, "orderId", "C16"},
                {"pacsReport/P17", InspectReportInfoActivity.class, "reportId", "P17"},
                {"pathologyReport/B18", PathologyReportInfoActivity.class, "reportId", "B18"},
                {"specialPackageInfo/19", ChangePriceActivity.class, "spId", "19"},
                {"rechargeOrder/RC20", RechargeOrderActivity.class, "rechargeOrderId", "RC20"},
                {"customerService", CustomerChatActivity.class},
                {"doctorRegHome/2001?deptId=101&hospitalId=1", RegSourceDoctorActivity.class,
                        "DoctorId", 2001, "DeptId", 101, "HospitalId", 1},
        };
        for (Object[] page : pages) {
            Report report = new Report();
            // false turns scan mode off, and the Report collects the callbacks.
            AppUrlParser.doAction(host, PAGE + page[0], false, report);
            // The extras are the row minus its first two entries.
            Object[] extras = new Object[page.length - 2];
            System.arraycopy(page, 2, extras, 0, extras.length);
            assertOpens((Class<? extends Activity>) page[1], Host.nextStarted(), extras);
            // The expected event is "ok" plus the path's first segment, cut at "/" or "?"; for
            // example "invitePatCheckIn/15?doctorId=…" gives "invitePatCheckIn".
            assertEquals(Collections.singletonList("ok " + ((String) page[0]).split("[/?]")[0]), report.events);
        }

        // The tab pages need nothing opened; an unknown page and a text that is no address are refused.
        for (String quiet : new String[]{"home", "msgCenter"}) {
            // The two-argument form takes no callback; home and msgCenter must start no Activity.
            AppUrlParser.doAction(host, PAGE + quiet);
            assertNull(shadowOf((android.app.Application) app()).getNextStartedActivity());
        }
        Report unknown = new Report();
        AppUrlParser.doAction(host, PAGE + "nowhere", false, unknown);
        assertEquals("[error 无效的targetPage]", unknown.events.toString());
        Report notAnAddress = new Report();
        // A text without the prefix is reported as "url 不合法:" followed by the text unchanged.
        AppUrlParser.doAction(host, "regHome", false, notAnAddress);
        assertEquals("[error url 不合法:regHome]", notAnAddress.events.toString());
    }

    @Test
    public void webAddressesOpenTheMallTheBrowserOrTheAppsWebPage() {
        Activity host = host();
        // A leading "*" sends the rest to the store screen under UNI_WEB_LOAD_URL with the star
        // removed. "#" makes an ACTION_VIEW Intent for the plain URL, and a bare web URL opens the
        // app's web screen under web_url.
        AppUrlParser.doAction(host, "*" + server.baseUrl() + "/h5/mall/goods/1");
        assertOpens(UniWebStoreActivity.class, Host.nextStarted(), UniWebStoreActivity.UNI_WEB_LOAD_URL, server.baseUrl() + "/h5/mall/goods/1");
        AppUrlParser.doAction(host, "#https://www.hospital.example/");
        Intent browser = Host.nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.hospital.example/", browser.getDataString());
        AppUrlParser.doAction(host, server.baseUrl() + "/h5/article/2");
        assertOpens(UniWebActivity.class, Host.nextStarted(), "web_url", server.baseUrl() + "/h5/article/2");
    }

    @Test
    public void aScannedCodeUsesTheCodeAddress() {
        Activity host = host();
        // In scan mode the address uses PARSE_TAG_SCAN followed by "/page", and it opens the same
        // screen as the app address.
        AppUrlParser.doAction(host, ParseModel.PARSE_TAG_SCAN + "/hospitalHome/2", true);
        assertOpens(HospitalHomeActivity.class, Host.nextStarted(), "HospitalId", 2);
        // In scan mode a web address is no app address.
        Report report = new Report();
        // A web URL that is accepted outside scan mode is refused in scan mode, with the same
        // error text as any other non-address.
        AppUrlParser.doAction(host, server.baseUrl() + "/h5/article/2", true, report);
        assertEquals("[error url 不合法:" + server.baseUrl() + "/h5/article/2]", report.events.toString());
    }

    @Test
    public void aConversationAddressConnectsTheChatFirst() {
        // Logs in first. The path's 88 becomes KEY_IM_SESSION_ID, and sessionType 0 gives a rong:
        // URI whose path is /conversation/private, with the targetId kept as a query parameter.
        login();
        Activity host = host();
        AppUrlParser.doAction(host, PAGE + "sessionConversation/88?sessionType=0&targetId=d2001&doctorName=王明");
        Intent chat = Host.nextStarted();
        assertEquals("rong", chat.getData().getScheme());
        assertEquals("/conversation/private", chat.getData().getPath());
        assertEquals("d2001", chat.getData().getQueryParameter("targetId"));
        assertEquals(88, chat.getIntExtra("KEY_IM_SESSION_ID", 0));
    }

    /** A push opens the main screen with the target over it (both started at once); the target. */
    private static Intent overMain() {
        // Takes the next two started Intents in either order. The one for MainActivity must carry
        // FLAG_ACTIVITY_NEW_TASK, and the other is returned. If neither is the main screen, the
        // assertTrue fails.
        Intent a = Host.nextStarted(), b = Host.nextStarted();
        Intent main = isMain(a) ? a : b;
        assertTrue(isMain(main));
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return main == a ? b : a;
    }

    private static boolean isMain(Intent intent) {
        return intent.getComponent() != null && intent.getComponent().getClassName().equals(MainActivity.class.getName());
    }

    private static UMessage push(String url) {
        UMessage msg = new UMessage();
        // GO_URL makes the click open the message's url field.
        msg.after_open = UMessage.NOTIFICATION_GO_URL;
        msg.url = url;
        return msg;
    }

    @Test
    public void aPushWithAnAddressOpensItsScreenOverTheMainScreen() {
        startMain();
        PushAgent.clickNotification(app(), push(PAGE + "doctorHome/2001-3"));
        // Unlike doAction, which opens RegSourceDoctorActivity for doctorHome, a push opens
        // InqSeekDoctorHomePageActivity and splits 2001-3 into act_id 2001 and act_team_id 3.
        assertOpens(InqSeekDoctorHomePageActivity.class, overMain(), "act_id", 2001, "act_team_id", 3);
    }

    @Test
    public void aPushWhileTheAppIsNotRunningStartsItWithTheScreen() {
        startMain();
        ActivityManager am = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
        // An empty process list makes the app look as if it is not running. The address then
        // travels in the custom field under GO_CUSTOM.
        shadowOf(am).setProcesses(Collections.emptyList());
        UMessage msg = new UMessage();
        msg.after_open = UMessage.NOTIFICATION_GO_CUSTOM;
        msg.custom = PAGE + "inqOrder/I300";
        PushAgent.clickNotification(app(), msg);
        assertOpens(InqOrderInfoActivity.class, overMain(), "order_id", "I300");
    }

    /** The intents of this screen among those started since the last look: exactly one. */
    private static Intent startedOnce(Class<? extends Activity> screen) {
        // Drains every started Intent and keeps those for the given screen. Exactly one must
        // match, so a duplicate launch fails, and the next call starts from an empty queue.
        List<Intent> found = new ArrayList<>();
        for (Intent i; (i = shadowOf((android.app.Application) app()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) found.add(i);
        }
        assertEquals(screen.getSimpleName(), 1, found.size());
        return found.get(0);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pushedAppPagesOpenOnceWithTheAppRunningOrNot() {
        login();
        startMain();
        PushAgent.clickNotification(app(), push(PAGE + "sessionConversation/801?sessionType=0&targetId=d2001&doctorName=王明"));
        Intent chat = Host.nextStarted();
        while (chat.getData() == null) chat = Host.nextStarted();
        assertEquals("/conversation/private", chat.getData().getPath());
        assertEquals(801, chat.getIntExtra("KEY_IM_SESSION_ID", 0));

        Object[][] pages = {
                {"regOrder/R7001", RegistrationBchOrderInfoActivity.class, "order_id", "R7001", "hosp_id", 1},
                {"regOrder/R7002?hospid=2", RegistrationQiLuOrderInfoActivity.class, "order_id", "R7002", "hosp_id", 2},
                {"checkInStaticPage/C16", ReportChatActivity.class, "orderId", "C16"},
                {"pacsReport/P17", InspectReportInfoActivity.class, "reportId", "P17"},
                {"pathologyReport/B4321", PathologyReportInfoActivity.class, "reportId", "B4321"},
                {"specialPackageInfo/6001", ChangePriceActivity.class, "spId", "6001"},
        };
        // The table runs twice: once with the app running, then with the process list emptied.
        // Once emptied, it stays empty for the rest of the test.
        for (boolean running : new boolean[]{true, false}) {
            if (!running) {
                ActivityManager am = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
                shadowOf(am).setProcesses(Collections.emptyList());
            }
            for (Object[] page : pages) {
                PushAgent.clickNotification(app(), push(PAGE + page[0]));
                Object[] extras = new Object[page.length - 2];
                System.arraycopy(page, 2, extras, 0, extras.length);
                assertOpens((Class<? extends Activity>) page[1], startedOnce((Class<? extends Activity>) page[1]), extras);
            }
        }
    }

    @Test
    public void pushedWebAddressesOpenTheirPagesOrTheBrowser() {
        startMain();
        // Each web form is checked in both states, and each one must come with the main screen
        // started alongside it.
        for (boolean running : new boolean[]{true, false}) {
            if (!running) {
                ActivityManager am = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
                shadowOf(am).setProcesses(Collections.emptyList());
            }
            PushAgent.clickNotification(app(), push(server.baseUrl() + "/h5/article/1"));
            assertOpens(UniWebActivity.class, overMain(), "web_url", server.baseUrl() + "/h5/article/1");
            PushAgent.clickNotification(app(), push("*" + server.baseUrl() + "/h5/mall"));
            assertOpens(UniWebStoreActivity.class, overMain(), UniWebStoreActivity.UNI_WEB_LOAD_URL, server.baseUrl() + "/h5/mall");
            PushAgent.clickNotification(app(), push("#https://www.hospital.example/"));
            Intent browser = overMain();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals("https://www.hospital.example/", browser.getDataString());
        }
    }
}
