package com.alrevik.chho.ui.inq.chat;

import static com.alrevik.chho.chat.ChatTesting.row;
import static com.alrevik.chho.chat.ChatTesting.rowWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.launcher.Host.launch;
import static stub.launcher.Host.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alrevik.chho.R;
import com.alrevik.chho.chat.ChatTesting;
import com.alrevik.chho.chat.bean.ChatExtraInfo;
import com.alrevik.chho.chat.rongyun.customerMessage.BchNewArticleMessage;
import com.alrevik.chho.testing.JobTest;
import com.alrevik.chho.ui.setting.CustomerChatActivity;
import com.alrevik.chho.ui.inq.apply.InquiryApplyActivity;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.InqServicesBean;
import com.alrevik.chho.ui.session.entity.FtExtraBean;
import com.alrevik.chho.views.CommonTitleView;
import com.alrevik.chho.ui.web.UniWebStoreActivity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import stub.launcher.Host;

/** J20–J23: chat with the doctor, the team members, the older chat screen, system notices. */
public class ChatJobsTest extends JobTest {

    /**
     * Runs before every test. Conversations are forgotten first so that messages stored by an
     * earlier test cannot become the latest message a later test reads. Login comes before
     * startMain so the main screen starts as a logged-in user.
     */
    @Before
    public void loggedIn() {
        ChatTesting.forgetConversations();
        login();
        startMain();
    }

    /** The chat screen as the IM opens it for a session row (RongIM.startConversation). */
    static <T extends Activity> T openSession(Conversation.ConversationType type, String targetId, String title, int sessionId) {
        // The session id travels in the extras bundle under KEY_IM_SESSION_ID, the same key later
        // tests read back from started intents.
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_IM_SESSION_ID", sessionId);
        RongIM.getInstance().startConversation(RuntimeEnvironment.getApplication(), type, targetId, title, bundle);
        // startConversation only starts an intent. It is taken from Host, passed through
        // ChatTesting.resolved and launched. The generic return type lets callers assign the
        // result to any Activity type without a cast.
        return launch(ChatTesting.resolved(Host.nextStarted()));
    }

    /** The rows of the conversation view, oldest first. */
    static ViewGroup messages(Activity chat) {
        // Walks a fixed shape: the conversation fragment's root, its first child, then that
        // child's first child, which holds one view per message. Any change to that layout nesting
        // breaks this helper. Because rows are oldest first, the newest message is the last child.
        Fragment f = ((AppCompatActivity) chat).getSupportFragmentManager().findFragmentById(R.id.conversation);
        ViewGroup scroll = (ViewGroup) ((ViewGroup) f.getView()).getChildAt(0);
        return (ViewGroup) scroll.getChildAt(0);
    }

    static Message latest(Conversation.ConversationType type, String targetId) {
        final List<Message> out = new ArrayList<>();
        // Asks for a single message, and the list is read as soon as the call returns. The result
        // is null when nothing was delivered by then, or when onError ran, which is ignored.
        RongIM.getInstance().getLatestMessages(type, targetId, 1, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                out.addAll(messages);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });
        return out.isEmpty() ? null : out.get(0);
    }

    static void send(Activity chat, String text) {
        RongExtension bar = chat.findViewById(R.id.rc_extension);
        bar.getInputEditText().setText(text);
        // The send button is found by its text "发送" inside the extension bar, not by id.
        Host.withText(bar, "发送").performClick();
    }

    static JsonObject seed(String key, String field, Object value) {
        // Compares as strings, so an int such as 801 matches a JSON number 801 or the text "801".
        // The first match wins, and the object itself is returned, so addProperty on it changes
        // the data the server serves afterwards. A missing entry fails the test with the key,
        // field and value in the message.
        for (JsonElement e : server.list(key)) {
            if (e.getAsJsonObject().get(field).getAsString().equals(String.valueOf(value))) return e.getAsJsonObject();
        }
        throw new AssertionError(key + " has no " + field + " " + value);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity a, int id) {
        // Only VISIBLE counts as shown; INVISIBLE and GONE both read as hidden.
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void chatWithTheDoctorShowsTheSessionSendsTextAndShowsTheDoctorsCards() {
        Activity chat = openSession(Conversation.ConversationType.PRIVATE, "d2001", "王明", 801);
        assertEquals("王明", ((CommonTitleView) chat.findViewById(R.id.commonTitleView)).mMiddleTextTv.getText().toString());
        // The input bar becoming visible is taken as the sign that the session details have
        // loaded. The status texts are only checked after that.
        waitFor("the session info", () -> shown(chat, R.id.rc_extension));
        assertEquals("问诊中", text(chat, R.id.tv_chat_order_status));
        assertTrue(text(chat, R.id.tv_chat_count_down_time).startsWith("剩余："));
        assertEquals("8次", text(chat, R.id.tv_chat_count_down_number_of_times));
        // The continue panel stays hidden while the consultation is still running.
        assertFalse(shown(chat, R.id.ll_chat_service_extension));

        send(chat, "孩子今天不咳嗽了");
        Message sent = latest(Conversation.ConversationType.PRIVATE, "d2001");
        assertEquals("孩子今天不咳嗽了", ((TextMessage) sent.getContent()).getContent());
        // The extra is JSON that maps onto ChatExtraInfo. Its ftex part decodes through
        // FtExtraBean to the same session id 801 that openSession put in the bundle.
        ChatExtraInfo extra = new Gson().fromJson(((TextMessage) sent.getContent()).getExtra(), ChatExtraInfo.class);
        assertEquals("IQ202401080001", extra.getOrderId());
        assertEquals(2001, extra.getV2().getDoctorId());
        assertEquals(801, FtExtraBean.decode(extra.getFtex()).sessionId);
        assertEquals("u1001", sent.getContent().getUserInfo().getUserId());
        waitFor("the sent text", () -> Host.withText(messages(chat), "孩子今天不咳嗽了") != null);

        // The doctor answers with an article card; tapping it opens the article.
        BchNewArticleMessage article = new BchNewArticleMessage();
        // The card's content is JSON with a title and a webUrl on the test server; the same url is
        // later looked for in the started intent's extras.
        article.setContent("{\"title\":\"儿童哮喘的家庭护理\",\"webUrl\":\"" + server.baseUrl() + "/article/1\"}");
        // Received from the doctor's id into the doctor's private conversation, as an incoming
        // message would be.
        RongIMClient.getInstance().receiveMessage(Conversation.ConversationType.PRIVATE, "d2001", "d2001", article);
        waitFor("the article card", () -> Host.withText(messages(chat), "儿童哮喘的家庭护理") != null);
        // The card is the newest row, so it is the last child of the message list.
        View card = messages(chat).getChildAt(messages(chat).getChildCount() - 1);
        card.performClick();
        Intent opened = Host.nextStarted();
        assertEquals(UniWebStoreActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getExtras().toString().contains(server.baseUrl() + "/article/1"));
    }

    @Test
    public void theInputPluginsOpenTheServiceCentreAndSendAPicture() {
        Activity chat = openSession(Conversation.ConversationType.PRIVATE, "d2001", "王明", 801);
        waitFor("the session info", () -> shown(chat, R.id.rc_extension));
        RongExtension bar = chat.findViewById(R.id.rc_extension);
        // "+" opens the plugin panel, whose entries are then found by their labels.
        Host.withText(bar, "+").performClick();
        assertNotNull(Host.withText(bar, "图片"));
        assertNotNull(Host.withText(bar, "小视频"));
        Host.withText(bar, "客服中心").performClick();
        assertEquals(CustomerChatActivity.class.getName(), Host.nextStarted().getComponent().getClassName());

        Host.withText(bar, "+").performClick();
        Host.withText(bar, "图片").performClick();
        // The picture plugin starts an activity for result with ACTION_GET_CONTENT. receiveResult
        // hands back a file uri as if the user had chosen it, and the sent image message must
        // carry the order id in its extra too.
        Intent pick = shadowOf(chat).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Intent picked = new Intent().setData(Uri.parse("file:///sdcard/DCIM/cough.jpg"));
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, picked);
        Message sent = latest(Conversation.ConversationType.PRIVATE, "d2001");
        assertTrue(sent.getContent() instanceof ImageMessage);
        assertTrue(((ImageMessage) sent.getContent()).getExtra().contains("IQ202401080001"));
    }

    @Test
    public void aControlMessageReloadsTheSessionAndAnEndedOneOffersToGoOn() {
        Activity chat = openSession(Conversation.ConversationType.PRIVATE, "d2001", "王明", 801);
        waitFor("the session info", () -> shown(chat, R.id.rc_extension));

        // The doctor ends the consultation: the server has it ended, a control message tells the app.
        JsonObject session = seed("chatSessions", "sessionId", 801);
        // The seeded session is changed before the control message arrives, so a reload of the
        // session returns the ended state.
        session.addProperty("chatStatus", 2);
        session.addProperty("chatStatusLabel", "问诊已结束");
        TextMessage control = TextMessage.obtain("本次问诊已结束");
        ChatExtraInfo info = new ChatExtraInfo("IQ202401080001", null);
        // The control message's ftex carries session 801, the session opened above.
        info.setFtex(new FtExtraBean(801, 2, 0).encode());
        control.setExtra(new Gson().toJson(info));
        RongIMClient.getInstance().receiveMessage(Conversation.ConversationType.PRIVATE, "d2001", "d2001", control);
        // After the control message, the continue panel replaces both the input bar and the order
        // status row.
        waitFor("the continue panel", () -> shown(chat, R.id.ll_chat_service_extension));
        assertFalse(shown(chat, R.id.rc_extension));
        assertFalse(shown(chat, R.id.rl_chat_order_status));

        // Continue consulting: the doctor's services, then the application.
        chat.findViewById(R.id.ll_chat_service_extension).performClick();
        // act_id 2001 is the number in the target id "d2001".
        assertEquals(2001, continueWith("图文问诊").getIntExtra("act_id", 0));
    }

    /** Picks the service in the services dialog; returns the application it opens. */
    private static Intent continueWith(String service) {
        // Waits for a dialog that holds the services list, since the dialog appears only after the
        // services load.
        waitFor("the services", () -> Host.dialog() != null && Host.dialog().findViewById(R.id.recyclerView) != null);
        rowWithText(Host.dialog().findViewById(R.id.recyclerView), service).performClick();
        Intent apply = Host.nextStarted();
        assertEquals(InquiryApplyActivity.class.getName(), apply.getComponent().getClassName());
        // Every caller expects the chosen service to have id 1 in the seeded data.
        assertEquals(1, ((InqServicesBean) apply.getSerializableExtra("service")).getId());
        return apply;
    }

    @Test
    public void continuingWithADoctorWithoutServicesOnlySaysSo() {
        // Replaces doctor 2002's services with an empty array; add overwrites the existing
        // property.
        seed("doctorServices", "doctorId", 2002).add("services", new com.google.gson.JsonArray());
        Activity chat = openSession(Conversation.ConversationType.PRIVATE, "d2002", "李华", 803);
        // Session 803 is already ended in the seeds, so the continue panel shows without any
        // control message.
        waitFor("the continue panel", () -> shown(chat, R.id.ll_chat_service_extension));
        chat.findViewById(R.id.ll_chat_service_extension).performClick();
        // With no services, only a toast answers. The chat stays open and no services list
        // appears.
        waitFor("the answer", () -> "暂无问诊套餐".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(chat.isFinishing());
        Dialog d = Host.dialog();
        assertTrue(d == null || d.findViewById(R.id.recyclerView) == null);
    }

    @Test
    public void theCardPromptShowsOncePerOrder() {
        // Clearing the card's hospPMedcardCode is what makes the chat ask about the card.
        seed("medCards", "medCardId", 502).addProperty("hospPMedcardCode", "");
        Activity chat = openSession(Conversation.ConversationType.GROUP, "g3001", "儿童呼吸专家团队", 802);
        waitFor("the card prompt", () -> Host.dialog() != null && Host.dialog().findViewById(R.id.submit) != null);
        // Confirming opens the card screen for card 502, the card whose code was cleared.
        Host.dialog().findViewById(R.id.submit).performClick();
        Intent change = Host.nextStarted();
        assertEquals(502, change.getSerializableExtra("cardId"));
        chat.finish();

        // The same session and order are opened again after the first screen finishes.
        Activity again = openSession(Conversation.ConversationType.GROUP, "g3001", "儿童呼吸专家团队", 802);
        waitFor("the session info", () -> shown(again, R.id.rc_extension));
        // settle gives the prompt time to appear if it were going to. The check then accepts
        // either no dialog or a dialog without the submit button.
        Host.settle(200);
        Dialog d = Host.dialog();
        assertTrue(d == null || d.findViewById(R.id.submit) == null);
    }

    @Test
    public void teamMembersFromTheTeamChat() {
        Activity chat = openSession(Conversation.ConversationType.GROUP, "g3001", "儿童呼吸专家团队", 802);
        CommonTitleView title = chat.findViewById(R.id.commonTitleView);
        // The team menu icon only becomes visible once the session has loaded.
        waitFor("the team menu", () -> title.mRightIv.getVisibility() == View.VISIBLE);
        title.mRightIv.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView menu = popup.getContentView().findViewById(R.id.more_recycler);
        rowWithText(menu, "团队成员").performClick();
        Intent members = Host.nextStarted();
        assertEquals(GroupMemberActivity.class.getName(), members.getComponent().getClassName());
        // The members screen is opened for the same session id 802.
        assertEquals(802, members.getIntExtra("KEY_IM_SESSION_ID", 0));

        Activity list = launch(members);
        // Waits until the parent's entry is shown, then checks that two more names are on the
        // list.
        waitFor("the members", () -> Host.texts(list.getWindow().getDecorView()).contains("张小红家长"));
        List<String> names = Host.texts(list.getWindow().getDecorView());
        assertTrue(names.toString(), names.contains("赵强") && names.contains("王明"));
    }

    /** A message from the doctor that carries the order (as the doctor's side sends them). */
    private static void doctorWrites(Conversation.ConversationType type, String targetId, String orderId, JsonObject v2, String text) {
        TextMessage m = TextMessage.obtain(text);
        JsonObject extra = new JsonObject();
        // The extra is raw JSON with orderId and a v2 object copied from the seeded order. This is
        // the data the older screen reads from the latest messages.
        extra.addProperty("orderId", orderId);
        extra.add("v2", v2);
        m.setExtra(extra.toString());
        // The sender is the target itself, the doctor or the group, so the message counts as
        // incoming.
        RongIMClient.getInstance().receiveMessage(type, targetId, targetId, m);
    }

    private static Intent olderChat(String type, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + RuntimeEnvironment.getApplication().getPackageName() + "/conversation/" + type
                + "?targetId=" + targetId + "&title=" + Uri.encode(title));
        return intent(InqChatInfoActivity.class).setData(uri);
    }

    @Test
    public void theOlderChatScreenTakesTheOrderFromTheLatestMessages() {
        // The message has to be stored before the screen launches, because the older screen takes
        // the order from the latest messages at start.
        doctorWrites(Conversation.ConversationType.PRIVATE, "d2001", "IQ202401080001",
                seed("chatOrders", "orderId", "IQ202401080001").getAsJsonObject("v2"), "您好，我是王医生");
        Activity chat = launch(olderChat("private", "d2001", "王明"));
        waitFor("the order info", () -> "8次".equals(text(chat, R.id.tv_chat_count_down_number_of_times)));
        assertEquals("问诊中", text(chat, R.id.tv_chat_order_status));
        assertTrue(shown(chat, R.id.rc_extension));
        assertTrue(text(chat, R.id.tv_chat_count_down_time).startsWith("剩余："));

        send(chat, "好的，谢谢医生");
        Message sent = latest(Conversation.ConversationType.PRIVATE, "d2001");
        ChatExtraInfo extra = new Gson().fromJson(((TextMessage) sent.getContent()).getExtra(), ChatExtraInfo.class);
        assertEquals("IQ202401080001", extra.getOrderId());
        // patId 301 comes from the seeded order's v2 object that the doctor's message carried.
        assertEquals(301, extra.getV2().getPatId());
    }

    @Test
    public void theOlderChatScreenOffersToGoOnWhenTheConsultationIsOver() {
        // The seeded order for doctor 2002 is already over, so the screen offers to continue
        // instead of showing input.
        doctorWrites(Conversation.ConversationType.PRIVATE, "d2002", "IQ202401010003",
                seed("chatOrders", "orderId", "IQ202401010003").getAsJsonObject("v2"), "本次问诊已结束");
        Activity chat = launch(olderChat("private", "d2002", "李华"));
        waitFor("the continue panel", () -> shown(chat, R.id.ll_chat_service_extension));
        assertFalse(shown(chat, R.id.rc_extension));
        chat.findViewById(R.id.ll_chat_service_extension).performClick();
        assertEquals(2002, continueWith("图文问诊").getIntExtra("act_id", 0));
    }

    @Test
    public void theOlderChatScreenServesATeamChat() {
        doctorWrites(Conversation.ConversationType.GROUP, "g3001", "IQ202401080002",
                seed("chatOrders", "orderId", "IQ202401080002").getAsJsonObject("v2"), "团队已接诊");
        Activity chat = launch(olderChat("group", "g3001", "儿童呼吸专家团队"));
        // The team order reports "4次" and its own status label, both loaded from the team's order.
        waitFor("the order info", () -> "4次".equals(text(chat, R.id.tv_chat_count_down_number_of_times)));
        assertEquals("团队问诊中", text(chat, R.id.tv_chat_order_status));
        assertTrue(shown(chat, R.id.rc_extension));
        send(chat, "孩子晚上还是喘");
        ChatExtraInfo extra = new Gson().fromJson(((TextMessage) latest(Conversation.ConversationType.GROUP, "g3001").getContent()).getExtra(), ChatExtraInfo.class);
        assertEquals("IQ202401080002", extra.getOrderId());
        // For a team chat the extra carries the group doctor id 3001, matching the target "g3001".
        assertEquals(3001, extra.getV2().getGroupDoctorId());
    }

    @Test
    public void theOlderChatScreenClosesTheInputWhenTheTimeIsUp() {
        JsonObject order = seed("chatOrders", "orderId", "IQ202401080001");
        // The order is given one minute of validity before the message that carries it is
        // received.
        order.addProperty("validMinutes", 1);
        doctorWrites(Conversation.ConversationType.PRIVATE, "d2001", "IQ202401080001", order.getAsJsonObject("v2"), "请尽快回复");
        Activity chat = launch(olderChat("private", "d2001", "王明"));
        waitFor("the order info", () -> "8次".equals(text(chat, R.id.tv_chat_count_down_number_of_times)));
        assertTrue(shown(chat, R.id.rc_extension));
        // Advancing the main looper by 61 s runs the countdown past the one minute. The status
        // then changes and the input bar hides.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("咨询结束", text(chat, R.id.tv_chat_order_status));
        assertFalse(shown(chat, R.id.rc_extension));
    }

    @Test
    public void aNoticeAboutASessionOpensTheChatWithTheDoctorsName() {
        Activity notices = launch(intent(InqSystemMessageListActivity.class)
                .putExtra("noticeGroupId", 12).putExtra("noticeGroupName", "服务通知"));
        RecyclerView earlier = notices.findViewById(R.id.earlier_RecyclerView);
        // Three notices fill the earlier list in the seeds for group 12.
        waitFor("the notices", () -> earlier.getAdapter().getItemCount() == 3);
        rowWithText(earlier, "医生回复了您的问诊").performClick();
        // Tapping the notice leads to SessionConversationActivity. The doctor's name and id arrive
        // as uri query parameters, and the session id arrives in the extras.
        Intent chat = ChatTesting.resolved(Host.nextStarted());
        assertEquals(SessionConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("王明", chat.getData().getQueryParameter("title"));
        assertEquals("d2001", chat.getData().getQueryParameter("targetId"));
        assertEquals(801, chat.getIntExtra("KEY_IM_SESSION_ID", 0));
    }

    @Test
    public void systemNoticesOpenTheirLinkWhenReadAndGoWhenDeleted() {
        Activity notices = launch(intent(InqSystemMessageListActivity.class)
                .putExtra("noticeGroupId", 12).putExtra("noticeGroupName", "服务通知"));
        assertEquals("服务通知", ((CommonTitleView) notices.findViewById(R.id.commonTitleView)).mMiddleTextTv.getText().toString());
        RecyclerView today = notices.findViewById(R.id.today_RecyclerView);
        RecyclerView earlier = notices.findViewById(R.id.earlier_RecyclerView);
        // The seeds put one notice in today's list and three in the earlier list.
        waitFor("the notices", () -> today.getAdapter().getItemCount() == 1 && earlier.getAdapter().getItemCount() == 3);
        assertFalse(shown(notices, R.id.lin_top_message));
        View invitation = row(today, 0);
        // The unread mark is visible before the notice is opened.
        assertEquals(View.VISIBLE, invitation.findViewById(R.id.image_message_read).getVisibility());

        // Read: the mark sticks on the server and the notice's link opens.
        invitation.performClick();
        Intent opened = Host.nextStarted();
        // The target is checked by class name string only.
        assertEquals("com.alrevik.chho.ui.patientreport.ReportInvitationActivity", opened.getComponent().getClassName());
        assertEquals(7001, opened.getIntExtra("inviteId", 0));
        // After the tap, the server's copy of notice 9101 holds readStatus 1.
        assertEquals(1, seed("notices", "id", 9101).get("readStatus").getAsInt());

        // Delete, after confirming.
        rowWithText(earlier, "您有一个专属价格").performLongClick();
        ChatTesting.confirm("确认删除吗？");
        // The earlier list drops from 3 to 2 rows. The server's list no longer holds notice 9102,
        // the deleted one.
        waitFor("the removal", () -> earlier.getAdapter().getItemCount() == 2);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        for (JsonElement e : server.list("notices")) assertFalse(e.getAsJsonObject().get("id").getAsInt() == 9102);
    }
}
