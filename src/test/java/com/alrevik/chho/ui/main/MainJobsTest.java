/*
 * Drives the main screen under Robolectric against the test server inherited from JobTest. Each
 * test starts MainActivity with startMain, acts on views or on the server's data, and polls with
 * Host.waitFor until the asynchronous loads have landed before it asserts. The tests cover the
 * home content, the pop-up ad the server enables, the notification prompt after three days, the
 * login gate on two tabs, the forced logout when the account logs in on another device, and the
 * double-back exit.
 */
package com.alrevik.chho.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static stub.launcher.Host.texts;
import static stub.launcher.Host.waitFor;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.zq.mobile.common.safe.Crypt;
import cn.zq.mobile.common.storage.ClientOtherSharePreference;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.R;
import com.alrevik.chho.testing.JobTest;
import com.alrevik.chho.ui.account.LoginActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.security.Permission;
import java.util.Date;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stub.launcher.Host;

/** J5, J7, J8, J10 and the login gate of the message and Me tabs, from the main screen. */
public class MainJobsTest extends JobTest {

    @Test
    public void homeTabShowsBannerLecturesDoctorsSayAndNewsFromTheServer() {
        // The banner, the lecture list and the news arrive after the activity starts, so the test
        // waits for all three: two banner pages, an adapter on the list and one news title in the
        // rendered text.
        MainActivity main = startMain();
        BGABanner banner = main.findViewById(R.id.bga_guide_pop_banner);
        RecyclerView lectures = main.findViewById(R.id.rv_health_lecture_list);
        waitFor("the home content", () -> banner.getItemCount() == 2 && lectures.getAdapter() != null
                && texts(main.getWindow().getDecorView()).contains("医院举办儿童健康开放日"));
        assertEquals(2, lectures.getAdapter().getItemCount());
        assertTrue(texts(main.getWindow().getDecorView()).containsAll(java.util.Arrays.asList(
                "孩子咳嗽要不要用抗生素", "如何判断孩子是否需要就医", "医院新闻", "健康科普")));
    }

    @Test
    public void thePopUpAdShowsWhenTheServerEnablesIt() {
        // The reply is set before startMain so the first ad request already sees showAdEnable 1.
        // The assertion checks only the end of web_url, so the ${base} prefix does not affect it.
        server.set("/pub/q/common/homeAdvertisement", "{\"adId\":7,\"showAdEnable\":1,\"timeLimit\":0,"
                + "\"pictureUrl\":\"${base}/img/ad7.png\",\"payload\":{\"webUrl\":\"${base}/h5/ad7\"}}");
        startMain();
        waitFor("the ad", () -> Host.dialog() != null && Host.dialog().findViewById(R.id.imv_ad_view) != null);
        Host.dialog().findViewById(R.id.imv_ad_view).performClick();
        assertTrue(Host.nextStarted().getStringExtra("web_url").endsWith("/h5/ad7"));
    }

    @Test
    public void theNotificationPromptComesBackAfterThreeDays() {
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(notifications).setNotificationsEnabled(false);
        // 73 hours is one hour past three days. With notifications also disabled, starting the
        // screen must show the dialog that holds the settings button.
        ClientOtherSharePreference.setInformShowDate(new Date(System.currentTimeMillis() - 73 * 3600 * 1000L));
        startMain();
        waitFor("the prompt", () -> Host.dialog() != null && Host.dialog().findViewById(R.id.btn_setting_go) != null);
    }

    @Test
    public void messageAndMeTabsAskForLoginWhenNobodyIsLoggedIn() {
        MainActivity main = startMain();
        // Without a login, each tab click starts LoginActivity instead of switching tabs.
        // nextStarted takes each start in turn, so the two clicks are checked separately.
        main.findViewById(R.id.lin_bottom_message).performClick();
        assertEquals(LoginActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        main.findViewById(R.id.lin_bottom_mine).performClick();
        assertEquals(LoginActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    /** Another device logs in with the same account, as the app does. */
    private static void loginElsewhere() throws IOException {
        // Replays the password login over plain HTTP. getLoginToken makes the server issue a
        // captcha. Its code and key then go with the encrypted password to passwdLogin, and a
        // reply code of 0 means the server accepted this second login.
        OkHttpClient http = new OkHttpClient();
        http.newCall(new Request.Builder().url(server.baseUrl() + "/ftapi/comm/p/user/getLoginToken")
                .post(new FormBody.Builder().build()).build()).execute().close();
        String code = server.lastCaptcha();
        String key = null;
        // The loop keeps the last key in the captchas object, and the code relies on that entry
        // being the captcha just issued.
        for (String k : server.db.getAsJsonObject("captchas").keySet()) key = k;
        String body = http.newCall(new Request.Builder().url(server.baseUrl() + "/ftapi/comm/p/user/passwdLogin")
                .post(new FormBody.Builder().add("loginid", PHONE)
                        .add("password", Crypt.xxteaEncode(PASSWORD, "ChhoPatientKey16"))
                        .add("vCodeKey", key).add("vCode", code).build()).build()).execute().body().string();
        JsonObject reply = JsonParser.parseString(body).getAsJsonObject();
        assertEquals(0, reply.get("code").getAsInt());
    }

    @Test
    public void aCode104AnswerLogsTheUserOutWithItsDialog() throws IOException {
        MainActivity main = startMain();
        // The user first logs in on this device as user 1001, then loginElsewhere replaces that
        // session on the server. The next request from the Me tab must clear the stored user id
        // and show the dialog.
        login();
        assertEquals("1001", CommonSharePreference.getUserId());
        loginElsewhere();
        main.findViewById(R.id.lin_bottom_mine).performClick();
        waitFor("the logout", () -> CommonSharePreference.getUserId().isEmpty() && Host.dialog() != null);
        Dialog dialog = Host.dialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("您的账号已在其他设备登录，请重新登录"));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity main = startMain();
        // System.exit would end the test JVM, so this SecurityManager turns it into a
        // SecurityException that carries the status. The empty checkPermission lets every other
        // check pass, and finally restores the previous manager.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            main.onBackPressed();
            // The first back only shows the toast. The second must call System.exit(0), so
            // reaching fail means no exit happened.
            assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
            main.onBackPressed();
            fail("the second back did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
    }
}
