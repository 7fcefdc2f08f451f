/*
 * Drives the login, sign-up, password-reset and image-captcha screens as a person would. It checks
 * the screens and also the server's users and smsCodes lists and the stored user id. When one
 * screen starts another, the test takes the started intent, launches it, and hands the result back
 * to the caller with receiveResult, because the launched screens are not linked to their callers
 * here. Captcha answers come from server.lastCaptcha(), which only matches once a picture has
 * loaded. For that reason, openLogin, waitForPicture and newPicture run before each fill or
 * captcha entry.
 */
package com.alrevik.chho.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.launcher.Host.dialog;
import static stub.launcher.Host.launch;
import static stub.launcher.Host.nextStarted;
import static stub.launcher.Host.texts;
import static stub.launcher.Host.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrevik.chho.R;
import com.alrevik.chho.ui.main.MainActivity;
import com.alrevik.chho.ui.protocol.ProtocolActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.zq.mobile.common.storage.CommonSharePreference;


/** J37–J40: log in, the image captcha before an SMS, sign up, reset the password. */
public class AccountJobsTest extends AccountJobBase {

    /**
     * A phone that none of the seed users has. It is used for sign-up and for the unknown-phone
     * refusal of the reset.
     */
    private static final String NEW_PHONE = "13900000077";

    // J37: the Me and Message tabs ask for a login; after it they open.
    @Test
    public void loginFromTheTabsThenTheTabsOpen() {
        // No one is logged in yet, so the Me tab tap must start the login screen instead of
        // switching pages.
        MainActivity main = startMain();
        click(main.findViewById(R.id.lin_bottom_mine));
        Intent started = nextStarted();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        LoginActivity login = openLogin(started);
        fill(login, PHONE, PASSWORD);
        click(login.findViewById(R.id.btn_login));
        waitFor("the login", login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("1001", CommonSharePreference.getUserId());

        // Pages follow the bottom tab order: Message is page 1 and Me is page 3. Both switches now
        // go through because the login was stored.
        ViewPager pager = main.findViewById(R.id.main_frament_container_fl);
        click(main.findViewById(R.id.lin_bottom_message));
        assertEquals(1, pager.getCurrentItem());
        click(main.findViewById(R.id.lin_bottom_mine));
        assertEquals(3, pager.getCurrentItem());
    }

    // J38: a wrong code is refused with a new picture; the right one goes back to the caller,
    // which then has the SMS sent.
    @Test
    public void imageCaptchaBeforeTheSms() {
        // formForgetPwd false selects sign-up mode. The server records its SMS under the signup
        // scene.
        SignUpActivity signUp = launch(signUpIntent(false));
        text(signUp, R.id.et_sign_up_phone, NEW_PHONE);
        click(signUp.findViewById(R.id.btn_verification_code));
        Intent started = nextStarted();
        assertEquals(SafetyVerificationActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(NEW_PHONE, started.getStringExtra("Phone"));
        // The default here is true, so the check passes only if the extra is present and false.
        assertFalse(started.getBooleanExtra("formForgetPwd", true));

        SafetyVerificationActivity check = launch(started);
        // The first picture is kept so that the refresh after the error can be told apart from it.
        Drawable first = waitForPicture(check, R.id.image_safety_code, null);
        text(check, R.id.et_safety_code, "wrong");
        click(check.findViewById(R.id.btn_complete));
        waitFor("the error dialog", () -> dialog() != null);
        Dialog d = dialog();
        assertTrue(texts(d.getWindow().getDecorView()).contains("验证码输入错误，请重新输入"));
        click(d.findViewById(R.id.comm_dialog_sure_tv));
        waitForPicture(check, R.id.image_safety_code, first);
        // Dismissing the error both loads a new picture and clears the typed code.
        assertEquals("", ((EditText) check.findViewById(R.id.et_safety_code)).getText().toString());

        // lastCaptcha is read only after the new picture has loaded, so it answers the picture
        // shown now and not the refused one.
        text(check, R.id.et_safety_code, server.lastCaptcha());
        click(check.findViewById(R.id.btn_complete));
        waitFor("the check", check::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(check).getResultCode());
        assertNotNull(shadowOf(check).getResultIntent().getStringExtra("ImageCodeKey"));

        // The check's result intent, with its ImageCodeKey, is passed to the sign-up screen by
        // hand. Only then does the sign-up screen request the SMS.
        shadowOf(signUp).receiveResult(started, Activity.RESULT_OK, shadowOf(check).getResultIntent());
        // The SMS shows up first as a record in the server's smsCodes list, then as the success
        // toast.
        waitFor("the SMS", () -> sms(NEW_PHONE, "signup") != null);
        waitFor("the toast", () -> "验证码下发成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    // J39: register from the login screen with the SMS code and the agreement; the new user logs in.
    @Test
    public void registerThenLogIn() {
        LoginActivity login = openLogin(intent(LoginActivity.class));
        click(login.findViewById(R.id.tv_login_register));
        Intent started = nextStarted();
        SignUpActivity signUp = launch(started);
        assertEquals("注册", ((TextView) signUp.findViewById(R.id.tv_sign_up_title)).getText().toString());
        // The hint is polled rather than read at once.
        waitFor("the password hint", () -> "密码为6-16位字母和数字组合".equals(
                String.valueOf(((EditText) signUp.findViewById(R.id.et_sign_up_pwd)).getHint())));
        text(signUp, R.id.et_sign_up_phone, NEW_PHONE);
        // smsFor passes the image check first, so the code typed here is the one the server stored
        // for this phone and the signup scene.
        text(signUp, R.id.et_verification_code, smsFor(signUp, NEW_PHONE, "signup"));
        text(signUp, R.id.et_sign_up_pwd, "new12345");
        text(signUp, R.id.et_sign_up_pwd_again, "new12345");
        // Until the agreement is accepted, the sign-up button stays unclickable and a tap only
        // shows a toast, as signUpChecksAndSmsRefusals shows.
        acceptAgreement(signUp);
        click(signUp.findViewById(R.id.btn_sign_up));
        waitFor("the sign-up", signUp::isFinishing);
        assertEquals(NEW_PHONE, shadowOf(signUp).getResultIntent().getStringExtra("signUpPhone"));
        assertNotNull(user(NEW_PHONE));

        // Passing the sign-up result back to the login screen fills in the new phone there.
        shadowOf(login).receiveResult(started, shadowOf(signUp).getResultCode(), shadowOf(signUp).getResultIntent());
        assertEquals(NEW_PHONE, ((EditText) login.findViewById(R.id.et_login_phone)).getText().toString());
        // The last captcha read belonged to the safety check screen, so the login needs a fresh
        // picture before fill reads lastCaptcha again.
        newPicture(login);
        fill(login, NEW_PHONE, "new12345");
        click(login.findViewById(R.id.btn_login));
        waitFor("the login", login::isFinishing);
        assertEquals(user(NEW_PHONE).get("userid").getAsString(), CommonSharePreference.getUserId());
    }

    // J40: three wrong passwords (code 3000) offer the reset; the new password is the one that works.
    @Test
    public void resetAfterCode3000ThenLogInWithTheNewPassword() {
        LoginActivity login = openLogin(intent(LoginActivity.class));
        Drawable picture = null;
        // Each round waits for a picture other than the previous one (any picture on the first
        // round), so every attempt types a current captcha. A refusal clears the code field, which
        // marks the round as done. After the third wrong password the server answers with code
        // 3000 and the reset dialog opens.
        for (int i = 0; i < 3; i++) {
            picture = waitForPicture(login, R.id.image_code, picture);
            fill(login, PHONE, "wrong123");
            click(login.findViewById(R.id.btn_login));
            waitFor("the refusal", () -> ((EditText) login.findViewById(R.id.et_login_code)).length() == 0);
        }
        Dialog d = dialog();
        assertTrue(texts(d.getWindow().getDecorView()).contains("密码已连续输错3次，请重置密码"));
        assertEquals("去重置", ((TextView) d.findViewById(R.id.comm_dialog_sure_tv)).getText().toString());
        click(d.findViewById(R.id.comm_dialog_sure_tv));
        Intent started = nextStarted();
        // Default false here: only an extra that is present and true passes, and that opens the
        // reset mode.
        assertTrue(started.getBooleanExtra("formForgetPwd", false));
        SignUpActivity reset = launch(started);
        assertEquals("重置密码", ((TextView) reset.findViewById(R.id.tv_sign_up_title)).getText().toString());
        text(reset, R.id.et_sign_up_phone, PHONE);
        // The reset's SMS is stored under the changePwd scene, not under signup.
        text(reset, R.id.et_verification_code, smsFor(reset, PHONE, "changePwd"));
        text(reset, R.id.et_sign_up_pwd, "reset123");
        text(reset, R.id.et_sign_up_pwd_again, "reset123");
        click(reset.findViewById(R.id.btn_sign_up));
        waitFor("the reset", reset::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        shadowOf(login).receiveResult(started, shadowOf(reset).getResultCode(), shadowOf(reset).getResultIntent());
        assertEquals(PHONE, ((EditText) login.findViewById(R.id.et_login_phone)).getText().toString());
        // The picture is kept so the new picture after the coming refusal can be recognised.
        picture = newPicture(login);
        fill(login, PHONE, PASSWORD);
        click(login.findViewById(R.id.btn_login));
        // The old password is refused now, which shows the reset changed it on the server.
        waitFor("the refusal of the old password", () -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        waitForPicture(login, R.id.image_code, picture);
        fill(login, PHONE, "reset123");
        click(login.findViewById(R.id.btn_login));
        waitFor("the login", login::isFinishing);
        // The user id is still the seed user's, because the reset changed only the password.
        assertEquals("1001", CommonSharePreference.getUserId());
    }

    // The server refuses the push alias: the login still finishes.
    @Test
    public void loginFinishesWhenTheAliasIsRefused() {
        // The alias endpoint answers false. logIn still returns only once the login screen is
        // finishing.
        server.set("/comm/p/user/setUmAlias", "false");
        logIn();
        assertEquals("1001", CommonSharePreference.getUserId());
    }

    // The login screen's checks, each with its message, and the server's refusals.
    @Test
    public void loginChecksAndRefusals() {
        LoginActivity login = openLogin(intent(LoginActivity.class));
        EditText phone = login.findViewById(R.id.et_login_phone);
        EditText pwd = login.findViewById(R.id.et_login_pwd);
        EditText code = login.findViewById(R.id.et_login_code);
        TextView button = login.findViewById(R.id.btn_login);

        // Each step fixes the field that failed before, so exactly one check fails per tap. The
        // order is: empty phone, invalid phone, empty password, short password, empty code.
        phone.setText("");
        click(button);
        assertEquals("不能为空", String.valueOf(phone.getError()));
        phone.setText("1380000");
        pwd.setText("");
        code.setText("1234");
        // The empty password leaves the button unclickable. performClick still runs its listener,
        // so the phone check is reached anyway.
        assertFalse(button.isClickable());
        click(button);
        assertEquals("手机号无效", String.valueOf(phone.getError()));
        phone.setText(PHONE);
        click(button);
        assertNull(phone.getError());
        assertEquals("不能为空", String.valueOf(pwd.getError()));
        pwd.setText("abc12");
        // Non-empty phone, password and code make the button clickable. The password length is
        // checked only on the tap.
        assertTrue(button.isClickable());
        click(button);
        assertEquals("密码不能少于6位", String.valueOf(pwd.getError()));
        pwd.setText(PASSWORD);
        code.setText("");
        click(button);
        assertEquals("验证码不能为空", String.valueOf(code.getError()));

        // A wrong image code, then a wrong password: each a toast and a new picture.
        Drawable picture = waitForPicture(login, R.id.image_code, null);
        code.setText("wrong");
        click(button);
        waitFor("the captcha refusal", () -> "图片验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        picture = waitForPicture(login, R.id.image_code, picture);
        fill(login, PHONE, "wrong123");
        click(button);
        waitFor("the password refusal", () -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After both refusals the screen stays open and no user id has been stored.
        assertFalse(login.isFinishing());
        assertEquals("", CommonSharePreference.getUserId());
    }

    // The sign-up screen's checks, each with its message, and the SMS refusals for a known phone
    // (sign-up) and an unknown one (reset).
    @Test
    public void signUpChecksAndSmsRefusals() {
        SignUpActivity signUp = launch(signUpIntent(false));
        EditText phone = signUp.findViewById(R.id.et_sign_up_phone);
        EditText code = signUp.findViewById(R.id.et_verification_code);
        EditText pwd = signUp.findViewById(R.id.et_sign_up_pwd);
        EditText again = signUp.findViewById(R.id.et_sign_up_pwd_again);
        TextView button = signUp.findViewById(R.id.btn_sign_up);

        // A three-digit phone is refused on the device in two ways: the SMS button shows a toast
        // and starts nothing, and the sign-up button sets a field error.
        phone.setText("123");
        click(signUp.findViewById(R.id.btn_verification_code));
        assertEquals("请填写正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(signUp).getNextStartedActivity());
        click(button);
        assertEquals("请填写正确的手机号", String.valueOf(phone.getError()));
        phone.setText(NEW_PHONE);
        click(button);
        assertEquals("该项不能为空", String.valueOf(code.getError()));
        code.setText("123456");
        click(button);
        assertEquals("该项不能为空", String.valueOf(pwd.getError()));
        pwd.setText("new12345");
        click(button);
        assertEquals("该项不能为空", String.valueOf(again.getError()));
        again.setText("new12346");
        click(button);
        assertEquals("两次密码输入不一致", String.valueOf(again.getError()));
        again.setText("new12345");
        // Every field now passes but the agreement is not accepted, so the tap only shows a toast
        // and no user is created.
        assertFalse(button.isClickable());
        click(button);
        assertEquals("你需要阅读并同意注册协议", ShadowToast.getTextOfLatestToast());
        assertNull(user(NEW_PHONE));

        // A seed phone in sign-up mode passes the image check and is then refused by the server,
        // which also sets the phone field's error.
        phone.setText(PHONE);
        smsRequest(signUp);
        waitFor("the refusal", () -> "手机号已经注册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("手机号已经注册", String.valueOf(phone.getError()));

        // In reset mode an unknown phone is refused, and no changePwd code is stored.
        SignUpActivity reset = launch(signUpIntent(true));
        ((EditText) reset.findViewById(R.id.et_sign_up_phone)).setText(NEW_PHONE);
        smsRequest(reset);
        waitFor("the refusal", () -> "手机号不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(sms(NEW_PHONE, "changePwd"));
    }

    private static Intent signUpIntent(boolean forgetPwd) {
        return intent(SignUpActivity.class).putExtra("formForgetPwd", forgetPwd);
    }

    /**
     * Waits for the first captcha picture, because lastCaptcha has no matching value before it.
     */
    private static LoginActivity openLogin(Intent intent) {
        LoginActivity login = launch(intent);
        waitForPicture(login, R.id.image_code, null);
        return login;
    }

    /** Waits for a captcha picture other than the one given, and returns it. */
    private static Drawable waitForPicture(Activity screen, int id, Drawable old) {
        ImageView picture = screen.findViewById(id);
        // The picture counts as new when its Drawable object is a different one from old. With old
        // null, any loaded picture counts.
        waitFor("a new captcha picture", () -> picture.getDrawable() != null && picture.getDrawable() != old);
        return picture.getDrawable();
    }

    /** Taps "another picture": the code read last was for another screen. */
    private static Drawable newPicture(LoginActivity login) {
        Drawable old = ((ImageView) login.findViewById(R.id.image_code)).getDrawable();
        click(login.findViewById(R.id.tv_change_code));
        return waitForPicture(login, R.id.image_code, old);
    }

    private static void fill(LoginActivity login, String phone, String password) {
        text(login, R.id.et_login_phone, phone);
        text(login, R.id.et_login_pwd, password);
        // The code is read at fill time, so it follows the picture the server drew last.
        text(login, R.id.et_login_code, server.lastCaptcha());
    }

    private static void text(Activity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    /** Passes the image captcha for the screen's phone and returns the SMS code the phone got. */
    private static String smsFor(SignUpActivity screen, String phone, String scene) {
        // The SMS record is polled for, because the screen requests it only after the check's
        // result is handed back.
        smsRequest(screen);
        waitFor("the SMS", () -> sms(phone, scene) != null);
        return sms(phone, scene);
    }

    /**
     * Runs the whole image check: tap, launch the started check screen, answer with the current
     * captcha, wait for it to finish, and pass its result back.
     */
    private static void smsRequest(SignUpActivity screen) {
        click(screen.findViewById(R.id.btn_verification_code));
        Intent started = nextStarted();
        SafetyVerificationActivity check = launch(started);
        waitForPicture(check, R.id.image_safety_code, null);
        text(check, R.id.et_safety_code, server.lastCaptcha());
        click(check.findViewById(R.id.btn_complete));
        waitFor("the check", check::isFinishing);
        shadowOf(screen).receiveResult(started, shadowOf(check).getResultCode(), shadowOf(check).getResultIntent());
    }

    /** Opens the agreement from the tick and agrees to it. */
    private static void acceptAgreement(SignUpActivity signUp) {
        click(signUp.findViewById(R.id.imv_sign_up_agreement));
        Intent started = nextStarted();
        assertEquals(ProtocolActivity.class.getName(), started.getComponent().getClassName());
        // The tick opens the agreement with show_agree true and the sign-up title. Agreeing and
        // passing the result back makes the sign-up button clickable.
        assertTrue(started.getBooleanExtra("show_agree", false));
        assertEquals("注册协议", started.getStringExtra("act_title"));
        ProtocolActivity protocol = launch(started);
        click(protocol.findViewById(R.id.btn_agreement_ok));
        shadowOf(signUp).receiveResult(started, shadowOf(protocol).getResultCode(), shadowOf(protocol).getResultIntent());
        assertTrue(signUp.findViewById(R.id.btn_sign_up).isClickable());
    }

    /**
     * Both phone and scene must match, so a signup code never answers a changePwd lookup. Returns
     * the first match, or null if no SMS was sent.
     */
    private static String sms(String phone, String scene) {
        for (JsonElement e : server.list("smsCodes")) {
            JsonObject sms = e.getAsJsonObject();
            if (sms.get("phone").getAsString().equals(phone) && sms.get("scene").getAsString().equals(scene)) {
                return sms.get("code").getAsString();
            }
        }
        return null;
    }

    /**
     * Returns the first server user with this phone, or null. A null result after a refused
     * sign-up shows that no user was created.
     */
    private static JsonObject user(String phone) {
        for (JsonElement e : server.list("users")) {
            if (e.getAsJsonObject().get("phone").getAsString().equals(phone)) return e.getAsJsonObject();
        }
        return null;
    }
}
