/*
 * Drives the medical-card screens end to end under Robolectric against the server that JobTest
 * supplies: each test logs in, opens a list or detail screen through the Me or home tab, taps
 * through rows, dialogs and forms, and then checks both the screen text and the server's stored
 * JSON. The private helpers build on each other: myCards opens the Me list, position maps a card
 * id to a row, openRow follows the screen a row starts, and beierDetail or qiluDetail return only
 * once the detail fields are filled. serverCard and smsCode read the server's state back, so
 * assertions on it come after waits for the toast or dialog that ends each request.
 */
package com.alrevik.chho.ui.medcard;

import static com.alrevik.chho.ui.medcard.CardPayTesting.homeRow;
import static com.alrevik.chho.ui.medcard.CardPayTesting.list;
import static com.alrevik.chho.ui.medcard.CardPayTesting.meRow;
import static com.alrevik.chho.ui.medcard.CardPayTesting.passTime;
import static com.alrevik.chho.ui.medcard.CardPayTesting.returnTo;
import static com.alrevik.chho.ui.medcard.CardPayTesting.row;
import static com.alrevik.chho.ui.medcard.CardPayTesting.tapInDialog;
import static com.alrevik.chho.ui.medcard.CardPayTesting.text;
import static com.alrevik.chho.ui.medcard.CardPayTesting.toast;
import static com.alrevik.chho.ui.medcard.CardPayTesting.waitForDialog;
import static com.alrevik.chho.ui.medcard.CardPayTesting.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.launcher.Host.follow;
import static stub.launcher.Host.launch;
import static stub.launcher.Host.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.alrevik.chho.R;
import com.alrevik.chho.testing.JobTest;
import com.alrevik.chho.ui.main.MainActivity;
import com.alrevik.chho.ui.main.activity.HuaRunWebViewActivity;
import com.alrevik.chho.ui.medcard.adapter.MedCardListAdapter;
import com.alrevik.chho.ui.recharge.ReChargeSelectActivity;
import com.alrevik.chho.ui.registration.source.bean.RegMedCard;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.time.Duration;

import stub.launcher.Host;

/** J1–J11: the card lists, a card's QR code, both hospitals' card details, password, number and removal. */
public class MedCardJobsTest extends JobTest {

    /**
     * Scans the server's "medCards" array for the matching medCardId and returns null when none
     * matches, which is how removal is checked, e.g. assertNull(serverCard(503)) after unbinding.
     */
    private static JsonObject serverCard(int medCardId) {
        for (JsonElement e : server.list("medCards")) {
            if (e.getAsJsonObject().get("medCardId").getAsInt() == medCardId) return e.getAsJsonObject();
        }
        return null;
    }

    /** Me tab → "就诊卡", once the cards are in. */
    private static MedcardListActivity myCards() {
        login();
        MedcardListActivity screen = meRow(startMain(), R.id.lin_me_jzk);
        // Waits for three items rather than four so the same helper serves a list with the add
        // footer (three cards plus footer) and one at the card limit where the footer is hidden.
        list(screen, R.id.recharge_contentrv, 3);
        return screen;
    }

    /**
     * getItem reads the card bound to a row, so position must be a card row and not the footer
     * slot.
     */
    private static RegMedCard item(MedcardListActivity screen, int position) {
        RecyclerView rv = screen.findViewById(R.id.recharge_contentrv);
        return ((MedCardListAdapter) rv.getAdapter()).getItem(position);
    }

    /**
     * Scrolls to the last adapter position and looks for the add-card text there; if the footer is
     * hidden the last row is a card, the lookup returns null and the result is false.
     */
    private static boolean footerShown(Activity screen) {
        RecyclerView rv = screen.findViewById(R.id.recharge_contentrv);
        int count = rv.getAdapter().getItemCount();
        View last = row(rv, count - 1);
        return Host.withText(last, "＋添加就诊卡") != null;
    }

    /** The detail screen a row of the list opens. */
    private static <T extends Activity> T openRow(MedcardListActivity screen, int position) {
        row(screen.findViewById(R.id.recharge_contentrv), position).performClick();
        return follow();
    }

    private static int position(MedcardListActivity screen, int medCardId) {
        RecyclerView rv = screen.findViewById(R.id.recharge_contentrv);
        // Scans every position but the last, the footer slot in these lists, and throws an
        // AssertionError naming the card if none matches, so a missing card fails at once instead
        // of yielding -1.
        for (int i = 0; i < rv.getAdapter().getItemCount() - 1; i++) {
            if (item(screen, i).medCardId == medCardId) return i;
        }
        throw new AssertionError("card " + medCardId + " not listed");
    }

    private static BeierMedcardInfoActivity beierDetail(int medCardId) {
        MedcardListActivity screen = myCards();
        BeierMedcardInfoActivity detail = openRow(screen, position(screen, medCardId));
        // The detail screen fills its fields after it opens, so an empty patient name means the
        // hospital's answer has not arrived yet.
        waitFor("the card's details", () -> !text(detail, R.id.card_pat_name_tv).isEmpty());
        return detail;
    }

    /** The other hospital's card, as a list row opens it. */
    private static QiluMedcardInfoActivity qiluDetail() {
        login();
        // The screen is launched from a hand-built intent with the act_title and act_id extras
        // instead of a tapped row; startMain runs first so the main screen sits beneath it, and
        // the helper returns only once both the card number and the balance are non-empty.
        Intent intent = intent(QiluMedcardInfoActivity.class).putExtra("act_title", "儿童医院分院").putExtra("act_id", 502);
        startMain();
        QiluMedcardInfoActivity detail = launch(intent);
        waitFor("the card's details and balance", () -> !text(detail, R.id.card_no).isEmpty() && !text(detail, R.id.card_balance_tv).isEmpty());
        return detail;
    }

    @Test
    public void theThreeCardListsShowTheBoundCards() {
        login();
        MainActivity main = startMain();

        // Home → 就诊码
        HomeBchMedCardListActivity home = homeRow(main, R.id.lin_home_home_qcode);
        // Four items: the cards plus the add footer, which footerShown confirms in the last slot.
        assertEquals(4, list(home, R.id.recharge_contentrv, 4).getAdapter().getItemCount());
        assertTrue(footerShown(home));
        home.finish();

        // Home → 药品预定: a short interstitial, then the HuaRun list (two cards at most, no footer).
        Activity interstitial = homeRow(main, R.id.ll_home_recipe);
        // Advances the main looper by two seconds so the interstitial's delayed start of the next
        // screen runs; follow then picks up the HuaRun list, and assertNotNull only checks that
        // some screen opened first.
        passTime(Duration.ofSeconds(2));
        HuaRunCardListActivity huaRun = follow();
        assertNotNull(interstitial);
        assertEquals(3, list(huaRun, R.id.recharge_contentrv, 3).getAdapter().getItemCount());
        assertFalse(footerShown(huaRun));

        // Me → 就诊卡: the hospital's cards, a code or the unbound message, and the add footer.
        MedcardListActivity mine = meRow(main, R.id.lin_me_jzk);
        RecyclerView rv = list(mine, R.id.recharge_contentrv, 4);
        assertEquals(4, rv.getAdapter().getItemCount());
        // Rows are found by card id through position, not by fixed index, so a change in the
        // fixture's order does not break the check.
        View first = row(rv, position(mine, 501));
        assertNotNull(Host.withText(first, "BCH0000501"));
        assertNotNull(Host.withText(first, "张小明"));
        View unbound = row(rv, position(mine, 504));
        assertNotNull(Host.withText(unbound, "张小丽"));
        // Card 504 has no hospital code yet, so its row carries the patient's name but no QR-code
        // link.
        assertNull(Host.withText(unbound, "查看二维码"));
        assertTrue(footerShown(mine));

        // The footer adds a patient through the card form.
        ((View) Host.withText(row(rv, 3), "＋添加就诊卡").getParent()).performClick();
        Intent add = Host.nextStarted();
        assertEquals("com.alrevik.chho.ui.patients.RegMedCardAddForBeiErActivity", add.getComponent().getClassName());
        assertEquals(1, add.getIntExtra("ComeFrom", 0));
    }

    @Test
    public void atTheServersCardLimitTheAddFooterIsHidden() {
        // Overrides the hospital-binding answer so the first hospital reports 3 of 3 cards bound;
        // the footer is expected hidden even though the second hospital still has room, 1 of 5.
        server.set("/hosvc/q/card/queryBindCardHospital", "[{\"hospId\":1,\"hospName\":\"儿童医院\",\"maxCards\":3,\"bindCards\":3,\"prompt\":\"\"},"
                + "{\"hospId\":2,\"hospName\":\"儿童医院分院\",\"maxCards\":5,\"bindCards\":1,\"prompt\":\"\"}]");
        MedcardListActivity screen = myCards();
        assertFalse(footerShown(screen));
    }

    @Test
    public void aCardsQrCodeShowsInADialog() {
        MedcardListActivity screen = myCards();
        // Taps the row's QR link; the dialog is recognised by its name line, and a BitmapDrawable
        // in the image shows a code was drawn before the close button dismisses it.
        row(screen.findViewById(R.id.recharge_contentrv), position(screen, 501)).findViewById(R.id.ll_med_card_look_qrcode).performClick();
        Dialog qr = waitForDialog("姓名: 张小明");
        ImageView code = qr.findViewById(R.id.iv_qr_code_img);
        assertTrue(code.getDrawable() instanceof BitmapDrawable);
        qr.findViewById(R.id.iv_qr_code_close).performClick();
        assertFalse(qr.isShowing());
    }

    @Test
    public void aCardsDetailShowsWhatTheHospitalHolds() {
        BeierMedcardInfoActivity detail = beierDetail(501);
        assertEquals("张小明", text(detail, R.id.card_pat_name_tv));
        assertEquals("男", text(detail, R.id.card_pat_gender_tv));
        assertEquals("2018-01-01", text(detail, R.id.card_pat_birth_tv));
        assertEquals("BCH0000501", text(detail, R.id.card_num_tv));
        assertEquals("医保用户", text(detail, R.id.card_identify_tv));
        assertEquals("北京市北京市", text(detail, R.id.card_province_city_tv));
        assertEquals("张伟", text(detail, R.id.card_parent_name_tv));
        assertEquals("父亲", text(detail, R.id.tv_card_parent_patRelation));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_change_medcard_pwd_ok).getVisibility());
    }

    @Test
    public void theQrCodeNumberIsFetchedOnceTheHospitalIssuedIt() {
        BeierMedcardInfoActivity detail = beierDetail(504);
        // With no hospital code the password button is hidden; after the hospital prompt is
        // confirmed the code must appear both on screen and in the server's record.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_change_medcard_pwd_ok).getVisibility());
        detail.findViewById(R.id.click_get_card_tv).performClick();
        waitForDialog("需在医院门诊一层建码窗口申请二维码后可获取二维码号");
        tapInDialog("已申请");
        waitForToast("二维码号获取成功");
        waitFor("the number", () -> "BCH0000504".equals(text(detail, R.id.card_num_tv)));
        assertEquals("BCH0000504", serverCard(504).get("hospMedcardCode").getAsString());
    }

    @Test
    public void anUnboundCardLeavesTheList() {
        MedcardListActivity screen = myCards();
        // Card 503 is unbound from its detail screen; the screen finishes and the server drops the
        // card.
        BeierMedcardInfoActivity detail = openRow(screen, position(screen, 503));
        waitFor("the card's details", () -> !text(detail, R.id.card_pat_name_tv).isEmpty());
        detail.findViewById(R.id.card_delete_btn).performClick();
        waitForDialog("确定解绑该就诊二维码吗？");
        tapInDialog("确定");
        waitForToast("解绑成功");
        assertTrue(detail.isFinishing());
        assertNull(serverCard(503));

        // Back on the list it reloads without the card.
        returnTo(screen);
        // returnTo pauses and resumes the list so its reload on resume runs; the count falls from
        // four to three, two cards plus the footer.
        waitFor("the list without the card", () -> ((RecyclerView) screen.findViewById(R.id.recharge_contentrv)).getAdapter().getItemCount() == 3);
    }

    /**
     * Starts from card 501's detail and checks that its number carried over to the password
     * screen.
     */
    private static EditMedcardPwdActivity passwordScreen() {
        BeierMedcardInfoActivity detail = beierDetail(501);
        detail.findViewById(R.id.btn_change_medcard_pwd_ok).performClick();
        EditMedcardPwdActivity edit = follow();
        assertEquals("BCH0000501", text(edit, R.id.tv_medical_card_number));
        return edit;
    }

    private static void fill(Activity screen, String old, String password, String again) {
        ((EditText) screen.findViewById(R.id.et_medical_card_old_pwd)).setText(old);
        ((EditText) screen.findViewById(R.id.et_medical_card_new_pwd)).setText(password);
        ((EditText) screen.findViewById(R.id.et_medical_card_new_pwd_affirm)).setText(again);
        screen.findViewById(R.id.btn_medical_card_edit_pwd).performClick();
        // A short settle lets the click's posted work run before the caller reads toasts or
        // dialogs.
        Host.settle(50);
    }

    @Test
    public void aChangedPasswordIsCheckedNextTime() {
        EditMedcardPwdActivity edit = passwordScreen();
        // The fixture password is 123456, as the unchanged-password check in the validation test
        // shows, and the new one is 112233.
        fill(edit, "123456", "112233", "112233");
        waitForToast("修改成功");
        assertTrue(edit.isFinishing());
        assertEquals("112233", serverCard(501).get("password").getAsString());

        // The old password no longer passes the server's check.
        EditMedcardPwdActivity again = launch(intent(EditMedcardPwdActivity.class).putExtras(edit.getIntent()));
        fill(again, "123456", "445566", "445566");
        waitForDialog("原密码错误，请重新输入");
        assertFalse(again.isFinishing());
        assertEquals("112233", serverCard(501).get("password").getAsString());
    }

    @Test
    public void theCardPasswordChecksRunInOrder() {
        EditMedcardPwdActivity edit = passwordScreen();
        // Each row is old, new, confirm, expected toast, and together they fix the order of the
        // checks: empty old, empty new, empty confirm, then length, then match. "11223" matches
        // its confirm yet fails the six-digit rule; "112233" against "112234" fails only the
        // match.
        String[][] cases = {
                {"", "112233", "112233", "原密码不能为空"},
                {"123456", "", "112233", "新密码不能为空"},
                {"123456", "112233", "", "确认新密码不能为空"},
                {"123456", "11223", "11223", "密码需为六位数字"},
                {"123456", "112233", "112234", "确认新密码需与新密码保持一致"},
        };
        for (String[] c : cases) {
            fill(edit, c[0], c[1], c[2]);
            // The same screen is reused and only the latest toast is read, so each row must raise
            // a toast of its own to pass.
            assertEquals(c[3], toast());
        }
        // None of the refused inputs may reach the server, so 501 keeps the fixture password.
        assertEquals("123456", serverCard(501).get("password").getAsString());
    }

    private static ResetMedcardPwdActivity resetScreen() {
        EditMedcardPwdActivity edit = passwordScreen();
        // The forgotten-password link finishes the edit screen before the reset screen opens; the
        // reset screen is ready once its prompt begins with the send notice, and it must show the
        // logged-in PHONE.
        edit.findViewById(R.id.tv_medical_card_edit_pwd_forget).performClick();
        assertTrue(edit.isFinishing());
        ResetMedcardPwdActivity reset = follow();
        waitFor("the prompt", () -> text(reset, R.id.tv_medical_card_agreement_content).startsWith("验证码将发送至"));
        assertEquals(PHONE, text(reset, R.id.tv_medical_card_phone));
        return reset;
    }

    private static void fillReset(ResetMedcardPwdActivity reset, String code, String password, String again) {
        ((EditText) reset.findViewById(R.id.et_medical_card_code)).setText(code);
        ((EditText) reset.findViewById(R.id.et_medical_card_new_pwd)).setText(password);
        ((EditText) reset.findViewById(R.id.et_medical_card_new_pwd_affirm)).setText(again);
        reset.findViewById(R.id.btn_medical_card_edit_pwd).performClick();
        Host.settle(400);
    }

    /** The code the server sent to the user's phone. */
    private static String smsCode() {
        // Returns the code the server recorded for PHONE in "cardSmsCodes", or null until a send
        // has been recorded.
        for (JsonElement e : server.list("cardSmsCodes")) {
            if (e.getAsJsonObject().get("phone").getAsString().equals(PHONE)) return e.getAsJsonObject().get("code").getAsString();
        }
        return null;
    }

    @Test
    public void aPasswordIsResetWithTheSmsCode() {
        ResetMedcardPwdActivity reset = resetScreen();
        fillReset(reset, "", "778899", "778899");
        // With no code requested the check stops at a toast and shows no loading dialog.
        assertEquals("请获取验证码", toast());
        assertNull("no loading dialog after a failed check", Host.dialog());

        String before = text(reset, R.id.btn_verification_code);
        reset.findViewById(R.id.btn_verification_code).performClick();
        // The code is sent once the app has the answer: its button counts down.
        waitFor("the SMS code", () -> smsCode() != null && !before.equals(text(reset, R.id.btn_verification_code)));
        // Uses the very code the server stored, so only the server's own validation decides.
        fillReset(reset, smsCode(), "778899", "778899");
        waitForToast("重置成功");
        assertTrue(reset.isFinishing());
        // Success shows in the server record, which now holds 778899 instead of 123456.
        assertEquals("778899", serverCard(501).get("password").getAsString());
    }

    @Test
    public void aWrongSmsCodeIsRefusedAndTheLoadingDialogGoes() {
        ResetMedcardPwdActivity reset = resetScreen();
        String before = text(reset, R.id.btn_verification_code);
        reset.findViewById(R.id.btn_verification_code).performClick();
        // The code is sent once the app has the answer: its button counts down.
        waitFor("the SMS code", () -> smsCode() != null && !before.equals(text(reset, R.id.btn_verification_code)));
        // Picks a code that surely differs from the sent one: 111111 if the server sent 000000,
        // otherwise 000000.
        fillReset(reset, "000000".equals(smsCode()) ? "111111" : "000000", "778899", "778899");
        Dialog d = waitForDialog("验证码错误");
        tapInDialog("知道了");
        assertFalse(d.isShowing());
        // After the error dialog is dismissed no dialog may remain, so the loading dialog shown
        // for the request was closed too; the password stays 123456.
        assertNull("the loading dialog is gone", Host.dialog());
        assertEquals("123456", serverCard(501).get("password").getAsString());
    }

    @Test
    public void theOtherHospitalsCardShowsItsDetailsAndBalance() {
        QiluMedcardInfoActivity detail = qiluDetail();
        assertEquals("张小红", text(detail, R.id.card_pat_name_tv));
        assertEquals("QL0000502", text(detail, R.id.card_no));
        // The balance shows with a currency sign and two decimals.
        assertEquals("¥120.50", text(detail, R.id.card_balance_tv));
        assertEquals("分院", text(detail, R.id.card_hosp_name));

        // Online recharge is open for this card: the agreement, then the amount screen.
        detail.findViewById(R.id.card_recharge_btn).performClick();
        Dialog agreement = waitForDialog("就诊卡充值协议");
        agreement.findViewById(R.id.confirm).performClick();
        Intent next = Host.nextStarted();
        assertEquals(ReChargeSelectActivity.class.getName(), next.getComponent().getClassName());
        // The recharge screen receives the whole card as a Serializable RegMedCard, checked here
        // by its id.
        assertEquals(502, ((RegMedCard) next.getSerializableExtra("card")).medCardId);
    }

    @Test
    public void thePhysicalCardNumberIsChanged() {
        QiluMedcardInfoActivity detail = qiluDetail();
        detail.findViewById(R.id.card_charge_no_btn).performClick();
        MedcardChangeNoActivity change = follow();
        assertEquals("更新卡号", String.valueOf(change.mCommTitleView.mMiddleTextTv.getText()));

        // Empty input sends nothing.
        change.mCommTitleView.mRightTextTv.performClick();
        // Tapping the title's right text with an empty field leaves the screen open after 200 ms.
        Host.settle(200);
        assertFalse(change.isFinishing());

        // A number another card holds is refused.
        ((EditText) change.findViewById(R.id.cardno_tv)).setText("BCH0000501");
        change.mCommTitleView.mRightTextTv.performClick();
        waitForDialog("该卡号已被绑定");
        tapInDialog("确定");

        ((EditText) change.findViewById(R.id.cardno_tv)).setText(" QL0000888 ");
        change.mCommTitleView.mRightTextTv.performClick();
        waitForToast("修改成功");
        assertTrue(change.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        assertEquals("QL0000888", shadowOf(change).getResultIntent().getStringExtra("hospMedCardId"));
        assertEquals("QL0000888", serverCard(502).get("hospMedcardCode").getAsString());

        // Resuming the detail screen reloads it, and the card number shows the new value.
        returnTo(detail);
        waitFor("the new number", () -> "QL0000888".equals(text(detail, R.id.card_no)));

        // The chat screens open it to bind a physical card.
        ActivityJumpUtils.openMedCardChangeNum(detail, 502, false);
        MedcardChangeNoActivity bind = follow();
        assertEquals("绑定实体就诊卡", String.valueOf(bind.mCommTitleView.mMiddleTextTv.getText()));
    }

    @Test
    public void theOtherHospitalsCardIsDeleted() {
        QiluMedcardInfoActivity detail = qiluDetail();
        detail.findViewById(R.id.card_delete_btn).performClick();
        waitForDialog("是否删除就诊卡？");
        tapInDialog("是");
        waitForToast("删除成功");
        assertTrue(detail.isFinishing());
        // Deleting removes card 502 from the server, and the detail screen finishes.
        assertNull(serverCard(502));
    }

    @Test
    public void theHuaRunListOpensACardsPrescriptionsOrAsksForItsCode() {
        login();
        MainActivity main = startMain();
        homeRow(main, R.id.ll_home_recipe);
        passTime(Duration.ofSeconds(2));
        HuaRunCardListActivity huaRun = follow();
        RecyclerView rv = list(huaRun, R.id.recharge_contentrv, 3);

        // A card with a code opens its prescription page.
        MedCardListAdapter adapter = (MedCardListAdapter) rv.getAdapter();
        int withCode = -1, withoutCode = -1;
        // Positions are found by scanning every item, as this list has no footer for position to
        // skip.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i).medCardId == 501) withCode = i;
            if (adapter.getItem(i).medCardId == 504) withoutCode = i;
        }
        row(rv, withCode).performClick();
        Intent page = Host.nextStarted();
        assertEquals(HuaRunWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The prescription page URL is built from the server's base address with the card's code
        // as the card parameter.
        assertEquals(server.baseUrl() + "/h5/huarun/recipes?card=HR0000501", page.getStringExtra("url"));

        // A card without one asks for it at the hospital.
        row(rv, withoutCode).performClick();
        waitForDialog("获取二维码号后可使用处方流转服务，需在医院门诊一层建码窗口申请二维码后可获取二维码号");
        tapInDialog("已申请");
        // The server is checked first, then the adapter's item in place; applied is a final copy
        // because the lambda cannot capture withoutCode, which the loop reassigns.
        waitFor("the code on the server", () -> "BCH0000504".equals(serverCard(504).get("hospMedcardCode").getAsString()));
        final int applied = withoutCode;
        waitFor("the code on the list", () -> "BCH0000504".equals(adapter.getItem(applied).hospMedcardCode));

        // The header goes to the mall.
        huaRun.findViewById(R.id.lin_huarun_go_store).performClick();
        Intent mall = Host.nextStarted();
        // Only the class name's ending is checked for the mall screen.
        assertTrue(mall.getComponent().getClassName().endsWith("UniWebStoreActivity"));
    }
}
