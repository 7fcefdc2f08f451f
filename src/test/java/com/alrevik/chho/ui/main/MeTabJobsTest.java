/*
 * Exercises the Me tab of MainActivity with the seed user logged in. meTab logs in, opens the tab
 * and waits for the user's phone number. Each test then clicks rows and checks the Intent that
 * nextStarted returns, and launch builds the captured activity when a test must go on inside it.
 * seedUser is the live first entry of the server's users list, so edits to it change what the tab
 * loads next. The tests cover the profile, the guide row, the nickname editor, the web pages of
 * the prescription and mall rows, the native screens of the other rows, and the login gate once
 * the user is cleared.
 */
package com.alrevik.chho.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.launcher.Host.dialog;
import static stub.launcher.Host.launch;
import static stub.launcher.Host.nextStarted;
import static stub.launcher.Host.texts;
import static stub.launcher.Host.waitFor;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrevik.chho.R;
import com.alrevik.chho.ui.account.AccountJobBase;
import com.alrevik.chho.ui.account.EditAccountMessageActivity;
import com.alrevik.chho.ui.account.EditAccountNameActivity;
import com.alrevik.chho.ui.account.LoginActivity;
import com.alrevik.chho.ui.healthcare.HealthCareSettlementQueryActivity;
import com.alrevik.chho.ui.inq.doctor.list.InqMyDoctorsListActivity;
import com.alrevik.chho.ui.inq.order.InqOrderListActivity;
import com.alrevik.chho.ui.main.entity.MeUserInfo;
import com.alrevik.chho.ui.medcard.MedcardListActivity;
import com.alrevik.chho.ui.pacs.PacsSelectPatActivity;
import com.alrevik.chho.ui.recharge.RechargeCardActivity;
import com.alrevik.chho.ui.register.HospitalizationRegistrationListActivity;
import com.alrevik.chho.ui.registration.RegSignInOrderListActivity;
import com.alrevik.chho.ui.registration.RegistrationOrderListActivity;
import com.alrevik.chho.ui.registration.report.ReportChooseCardActivity;
import com.alrevik.chho.ui.setting.CustomerServiceActivity;
import com.alrevik.chho.ui.setting.SettingActivity;
import com.alrevik.chho.ui.web.DownloadAppWebActivity;
import com.alrevik.chho.ui.web.UniWebActivity;
import com.alrevik.chho.ui.web.UniWebStoreActivity;
import com.alrevik.chho.utils.RedUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J28–J32: the Me tab, the nickname, prescriptions, the mall sections and the other rows. */
public class MeTabJobsTest extends AccountJobBase {

    // J28: the tab shows the user the server has, refreshed each time the tab shows.
    @Test
    public void meTabShowsTheUserFromTheServer() {
        MainActivity main = meTab();
        TextView name = main.findViewById(R.id.tv_me_name);
        assertEquals(PHONE, name.getText().toString());
        ImageView avatar = main.findViewById(R.id.image_me_icon);
        waitFor("the avatar", () -> avatar.getDrawable() != null);
        // The guide row starts INVISIBLE for the seed user. Setting futangGuideEnable on the
        // server copy and then switching tabs away and back makes the tab fetch the user again,
        // after which the row must turn VISIBLE.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.lin_me_ftey).getVisibility());

        seedUser().addProperty("futangGuideEnable", 1);
        click(main.findViewById(R.id.lin_bottom_home));
        click(main.findViewById(R.id.lin_bottom_mine));
        waitFor("the guide row", () -> main.findViewById(R.id.lin_me_ftey).getVisibility() == View.VISIBLE);
    }

    // J29: the nickname: an empty name can't be submitted, an unchanged one is refused, a new one
    // is stored and shows, and the tab hands it on next time.
    @Test
    public void changeTheNickname() {
        MainActivity main = meTab();
        click(main.findViewById(R.id.image_me_icon));
        // Robolectric only records started activities, so launch builds the account screen from
        // the captured Intent. The started Intent is kept so the editor's result can be routed
        // back later.
        EditAccountMessageActivity account = launch(nextStarted());
        TextView shown = account.findViewById(R.id.tv_edit_my_name);
        assertEquals("家长1001", shown.getText().toString());
        click(account.findViewById(R.id.ll_edit_my_name));
        Intent started = nextStarted();
        EditAccountNameActivity edit = launch(started);
        EditText field = edit.findViewById(R.id.et_my_new_name);
        assertEquals("家长1001", field.getText().toString());

        // A blank name is refused without any toast. The unchanged name gets a toast and leaves
        // the server copy as it was. Only a new name is sent, and the editor then finishes.
        field.setText("   ");
        click(edit.findViewById(R.id.actionbar_right));
        assertNull(ShadowToast.getTextOfLatestToast());
        field.setText("家长1001");
        click(edit.findViewById(R.id.actionbar_right));
        assertEquals("没修改怎么提交呢！", ShadowToast.getTextOfLatestToast());
        assertEquals("家长1001", seedUser().get("name").getAsString());

        field.setText("小明妈妈");
        click(edit.findViewById(R.id.actionbar_right));
        waitFor("the new name", edit::isFinishing);
        assertEquals("小明妈妈", seedUser().get("name").getAsString());
        // Robolectric does not deliver activity results, so the editor's result code and Intent
        // are handed to the account screen by hand. That screen must then show the new name.
        shadowOf(account).receiveResult(started, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("小明妈妈", shown.getText().toString());

        click(main.findViewById(R.id.lin_bottom_home));
        click(main.findViewById(R.id.lin_bottom_mine));
        // The tab reloads asynchronously, so each poll clicks the avatar again. It then reads the
        // MeUserInfo passed as LoginUserInfo until it carries the new name. getNextStartedActivity
        // takes each Intent, so no stale start builds up between polls.
        waitFor("the tab's refresh", () -> {
            click(main.findViewById(R.id.image_me_icon));
            Intent next = shadowOf(main).getNextStartedActivity();
            return next != null && "小明妈妈".equals(((MeUserInfo) next.getSerializableExtra("LoginUserInfo")).getName());
        });
    }

    // J30: prescriptions open the store page at the URL the server gives.
    @Test
    public void prescriptionsOpenTheirPage() {
        MainActivity main = meTab();
        click(main.findViewById(R.id.lin_me_wdcf));
        Intent page = nextStarted();
        assertEquals(UniWebStoreActivity.class.getName(), page.getComponent().getClassName());
        // The URL the server gives is passed unchanged in UNI_WEB_LOAD_URL, query string included.
        assertEquals(server.baseUrl() + "/h5/prescriptions?hospId=1&source=2", page.getStringExtra(UniWebStoreActivity.UNI_WEB_LOAD_URL));
    }

    // J31: each mall section opens the store page the server gives for its action.
    @Test
    public void mallSectionsOpenTheirPages() {
        MainActivity main = meTab();
        // rows and pages are parallel arrays: index i pairs a row id with the mall path its page
        // must load. For example, index 1 pairs the second row with follows, which gives the URL
        // ending /h5/mall/follows?entry=me.
        int[] rows = {R.id.lin_me_yfdd, R.id.lin_me_gzsc, R.id.lin_me_dzgl, R.id.lin_me_yhq};
        String[] pages = {"recipe-orders", "follows", "addresses", "coupons"};
        for (int i = 0; i < rows.length; i++) {
            click(main.findViewById(rows[i]));
            Intent page = nextStarted();
            assertEquals(UniWebStoreActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(server.baseUrl() + "/h5/mall/" + pages[i] + "?entry=me", page.getStringExtra(UniWebStoreActivity.UNI_WEB_LOAD_URL));
        }
    }

    // J32: every other row starts its screen; the health record only says it is being upgraded.
    @Test
    public void everyRowOpensItsScreen() {
        MainActivity main = meTab();
        // Each entry holds a row id and the activity class its click must start. The casts in the
        // loop rely on that order inside each pair.
        Object[][] rows = {
                {R.id.lin_me_wdwz, InqOrderListActivity.class},
                {R.id.lin_me_wdgh, RegistrationOrderListActivity.class},
                {R.id.lin_me_jzk, MedcardListActivity.class},
                {R.id.lin_me_zxcz, RechargeCardActivity.class},
                {R.id.lin_me_cbgd, ReportChooseCardActivity.class},
                {R.id.lin_me_yyqd, RegSignInOrderListActivity.class},
                {R.id.lin_me_wdys, InqMyDoctorsListActivity.class},
                {R.id.lin_me_zydj, HospitalizationRegistrationListActivity.class},
                {R.id.lin_me_pacs, PacsSelectPatActivity.class},
                {R.id.lin_me_ybcx, HealthCareSettlementQueryActivity.class},
                {R.id.ll_me_customer_service, CustomerServiceActivity.class},
                {R.id.image_setting, SettingActivity.class},
        };
        for (Object[] row : rows) {
            click(main.findViewById((Integer) row[0]));
            assertEquals(((Class<?>) row[1]).getName(), nextStarted().getComponent().getClassName());
        }
        // The guide row and the questions row open web screens with server URLs in web_url. The
        // health record row starts nothing and only shows a dialog.
        click(main.findViewById(R.id.lin_me_ftey));
        Intent guide = nextStarted();
        assertEquals(DownloadAppWebActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/h5/futang", guide.getStringExtra("web_url"));
        click(main.findViewById(R.id.lin_me_cjwt));
        Intent questions = nextStarted();
        assertEquals(UniWebActivity.class.getName(), questions.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/h5/question", questions.getStringExtra("web_url"));
        click(main.findViewById(R.id.lin_me_jkda));
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("功能升级中，敬请期待"));
    }

    // The rows that need a user ask for the login once the user is gone.
    @Test
    public void userRowsAskForTheLoginWithoutAUser() {
        MainActivity main = meTab();
        // cleanUserInfo removes the stored user while the tab is still shown, so the clicks hit
        // the gate on a screen that already has its rows. The report row lies outside the gate and
        // still opens ReportChooseCardActivity.
        RedUtil.cleanUserInfo(main);
        int[] rows = {R.id.lin_me_wdwz, R.id.lin_me_wdgh, R.id.lin_me_wdcf, R.id.lin_me_jzk, R.id.lin_me_zxcz, R.id.lin_me_wdys};
        for (int row : rows) {
            click(main.findViewById(row));
            assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        }
        click(main.findViewById(R.id.lin_me_cbgd));
        assertEquals(ReportChooseCardActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** The main screen with the seed user logged in and the Me tab open. */
    private static MainActivity meTab() {
        // logIn must run before startMain so the tab finds a user. The wait on the phone text
        // makes sure the user's data has loaded before any test clicks a row.
        logIn();
        MainActivity main = startMain();
        click(main.findViewById(R.id.lin_bottom_mine));
        TextView name = main.findViewById(R.id.tv_me_name);
        waitFor("the user", () -> PHONE.equals(name.getText().toString()));
        return main;
    }

    /**
     * Returns the live JSON object from the server's users list rather than a copy. Properties set
     * on it change what later requests answer.
     */
    private static JsonObject seedUser() {
        return server.list("users").get(0).getAsJsonObject();
    }
}
