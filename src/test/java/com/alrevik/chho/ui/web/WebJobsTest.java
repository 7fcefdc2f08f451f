/*
 * Robolectric tests that drive the app's web screens. Each test launches a screen with an address
 * or HTML text in its intent and checks what the WebView loaded through its shadow. It then acts
 * as a page would, either by calling the registered JS bridge objects through WebPages.js, which
 * runs the call on a looper thread and then lets the app settle, or by calling the screen's
 * WebViewClient hooks directly. Outcomes are read back from the shadow WebView (last URL, headers,
 * data), from started activities, toasts and activity results. The tests that call login() first
 * depend on a stored user; the one that skips it checks the logged-out answer.
 */
package com.alrevik.chho.ui.web;

import static com.alrevik.chho.ui.web.WebPages.bridge;
import static com.alrevik.chho.ui.web.WebPages.js;
import static com.alrevik.chho.ui.web.WebPages.map;
import static com.alrevik.chho.ui.web.WebPages.md5;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.launcher.Host.launch;
import static stub.launcher.Host.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zq.mobile.common.appinfo.AppInfoUtil;
import cn.zq.mobile.common.retrofit.bean.UserInfo;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.R;
import com.alrevik.chho.testing.JobTest;
import com.alrevik.chho.ui.account.LoginActivity;
import com.alrevik.chho.ui.protocol.ProtocolActivity;
import com.alrevik.chho.ui.registration.RegDoctorInfoActivity;
import com.alrevik.chho.ui.registration.RegistrationHomeActivity;
import com.alrevik.chho.ui.registration.source.RegSourceDoctorActivity;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.views.CommonTitleView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stub.launcher.Host;

/** J41, J43–J46: the app's web screens, their addresses and headers, and their JS bridges. */
public class WebJobsTest extends JobTest {

    /**
     * The UniWeb, insurance, shoe pad and download screens all show their page in the view with
     * this id, so the helpers below can share it.
     */
    private static WebView web(Activity screen) {
        return screen.findViewById(R.id.web_content_wv);
    }

    /**
     * The shadow records javascript: URLs passed to loadUrl too, so later checks see script calls
     * the app makes into the page (getHeaderParams, closeWePay, jump) through this same value.
     */
    private static String loaded(Activity screen) {
        return shadowOf(web(screen)).getLastLoadedUrl();
    }

    /**
     * Compares only the class name of the explicit component; an intent with no component fails
     * with a NullPointerException rather than an assertion message.
     */
    private static void assertStarted(Class<? extends Activity> screen, Intent started) {
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    /** The page opened as a banner or "open the page" link opens it. */
    private UniWebActivity page(String path) {
        // The address goes under the "web_url" extra and is prefixed with the test server's base
        // URL, so the page counts as the app's own host for the user checks below.
        Intent intent = intent(UniWebActivity.class).putExtra("web_url", server.baseUrl() + path);
        UniWebActivity page = launch(intent);
        assertEquals(server.baseUrl() + path, loaded(page));
        return page;
    }

    @Test
    public void aWebPageLoadsItsAddressAndGetsTheUserAndTheTitleBarFromTheBridge() throws Exception {
        // Stores a user with id 1001; without it getUinfo answers differently, as the logged-out
        // test shows.
        login();
        UniWebActivity page = page("/h5/article/1");
        // "cwv" is the name the screen registers its bridge under; bridge() casts without a check,
        // so a wrong type fails with ClassCastException here.
        UniWebActivity.UniRedJavascriptInterface cwv = bridge(web(page), "cwv");

        UserInfo user = CommonSharePreference.getUserInfo();
        // getUinfo returns text like "{k=v, ...}", which map() splits on ", " and the first "=" of
        // each pair.
        Map<String, String> uinfo = map(js(cwv::getUinfo));
        assertEquals("1001", uinfo.get("x-ftweb-userid"));
        assertEquals(user.sessionid, uinfo.get("x-ftweb-sessionid"));
        // The signature is the lowercase hex MD5 of userid, "::", sessionid; for user 1001 and
        // session s that is md5("1001::s").
        assertEquals(md5("1001::" + user.sessionid), uinfo.get("x-ftweb-signature"));
        assertEquals(PHONE, uinfo.get("x-ftweb-mobile"));
        assertEquals("android", uinfo.get("x-ftweb-appos"));
        assertEquals(AppInfoUtil.getAppVersion(page), uinfo.get("x-ftweb-version"));
        assertEquals(AppInfoUtil.getAppVersion(page), map(js(cwv::getVersion)).get("x-ftweb-version"));
        assertEquals("1001", js(cwv::getUserid));
        // A page of another host, reached from this one, gets no user.
        WebViewClient client = shadowOf(web(page)).getWebViewClient();
        // Calling onPageStarted directly stands for a navigation: after a foreign host starts, the
        // same bridge answers "--" for the session and "" for the userid. Starting a server page
        // again brings the user back, so the answer follows the latest started page, not the
        // launch address.
        client.onPageStarted(web(page), "https://elsewhere.example/page", null);
        assertEquals("--", map(js(cwv::getUinfo)).get("x-ftweb-sessionid"));
        assertEquals("", js(cwv::getUserid));
        client.onPageStarted(web(page), server.baseUrl() + "/h5/article/2", null);
        assertEquals("1001", js(cwv::getUserid));

        CommonTitleView title = page.findViewById(R.id.ctv_uni_title);
        // The bridge call runs off the main thread, so visibility is read only after js() has let
        // the main looper act.
        js(cwv::hideNavigationBar);
        assertEquals(View.GONE, title.getVisibility());
        js(cwv::showNavigationBar);
        assertEquals(View.VISIBLE, title.getVisibility());
    }

    @Test
    public void theBridgeOpensDoctorsAppPagesAndTheDownloadPage() {
        // No login here; opening app screens from the bridge does not need a user.
        UniWebActivity page = page("/h5/online");
        UniWebActivity.UniRedJavascriptInterface cwv = bridge(web(page), "cwv");

        // Each doctor call passes its id as the int extra "DoctorId".
        js(() -> cwv.openDoctorHome(2001));
        Intent doctor = Host.nextStarted();
        assertStarted(RegSourceDoctorActivity.class, doctor);
        assertEquals(2001, doctor.getIntExtra("DoctorId", 0));
        js(() -> cwv.openInqDoctorHome(2002));
        assertEquals(2002, Host.nextStarted().getIntExtra("DoctorId", 0));

        // The doctor id arrives as a string and is read back as int 2003; the type argument 1
        // yields act_type 2.
        js(() -> cwv.connectDoctor("2003", 1));
        Intent connect = Host.nextStarted();
        assertStarted(RegDoctorInfoActivity.class, connect);
        assertEquals(2003, connect.getIntExtra("DoctorId", 0));
        assertEquals(2, connect.getIntExtra("act_type", 0));

        // An empty doctor id with type 2 opens the download screen at the server's /h5/futang page
        // instead of a doctor page.
        js(() -> cwv.connectDoctor("", 2));
        Intent download = Host.nextStarted();
        assertStarted(DownloadAppWebActivity.class, download);
        assertEquals(server.baseUrl() + "/h5/futang", download.getStringExtra("web_url"));

        // The app URL is on a host other than the test server's, and its path /app/regHome is what
        // selects the registration home screen.
        js(() -> cwv.openAppUrl("https://app.host.example/app/regHome"));
        assertStarted(RegistrationHomeActivity.class, Host.nextStarted());
    }

    @Test
    public void withNobodyLoggedInGetUinfoOpensTheLoginAndGivesNothing() {
        UniWebActivity page = page("/h5/online");
        UniWebActivity.UniRedJavascriptInterface cwv = bridge(web(page), "cwv");
        // Logged out, getUinfo returns an empty string rather than map text, so map() must not be
        // applied to it; it also opens the login screen for result with request code 19.
        assertEquals("", js(cwv::getUinfo));
        ShadowActivity.IntentForResult login = shadowOf(page).getNextStartedActivityForResult();
        assertStarted(LoginActivity.class, login.intent);
        assertEquals(19, login.requestCode);
    }

    @Test
    public void textThatIsNoAddressIsShownAsThePageAndPhoneLinksDial() {
        // The "web_url" extra here is HTML rather than an address, and the screen passes it to
        // loadDataWithBaseURL.
        UniWebActivity page = launch(intent(UniWebActivity.class).putExtra("web_url", "<p>就诊须知</p>"));
        assertEquals("<p>就诊须知</p>", shadowOf(web(page)).getLastLoadDataWithBaseURL().data);
        WebViewClient client = shadowOf(web(page)).getWebViewClient();
        // True means the WebView does not load the tel: link itself; the screen starts an
        // ACTION_VIEW intent with the same data instead.
        assertTrue(client.shouldOverrideUrlLoading(web(page), "tel:01012345678"));
        Intent dial = Host.nextStarted();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:01012345678", dial.getDataString());
    }

    @Test
    public void aSharedArticleIsReportedThroughTheShareListener() throws Exception {
        UniWebActivity page = page("/h5/article/1");
        List<String> reports = new ArrayList<>();
        // The private field "shareListener" is replaced by reflection before sharing, so the list
        // records exactly the callbacks the share flow fires; renaming the field breaks this with
        // NoSuchFieldException.
        Field listener = UniWebActivity.class.getDeclaredField("shareListener");
        listener.setAccessible(true);
        listener.set(page, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                reports.add("start " + platform);
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                reports.add("result " + platform);
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                reports.add("error " + platform);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                reports.add("cancel " + platform);
            }
        });
        UniWebActivity.UniRedJavascriptInterface cwv = bridge(web(page), "cwv");
        js(() -> cwv.shareArticleURL(server.baseUrl() + "/h5/article/1"));
        // The share panel is a dialog that may appear later, so the test polls until it exists and
        // holds the WeChat button.
        waitFor("the share panel", () -> Host.dialog() != null && Host.dialog().findViewById(R.id.image_umeng_wechat) != null);
        Host.dialog().findViewById(R.id.image_umeng_wechat).performClick();
        // In the test environment a WeChat share starts and then errors; neither result nor cancel
        // is reported.
        assertEquals("[start WEIXIN, error WEIXIN]", reports.toString());
    }

    @Test
    public void theInsurancePageGetsTheUserAfterLoadingAndHandsPaymentsToTheirApps() throws Exception {
        login();
        String home = server.baseUrl() + "/h5/insurance";
        // As the mall opens it.
        InsuranceWebActivity insurance = launch(intent(InsuranceWebActivity.class).putExtra(InsuranceWebActivity.UNI_WEB_LOAD_URL, home));
        assertEquals(home, loaded(insurance));
        // The first load carries a Referer header naming the payment test host.
        assertEquals("https://paytest.example/", shadowOf(web(insurance)).getLastAdditionalHttpHeaders().get("Referer"));

        WebViewClient client = shadowOf(web(insurance)).getWebViewClient();
        // Finishing a server page makes the screen load getHeaderParams with userid, sessionid,
        // signature, phone and "android" in that order; for a foreign host all four user values
        // become "--".
        client.onPageFinished(web(insurance), home);
        UserInfo user = CommonSharePreference.getUserInfo();
        assertEquals("javascript:getHeaderParams('1001','" + user.sessionid + "','" + md5("1001::" + user.sessionid)
                + "','" + PHONE + "','android')", loaded(insurance));
        client.onPageFinished(web(insurance), "https://elsewhere.example/page");
        assertEquals("javascript:getHeaderParams('--','--','--','--','android')", loaded(insurance));

        // A weixin: pay link is intercepted, and the toast says WeChat is missing; nothing in this
        // test installs it.
        assertTrue(client.shouldOverrideUrlLoading(web(insurance), "weixin://wap/pay?prepayid=1"));
        assertEquals("未安装微信，无法使用微信支付", ShadowToast.getTextOfLatestToast());

        // An alipays: link is started as an intent with the same data. After that the result page
        // load is delayed on the main looper, and idleFor(1100 ms) advances its clock far enough.
        assertTrue(client.shouldOverrideUrlLoading(web(insurance), "alipays://platformapi/startApp?appId=1"));
        assertEquals("alipays://platformapi/startApp?appId=1", Host.nextStarted().getDataString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(server.baseUrl() + "/h5/insurance/payresult", loaded(insurance));
        // On the payment result the page itself handles back.
        insurance.onBackPressed();
        assertEquals("javascript:closeWePay()", loaded(insurance));
        assertFalse(insurance.isFinishing());

        // This screen registers its own bridge type under "chho", and its close() finishes the
        // activity.
        InsuranceWebActivity.UniRedJavascriptInterface chho = bridge(web(insurance), "chho");
        js(chho::close);
        assertTrue(insurance.isFinishing());
    }

    @Test
    public void theShoePadShopHandsPaymentsOnAndShowsTheResultPage() {
        // No login: the user id and OS travel in the shop address's query instead.
        String shop = server.baseUrl() + "/h5/shoepad?userid=1001&appos=Android";
        SmellyShoePadWebActivity pad = launch(intent(SmellyShoePadWebActivity.class).putExtra(SmellyShoePadWebActivity.UNI_WEB_LOAD_URL, shop));
        assertEquals(shop, loaded(pad));

        SmellyShoePadWebActivity.UniRedJavascriptInterface cwv = bridge(web(pad), "cwv");
        // The second call's server address is what shows after payment, so the javascript: value
        // passed first never becomes the result page.
        js(() -> cwv.payResultFailUrl("javascript:alert(1)"));
        js(() -> cwv.payResultFailUrl(server.baseUrl() + "/h5/shoepad/result"));
        WebViewClient client = shadowOf(web(pad)).getWebViewClient();
        // Here a weixin: link is started as an intent, where the insurance screen showed a toast.
        assertTrue(client.shouldOverrideUrlLoading(web(pad), "weixin://wap/pay?prepayid=2"));
        assertEquals("weixin://wap/pay?prepayid=2", Host.nextStarted().getDataString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(server.baseUrl() + "/h5/shoepad/result", loaded(pad));
        // False lets the WebView load ordinary server pages itself.
        assertFalse(client.shouldOverrideUrlLoading(web(pad), server.baseUrl() + "/h5/shoepad/item"));

        // Back is the page's to handle.
        pad.onBackPressed();
        assertEquals("javascript:jump()", loaded(pad));
        assertFalse(pad.isFinishing());
        js(cwv::close);
        assertTrue(pad.isFinishing());
    }

    @Test
    public void theDownloadPageOpensTheInstalledAppOrElseTheDownloadInTheBrowser() {
        DownloadAppWebActivity download = launch(intent(DownloadAppWebActivity.class).putExtra("web_url", server.baseUrl() + "/h5/futang"));
        assertEquals(server.baseUrl() + "/h5/futang", loaded(download));
        // With the app absent, the button opens the fixed download address in a browser through
        // ACTION_VIEW.
        download.findViewById(R.id.btn_download_app).performClick();
        Intent browser = Host.nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://app-download.example/download", browser.getDataString());

        // Once installed, the button opens it.
        String futang = "com.eldaza.futang.client";
        // Registering both the package and a launcher ResolveInfo makes a launch-intent lookup for
        // the package resolve, as it would for an installed app.
        PackageInfo info = new PackageInfo();
        info.packageName = futang;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = futang;
        launcher.activityInfo.name = futang + ".MainActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(futang), launcher);
        Host.settle(20);
        download.findViewById(R.id.btn_download_app).performClick();
        // The second click starts an activity in the installed package instead of the browser.
        assertEquals(futang, Host.nextStarted().getComponent().getPackageName());
    }

    @Test
    public void aDocumentToAgreeToReturnsTheAnswer() {
        Activity caller = page("/h5/online");
        // The final true asks for agreement; the screen is opened for result with request code
        // 10009.
        ActivityJumpUtils.openProtocol(caller, "注册协议", server.baseUrl() + "/h5/agreement", null, true);
        ShadowActivity.IntentForResult opened = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(10009, opened.requestCode);
        // The recorded intent is launched by hand, so the result can be read from the new
        // ProtocolActivity.
        ProtocolActivity agree = launch(opened.intent);
        assertEquals(server.baseUrl() + "/h5/agreement", shadowOf((WebView) agree.findViewById(R.id.wv_protocol)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, agree.findViewById(R.id.ll_agreement_ok).getVisibility());
        agree.findViewById(R.id.btn_agreement_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(agree).getResultCode());
        // Agreeing returns RESULT_OK with "resultStr" "1"; backing out of a read-only document
        // returns RESULT_CANCELED with "0".
        assertEquals("1", shadowOf(agree).getResultIntent().getStringExtra("resultStr"));

        // Given "web_content" instead of an address, the screen uses loadData, not
        // loadDataWithBaseURL, and hides the agree row.
        ProtocolActivity readOnly = launch(intent(ProtocolActivity.class).putExtra("act_title", "隐私政策")
                .putExtra("web_content", "<p>隐私政策</p>"));
        assertEquals(View.GONE, readOnly.findViewById(R.id.ll_agreement_ok).getVisibility());
        assertEquals("<p>隐私政策</p>", shadowOf((WebView) readOnly.findViewById(R.id.wv_protocol)).getLastLoadData().data);
        readOnly.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(readOnly).getResultCode());
        assertEquals("0", shadowOf(readOnly).getResultIntent().getStringExtra("resultStr"));

        // With no extras at all the screen finishes at once.
        assertTrue(launch(intent(ProtocolActivity.class)).isFinishing());
    }
}
