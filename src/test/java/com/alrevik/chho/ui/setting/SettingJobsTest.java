/*
 * Tests of the FAQ pages, the feedback chat, the settings screen and closing the account, built on
 * AccountJobBase for logIn, PHONE and the stub server. Each case checks the screen and also the
 * server's JSON lists (faqQuestions, feedbacks, users) and the stored user in
 * CommonSharePreference. row climbs from a text view to its list item. enter sends an Enter key
 * press. question and sentByUser read live server records.
 */
package com.alrevik.chho.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static stub.launcher.Host.dialog;
import static stub.launcher.Host.launch;
import static stub.launcher.Host.nextStarted;
import static stub.launcher.Host.texts;
import static stub.launcher.Host.waitFor;
import static stub.launcher.Host.withText;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.TextView;

import com.alrevik.chho.R;
import com.alrevik.chho.ui.account.AccountJobBase;
import com.alrevik.chho.ui.account.LoginActivity;
import com.alrevik.chho.ui.account.SignUpActivity;
import com.alrevik.chho.ui.main.MainActivity;
import com.alrevik.chho.ui.protocol.ProtocolActivity;
import com.alrevik.chho.ui.protocol.UnSubscribeActivity;
import com.alrevik.chho.ui.protocol.UnSubscribeSuccessActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.zq.mobile.common.storage.CommonSharePreference;

import java.util.ArrayList;
import java.util.List;

/** J33–J36: the FAQ, the feedback chat, the settings and closing the account. */
public class SettingJobsTest extends AccountJobBase {

    // J33: service groups (those with questions) → a group's questions → a question; like once,
    // then a related question and dislike it.
    @Test
    public void faqQuestionsAndFeedback() {
        // The FAQ is opened without logging in.
        CustomerServiceActivity service = launch(intent(CustomerServiceActivity.class));
        waitFor("the groups", () -> withText(service.getWindow().getDecorView(), "挂号问题") != null);
        // A group without questions is not shown, checked after the groups have loaded.
        assertNull(withText(service.getWindow().getDecorView(), "其他问题"));
        // Questions listed on the service page itself open directly, with their id as the issuesId
        // extra.
        click(row(withText(service.getWindow().getDecorView(), "如何绑定就诊卡？")));
        assertEquals(21, nextStarted().getIntExtra("issuesId", 0));

        // The group's label is not the clickable view, its parent is.
        click((View) withText(service.getWindow().getDecorView(), "挂号问题").getParent());
        Intent started = nextStarted();
        assertEquals(1, started.getIntExtra("clientServiceId", 0));
        IssueListActivity list = launch(started);
        waitFor("the questions", () -> withText(list.getWindow().getDecorView(), "如何取消挂号？") != null);
        click(row(withText(list.getWindow().getDecorView(), "如何预约挂号？")));

        IssueItemInfoActivity info = launch(nextStarted());
        TextView title = info.findViewById(R.id.issues_info_title);
        waitFor("the question", () -> "如何预约挂号？".equals(title.getText().toString()));
        // Opening a question counts one click on the server, recorded after the page loads.
        waitFor("the click count", () -> question(11).get("clicks").getAsInt() == 1);
        click(info.findViewById(R.id.issues_info_helpful));
        // A like is sent to the server and the like button turns selected.
        waitFor("the like", () -> question(11).get("likes").getAsInt() == 1);
        assertTrue(info.findViewById(R.id.issues_info_helpful).isSelected());
        click(info.findViewById(R.id.issues_info_helpless));
        // After one like, a dislike is refused with a toast.
        assertEquals("您已经反馈过了", ShadowToast.getTextOfLatestToast());
        click(info.findViewById(R.id.issues_info_helpful));
        // Tapping like again does not change the server's dislike count.
        assertEquals(0, question(11).get("dislikes").getAsInt());

        click(row(withText(info.getWindow().getDecorView(), "如何取消挂号？")));
        waitFor("the related question", () -> "如何取消挂号？".equals(title.getText().toString()));
        // Feedback state is per question, so the related question starts with nothing selected.
        assertFalse(info.findViewById(R.id.issues_info_helpful).isSelected());
        click(info.findViewById(R.id.issues_info_helpless));
        waitFor("the dislike", () -> question(12).get("dislikes").getAsInt() == 1);
        // Giving feedback on the related question leaves the first question's like as it was.
        assertEquals(1, question(11).get("likes").getAsInt());
    }

    // J34: the history with the server's replies, a trimmed message and its reply, the phone list.
    @Test
    public void feedbackChat() {
        // The chat needs a logged-in user, unlike the FAQ.
        logIn();
        CustomerChatActivity chat = launch(intent(CustomerChatActivity.class));
        View list = chat.findViewById(R.id.rcv_my_chat);
        waitFor("the history", () -> texts(list).contains("检验报告一般在采样后1-3个工作日内发布，请留意消息通知。"));
        assertTrue(texts(list).contains("报告什么时候能出来？"));

        EditText field = chat.findViewById(R.id.et_my_chat_sent);
        field.setText("  孩子发烧挂哪个科？ ");
        enter(field);
        waitFor("the reply", () -> texts(list).contains("您的反馈已收到，我们会尽快处理"));
        assertTrue(texts(list).contains("孩子发烧挂哪个科？"));
        // The field is cleared after a successful send.
        assertEquals("", field.getText().toString());
        // Index 1 because the seed history already holds one message of this user at index 0, and
        // the text is stored trimmed.
        assertEquals("孩子发烧挂哪个科？", sentByUser().get(1));

        click(chat.findViewById(R.id.actionbar_right));
        Dialog phones = dialog();
        // The phone dialog shows the explanation heading and the numbers but no online service
        // entry.
        List<String> shown = texts(phones.getWindow().getDecorView());
        assertTrue(shown.contains("人工客服说明"));
        assertTrue(shown.contains("010-59616789"));
        assertFalse(shown.contains("在线客服"));
        // Tapping a number's row starts a dial intent with a tel: URI, not a call.
        click((View) withText(phones.getWindow().getDecorView(), "010-59612345").getParent());
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-59612345", dial.getDataString());
    }

    // The message is sent trimmed and with at most 99 characters; longer ones stay in the field.
    @Test
    public void feedbackLength() {
        logIn();
        CustomerChatActivity chat = launch(intent(CustomerChatActivity.class));
        View list = chat.findViewById(R.id.rcv_my_chat);
        waitFor("the history", () -> texts(list).contains("报告什么时候能出来？"));
        EditText field = chat.findViewById(R.id.et_my_chat_sent);
        // 100 characters, one over the 99 that may be sent.
        String hundred = repeat("问", 100);
        field.setText(" " + hundred + " ");
        enter(field);
        assertEquals("发送内容字数不能超过100字", ShadowToast.getTextOfLatestToast());
        // A refused message stays in the field unchanged, spaces included.
        assertEquals(" " + hundred + " ", field.getText().toString());
        field.setText("   ");
        // A blank message is not sent, which the count of two below confirms.
        enter(field);
        field.setText(" " + repeat("问", 99) + " ");
        enter(field);
        // The field empties only once the send succeeded.
        waitFor("the reply", () -> field.length() == 0);
        // The seeded message plus the 99-character one, with the blank one absent.
        assertEquals(2, sentByUser().size());
        assertEquals(repeat("问", 99), sentByUser().get(1));
    }

    // J35: the version, about, the three documents, change password, and log out (the tabs ask for
    // the login again).
    @Test
    public void settingsThenLogOut() throws Exception {
        logIn();
        MainActivity main = startMain();
        // The mine tab is opened first, so returning to the first tab after logout can be checked.
        click(main.findViewById(R.id.lin_bottom_mine));
        SettingActivity settings = launch(intent(SettingActivity.class));
        String version = settings.getPackageManager().getPackageInfo(settings.getPackageName(), 0).versionName;
        // The version line is the app name, two spaces, "v" and the package's versionName.
        assertEquals(settings.getString(R.string.app_name) + "  v" + version,
                ((TextView) settings.findViewById(R.id.tv_app_version)).getText().toString());

        click(settings.findViewById(R.id.about_relativeLayout));
        assertEquals(AboutActivity.class.getName(), nextStarted().getComponent().getClassName());
        int[] rows = {R.id.rl_setting_agreement, R.id.rl_setting_privacy, R.id.rl_setting_related_licenses};
        String[] codes = {"U019", "beier_009", "beier_023"};
        String[] titles = {"用户服务协议", "个人信息保护政策", "相关资质"};
        for (int i = 0; i < rows.length; i++) {
            click(settings.findViewById(rows[i]));
            Intent doc = nextStarted();
            assertEquals(ProtocolActivity.class.getName(), doc.getComponent().getClassName());
            assertEquals(titles[i], doc.getStringExtra("act_title"));
            // Each document is a ProtocolActivity whose URL is the server base, "/h5/doc/" and the
            // document's code.
            assertEquals(server.baseUrl() + "/h5/doc/" + codes[i], doc.getStringExtra("web_url"));
            // The default of true makes a missing extra fail the check as well.
            assertFalse(doc.getBooleanExtra("show_agree", true));
        }
        // The document screen is launched with show_agree false to check that its agreement bar is
        // then hidden.
        ProtocolActivity doc = launch(new Intent(intent(ProtocolActivity.class)).putExtra("act_title", "相关资质")
                .putExtra("web_url", server.baseUrl() + "/h5/doc/beier_023").putExtra("show_agree", false));
        assertEquals(View.GONE, doc.findViewById(R.id.ll_agreement_ok).getVisibility());

        click(settings.findViewById(R.id.rl_setting_change_pwd));
        SignUpActivity change = launch(nextStarted());
        assertEquals("重置密码", ((TextView) change.findViewById(R.id.tv_sign_up_title)).getText().toString());
        EditText phone = change.findViewById(R.id.et_sign_up_phone);
        assertEquals(PHONE, phone.getText().toString());
        // Reset mode fills in the logged-in phone number and locks the field.
        assertFalse(phone.isEnabled());

        click(settings.findViewById(R.id.button_logout));
        assertTrue(settings.isFinishing());
        // Logout finishes the settings screen and clears the stored user.
        assertNull(CommonSharePreference.getUserInfo());
        ViewPager pager = main.findViewById(R.id.main_frament_container_fl);
        // The main screen returns to its first tab after logout.
        assertEquals(0, pager.getCurrentItem());
        click(main.findViewById(R.id.lin_bottom_mine));
        // Tabs that need a user start the login screen instead of switching, so the pager stays on
        // 0.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(main.findViewById(R.id.lin_bottom_message));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(0, pager.getCurrentItem());
    }

    // J36: the closure agreement → confirm → the server removes the user → success → main screen.
    @Test
    public void closeTheAccount() {
        logIn();
        MainActivity main = startMain();
        click(main.findViewById(R.id.lin_bottom_mine));
        SettingActivity settings = launch(intent(SettingActivity.class));
        click(settings.findViewById(R.id.rl_setting_cancel_an_account));
        Intent started = nextStarted();
        // The closure page gets the closure document's URL.
        assertEquals(server.baseUrl() + "/h5/doc/beier_010", started.getStringExtra("web_url"));
        UnSubscribeActivity close = launch(started);
        click(close.findViewById(R.id.btn_unsubscribe));
        Dialog confirm = dialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确认注销此账号？"));
        click(confirm.findViewById(R.id.comm_dialog_sure_tv));
        // The closing screen finishes only after the server call returns, so it is polled.
        waitFor("the closure", close::isFinishing);
        // The seed holds a single user, so a removal leaves the list empty.
        assertEquals(0, server.list("users").size());
        assertNull(CommonSharePreference.getUserInfo());
        // Closing the account also finishes the settings screen opened before it.
        assertTrue(settings.isFinishing());

        UnSubscribeSuccessActivity done = launch(nextStarted());
        click(done.findViewById(R.id.tv_unsubscribe_success_back));
        assertTrue(done.isFinishing());
        // Going back from the success screen keeps the main screen alive on its first tab.
        assertFalse(main.isFinishing());
        assertEquals(0, ((ViewPager) main.findViewById(R.id.main_frament_container_fl)).getCurrentItem());
    }

    // A closure the server refuses shows its message and keeps the user.
    @Test
    public void closureRefusedShowsTheServerMessage() {
        logIn();
        // The user is removed on the server while still stored locally, so the server refuses the
        // closure.
        server.list("users").remove(0);
        UnSubscribeActivity close = launch(new Intent(intent(UnSubscribeActivity.class)).putExtra("web_url", server.baseUrl() + "/h5/doc/beier_010"));
        click(close.findViewById(R.id.btn_unsubscribe));
        click(dialog().findViewById(R.id.comm_dialog_sure_tv));
        waitFor("the refusal", () -> dialog() != null && texts(dialog().getWindow().getDecorView()).contains("用户不存在"));
        assertFalse(close.isFinishing());
        // The refused closure leaves the stored user id in place.
        assertEquals("1001", CommonSharePreference.getUserId());
    }

    /** The list row that holds a view. */
    private static View row(View view) {
        View v = view;
        // Climbs parents until the parent is a RecyclerView, so the view returned is the list's
        // direct child. The view must sit inside a RecyclerView.
        for (ViewParent p = v.getParent(); !(p instanceof RecyclerView); p = p.getParent()) v = (View) p;
        return v;
    }

    private static void enter(EditText field) {
        // Both key down and key up are sent, as a real key press does, so a listener acting on
        // either one sees it.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /**
     * Builds n copies of s, so repeat("问", 100) gives 100 characters.
     */
    private static String repeat(String s, int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(s);
        return b.toString();
    }

    private static JsonObject question(int id) {
        // Returns the live record, so later reads see the server's counters as they change.
        for (JsonElement e : server.list("faqQuestions")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        // Throws instead of returning null, so a missing id fails with its number.
        throw new AssertionError("no question " + id);
    }

    /** What the seed user has sent, as the server keeps it. */
    private static List<String> sentByUser() {
        List<String> out = new ArrayList<>();
        for (JsonElement e : server.list("feedbacks")) {
            JsonObject f = e.getAsJsonObject();
            // Only entries of user "1001" with type 0 count, and they are kept in server order.
            if ("1001".equals(f.get("userid").getAsString()) && f.get("type").getAsInt() == 0) out.add(f.get("content").getAsString());
        }
        return out;
    }
}
