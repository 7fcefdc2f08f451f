/*
 * Checks the mall's web screen, UniWebStoreActivity, against the stub server. Each test launches
 * it on mallUrl() and inspects its WebView through Robolectric's shadow, reading the last loaded
 * URL and the extra HTTP headers sent with it. The page side is played by calling the cwv
 * JavaScript-interface object through WebPages.js, and link handling by calling the screen's
 * WebViewClient directly. Expected headers and bridge replies depend on whether login() ran first:
 * assertUserHeaders() derives them from the stored UserInfo, or "--" when there is none. Started
 * screens are read from Host.nextStarted() or the shadow's for-result record.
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
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.zq.mobile.common.appinfo.AppInfoUtil;
import cn.zq.mobile.common.retrofit.bean.UserInfo;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.R;
import com.alrevik.chho.testing.JobTest;
import com.alrevik.chho.ui.account.LoginActivity;
import com.alrevik.chho.ui.registration.RegDoctorInfoActivity;
import com.alrevik.chho.ui.registration.RegistrationHomeActivity;
import com.alrevik.chho.utils.FileUtils;
import com.lidong.photopicker.PhotoPickerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;

import stub.launcher.Host;

/** J42: the mall's web screen: its headers, its JS bridge, the links it takes over, the photo upload. */
public class MallWebJobsTest extends JobTest {

    private String mallUrl() {
        return server.baseUrl() + "/h5/mall";
    }

    /** The mall as startUniWeb opens it. */
    private UniWebStoreActivity mall(String url) {
        // The URL goes in UNI_WEB_LOAD_URL, the same extra the tests below read from screens
        // opened by the bridge and the link handler.
        return launch(intent(UniWebStoreActivity.class).putExtra(UniWebStoreActivity.UNI_WEB_LOAD_URL, url));
    }

    private static WebView web(Activity screen) {
        return screen.findViewById(R.id.web_content_wv);
    }

    /**
     * Reads the shadow's record of the last loadUrl call, so javascript: calls back into the page
     * show up here too.
     */
    private static String loaded(Activity screen) {
        return shadowOf(web(screen)).getLastLoadedUrl();
    }

    private static Map<String, String> headers(Activity screen) {
        return shadowOf(web(screen)).getLastAdditionalHttpHeaders();
    }

    private static void assertStarted(Class<? extends Activity> screen, Intent started) {
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    /** The app's headers for the user, or "--" for everything when nobody is logged in. */
    private static void assertUserHeaders(Activity screen, String userid) throws Exception {
        // The signature is the MD5 of userid + "::" + sessionid; for user 1001 with session S it
        // is md5("1001::S"). With no stored user, the session, signature and phone headers are
        // "--". Version, OS, client and Referer are checked in both cases.
        Map<String, String> h = headers(screen);
        UserInfo user = CommonSharePreference.getUserInfo();
        assertEquals(userid, h.get("x-bchweb-userid"));
        assertEquals(user == null ? "--" : user.sessionid, h.get("x-bchweb-sessionid"));
        assertEquals(user == null ? "--" : md5(userid + "::" + user.sessionid), h.get("x-bchweb-signature"));
        assertEquals(user == null ? "--" : PHONE, h.get("x-bchweb-mobile"));
        assertEquals(AppInfoUtil.getAppVersion(screen), h.get("x-bchweb-version"));
        assertEquals("android", h.get("x-bchweb-appos"));
        assertEquals("user", h.get("x-bchweb-client"));
        assertEquals("pharmacy.example", h.get("Referer"));
    }

    @Test
    public void theMallLoadsWithTheUsersHeadersAndShowsTheTitleBarThePageAsksFor() throws Exception {
        login();
        UniWebStoreActivity mall = mall(mallUrl());
        // Login happens before launch, so the first load already carries the user's headers;
        // before any bridge call, the action-bar title is the mall's name.
        assertEquals(mallUrl(), loaded(mall));
        assertUserHeaders(mall, "1001");
        TextView title = mall.findViewById(R.id.actionbar_title);
        assertEquals("安康商城", title.getText().toString());

        UniWebStoreActivity.UniRedJavascriptInterface cwv = bridge(web(mall), "cwv");
        // Two url-type entries make the screen show the tab strip and hide the single title, with
        // one CheckBox per entry and the first one checked.
        String tabs = "{\"title\":[{\"name\":\"全部\",\"type\":\"url\",\"url\":\"" + mallUrl() + "/all\"},"
                + "{\"name\":\"药品\",\"type\":\"url\",\"url\":\"" + mallUrl() + "/drugs\"}]}";
        js(() -> cwv.showTitlebar(tabs));
        assertEquals(View.VISIBLE, mall.findViewById(R.id.web_tab_title).getVisibility());
        assertEquals(View.GONE, mall.findViewById(R.id.web_title_ctv).getVisibility());
        ViewGroup tags = mall.findViewById(R.id.tfl_uni_web_title);
        assertEquals(2, tags.getChildCount());
        assertEquals("药品", ((CheckBox) tags.getChildAt(1)).getText().toString());
        assertTrue(((CheckBox) tags.getChildAt(0)).isChecked());
        // Tapping a tab loads that tab's url and moves the check to it; titleBarSelectIndex(0)
        // moves the check back.
        tags.getChildAt(1).performClick();
        assertEquals(mallUrl() + "/drugs", loaded(mall));
        assertTrue(((CheckBox) tags.getChildAt(1)).isChecked());
        js(() -> cwv.titleBarSelectIndex(0));
        assertTrue(((CheckBox) tags.getChildAt(0)).isChecked());
        assertFalse(((CheckBox) tags.getChildAt(1)).isChecked());

        // A single entry without a url switches to the plain title, which shows the entry's name;
        // hideTitlebar then hides that title.
        js(() -> cwv.showTitlebar("{\"title\":[{\"name\":\"订单详情\",\"type\":\"url\"}]}"));
        assertEquals(View.VISIBLE, mall.findViewById(R.id.web_title_ctv).getVisibility());
        assertEquals(View.GONE, mall.findViewById(R.id.web_tab_title).getVisibility());
        assertEquals("订单详情", title.getText().toString());
        js(cwv::hideTitlebar);
        assertEquals(View.GONE, mall.findViewById(R.id.web_title_ctv).getVisibility());
    }

    @Test
    public void theBridgeGivesTheUserAndOpensPages() throws Exception {
        login();
        UniWebStoreActivity mall = mall(mallUrl());
        UniWebStoreActivity.UniRedJavascriptInterface cwv = bridge(web(mall), "cwv");
        UserInfo user = CommonSharePreference.getUserInfo();
        // getUinfo and getVersion return JSON maps keyed x-ftweb-, unlike the x-bchweb- request
        // headers, but the signature follows the same userid::sessionid MD5 rule.
        assertEquals("1001", map(js(cwv::getUinfo)).get("x-ftweb-userid"));
        assertEquals(md5("1001::" + user.sessionid), map(js(cwv::getUinfo)).get("x-ftweb-signature"));
        assertEquals("android", map(js(cwv::getVersion)).get("x-ftweb-appos"));
        assertEquals("1001", js(cwv::getUserid));
        js(cwv::getLoginInfo);
        // getLoginInfo answers by loading a javascript: URL that calls getHeaderParams with
        // userid, sessionid, signature, phone and OS, each in single quotes.
        assertEquals("javascript:getHeaderParams('1001','" + user.sessionid + "','" + md5("1001::" + user.sessionid)
                + "','" + PHONE + "','android')", loaded(mall));
        // A page of another host, reached from the mall, gets no user.
        shadowOf(web(mall)).getWebViewClient().onPageStarted(web(mall), "https://elsewhere.example/page", null);
        // Once a page on another host has started, the bridge answers as if logged out: "--"
        // fields, an empty userid, and "--" for every header parameter except the OS.
        assertEquals("--", map(js(cwv::getUinfo)).get("x-ftweb-sessionid"));
        assertEquals("", js(cwv::getUserid));
        js(cwv::getLoginInfo);
        assertEquals("javascript:getHeaderParams('--','--','--','--','android')", loaded(mall));
        // A mall page is started again before the next checks, which expect the user's headers
        // once more.
        shadowOf(web(mall)).getWebViewClient().onPageStarted(web(mall), mallUrl() + "/recipe/8", null);

        js(() -> cwv.loadRecipeUrl(mallUrl() + "/recipe/9"));
        assertEquals(mallUrl() + "/recipe/9", loaded(mall));
        assertUserHeaders(mall, "1001");

        // openUrlWithType picks the screen by type. Type 1 opens InsuranceWebActivity with the URL
        // unchanged; type 2 opens the shoe-pad screen with userid and appos=Android added as a
        // query; type 0 opens another mall screen.
        js(() -> cwv.openUrlWithType(server.baseUrl() + "/h5/insurance", 1));
        Intent insurance = Host.nextStarted();
        assertStarted(InsuranceWebActivity.class, insurance);
        assertEquals(server.baseUrl() + "/h5/insurance", insurance.getStringExtra(InsuranceWebActivity.UNI_WEB_LOAD_URL));
        js(() -> cwv.openUrlWithType(server.baseUrl() + "/h5/shoepad", 2));
        assertEquals(server.baseUrl() + "/h5/shoepad?userid=1001&appos=Android",
                Host.nextStarted().getStringExtra(SmellyShoePadWebActivity.UNI_WEB_LOAD_URL));
        js(() -> cwv.openUrlWithType(mallUrl() + "/coupon", 0));
        assertEquals(mallUrl() + "/coupon", Host.nextStarted().getStringExtra(UniWebStoreActivity.UNI_WEB_LOAD_URL));

        // openAppUrl maps the regHome app link to the native registration home, and connectDoctor
        // opens the doctor info screen.
        js(() -> cwv.openAppUrl("https://app.host.example/app/regHome"));
        assertStarted(RegistrationHomeActivity.class, Host.nextStarted());
        js(() -> cwv.connectDoctor("2001", 1));
        assertStarted(RegDoctorInfoActivity.class, Host.nextStarted());

        js(cwv::close);
        assertTrue(mall.isFinishing());
    }

    @Test
    public void withNobodyLoggedInTheMallAsksForTheLoginAndReloadsForTheUserAfterIt() throws Exception {
        UniWebStoreActivity mall = mall(mallUrl());
        // When nobody is logged in, the insurance request starts LoginActivity for result with
        // request code 19 instead of opening insurance.
        assertUserHeaders(mall, "--");
        UniWebStoreActivity.UniRedJavascriptInterface cwv = bridge(web(mall), "cwv");
        js(() -> cwv.openUrlWithType(server.baseUrl() + "/h5/insurance", 1));
        ShadowActivity.IntentForResult ask = shadowOf(mall).getNextStartedActivityForResult();
        assertStarted(LoginActivity.class, ask.intent);
        assertEquals(19, ask.requestCode);

        // The bridge's own login call uses the same code 19. After login() stores a user,
        // delivering RESULT_OK reloads mallUrl with that user's headers.
        js(cwv::login);
        ShadowActivity.IntentForResult login = shadowOf(mall).getNextStartedActivityForResult();
        assertEquals(19, login.requestCode);
        login();
        shadowOf(mall).receiveResult(login.intent, Activity.RESULT_OK, null);
        assertEquals(mallUrl(), loaded(mall));
        assertUserHeaders(mall, "1001");
    }

    @Test
    public void theMallTakesOverInsuranceShoePadWeChatAndItsOwnLinks() throws Exception {
        login();
        UniWebStoreActivity mall = mall(mallUrl());
        WebViewClient client = shadowOf(web(mall)).getWebViewClient();

        // Returns false for the insurance and shoe-pad links even though it opens the app's own
        // screens for them: the shop's insurance path maps to the stub server's insurance page,
        // and the shoe-pad path to the shoe-pad URL for user 1001.
        assertFalse(client.shouldOverrideUrlLoading(web(mall), "https://shop.example/aibaoweb/index"));
        Intent insurance = Host.nextStarted();
        assertStarted(InsuranceWebActivity.class, insurance);
        assertEquals(server.baseUrl() + "/h5/insurance", insurance.getStringExtra(InsuranceWebActivity.UNI_WEB_LOAD_URL));

        assertFalse(client.shouldOverrideUrlLoading(web(mall), "https://shop.example/cordewenre/scan"));
        assertEquals(server.baseUrl() + "/h5/shoepad?userid=1001&appos=Android",
                Host.nextStarted().getStringExtra(SmellyShoePadWebActivity.UNI_WEB_LOAD_URL));

        // Scheme links are consumed and return true: the WeChat pay scheme only shows a toast,
        // since no WeChat app resolves here, and tel: starts a dial intent.
        assertTrue(client.shouldOverrideUrlLoading(web(mall), "weixin://wap/pay?prepayid=3"));
        assertEquals("未安装微信，无法使用微信支付", ShadowToast.getTextOfLatestToast());
        assertTrue(client.shouldOverrideUrlLoading(web(mall), "tel:010-59616161"));
        assertEquals(Intent.ACTION_DIAL, Host.nextStarted().getAction());

        // With Alipay on the phone its pay pages go to Alipay first; it takes none here, so the page
        // loads as it is.
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "com.alipay.Pay";
        // The fake resolve info makes the alipays: scheme resolvable, so the Alipay branch runs;
        // the last load stays mallUrl, showing the app did not load the cashier URL itself.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), alipay);
        assertFalse(client.shouldOverrideUrlLoading(web(mall), "https://mclient.alipay.com/cashier/mobilepay.htm?id=1"));
        assertEquals(mallUrl(), loaded(mall));

        // The mall's own pages are loaded by the app, with its headers.
        client.shouldOverrideUrlLoading(web(mall), "https://m.pharmacy.example/Mobile/goods/1");
        // The return value is not asserted here; only the load made through loadUrl, and the
        // headers sent with it, are checked.
        assertEquals("https://m.pharmacy.example/Mobile/goods/1", loaded(mall));
        assertUserHeaders(mall, "1001");
    }

    @Test
    public void aPictureForThePageIsPickedCompressedAndHandedToThePage() throws Exception {
        login();
        UniWebStoreActivity mall = mall(mallUrl());
        UniWebStoreActivity.UniRedJavascriptInterface cwv = bridge(web(mall), "cwv");
        // prescriptionPic opens a chooser dialog. Waiting for the recyclerView inside it ignores
        // other dialogs, and its second row is the album entry that starts PhotoPickerActivity for
        // result.
        js(cwv::prescriptionPic);
        waitFor("the choice", () -> Host.dialog() != null && Host.dialog().findViewById(R.id.recyclerView) != null);
        RecyclerView choices = Host.dialog().findViewById(R.id.recyclerView);
        waitFor("the choices", () -> choices.getChildCount() == 2);
        assertEquals("相册", ((TextView) choices.getChildAt(1).findViewById(R.id.tv_camera_name)).getText().toString());
        choices.getChildAt(1).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(mall).getNextStartedActivityForResult();
        assertStarted(PhotoPickerActivity.class, picker.intent);

        // A 40x30 PNG is written to the files directory and returned as the picker's result under
        // EXTRA_RESULT.
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "recipe.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        shadowOf(mall).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(PhotoPickerActivity.EXTRA_RESULT, picked));
        waitFor("the picture for the page", () -> loaded(mall).startsWith("javascript:getFileData("));
        // A small picture is kept as it is, in the compressor's folder.
        assertEquals("javascript:getFileData('" + Base64.encodeToString(Files.readAllBytes(photo.toPath()), Base64.NO_WRAP) + "')",
                loaded(mall));
        // Exactly one luban_-prefixed file appears in FileUtils.getPath(), while the bytes sent to
        // the page are the original PNG, Base64-encoded without line wraps.
        String[] compressed = new File(FileUtils.getPath()).list((dir, name) -> name.startsWith("luban_"));
        assertEquals(1, compressed.length);
    }
}
