/*
 * Tests the message tab, whose list merges notice groups from the server with IM conversations
 * from RongIMClient. Before each test, openMessageTab forgets stored conversations, logs in, opens
 * the tab, and waits for all five rows and for the IM connection. Tests push incoming messages
 * through receiveMessage and pause and resume MainActivity to make the tab reload. They also edit
 * server.db between loads and act on rows through the long-press popup and its confirm dialog. The
 * small helpers turn a row into plain values: the badge text, the content text, and the resource a
 * background came from.
 */
package com.alrevik.chho.ui.main.fragment;

import static com.alrevik.chho.chat.ChatTesting.rowWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.launcher.Host.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alrevik.chho.R;
import com.alrevik.chho.chat.ChatTesting;
import com.alrevik.chho.testing.JobTest;
import com.alrevik.chho.ui.inq.chat.InqSystemMessageListActivity;
import com.alrevik.chho.ui.inq.chat.SessionConversationActivity;
import com.alrevik.chho.ui.main.MainActivity;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;
import stub.launcher.Host;

/** M-J22–M-J26: the message tab with notice groups and IM sessions. */
public class MessageTabJobsTest extends JobTest {

    /**
     * Set in openMessageTab and shared by every test: the main screen and its conversation list.
     */
    private MainActivity main;
    private RecyclerView list;

    @Before
    public void openMessageTab() {
        ChatTesting.forgetConversations();
        login();
        main = startMain();
        main.findViewById(R.id.lin_bottom_message).performClick();
        list = main.findViewById(R.id.im_conversation_ptrrv);
        // Five rows is the full seed list of two notice groups plus the sessions. Waiting for the
        // count, not just for an adapter, keeps tests from acting on a list that is only partly
        // loaded.
        waitFor("the message list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        ChatTesting.waitForIm();
    }

    private static String unread(View row) {
        TextView badge = row.findViewById(R.id.rc_unread_message);
        // A hidden badge reads as the empty string, so a cleared count is asserted as "" whatever
        // text the badge kept.
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    private static String content(View row) {
        return ((TextView) row.findViewById(R.id.tv_message_content)).getText().toString();
    }

    private static int backgroundOf(View v) {
        // Compares the resource id the background drawable was created from, which tells the
        // unread tab icon apart from the normal one.
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    /** Long-presses the row and confirms the action of the popup's button. */
    private static void confirmFromPopup(View row, int button, String question) {
        row.performLongClick();
        // The popup is taken as the latest one shown in the application, so it has to be the one
        // this long press opened. ChatTesting.confirm then answers the dialog whose question
        // matches.
        PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(button).performClick();
        ChatTesting.confirm(question);
    }

    private static boolean hasGroup(String title) {
        // Scans the server's noticeGroups list by title. It returns true as long as a group with
        // that title is still stored.
        for (JsonElement e : server.list("noticeGroups")) {
            if (e.getAsJsonObject().get("title").getAsString().equals(title)) return true;
        }
        return false;
    }

    @Test
    public void listsNoticeGroupsAndSessionsWithTheirUnreadCounts() {
        // In the seed data each notice group has two unread notices, and the session with the
        // doctor has none.
        assertEquals("2", unread(rowWithText(list, "系统通知")));
        assertEquals("健康讲座报名开始", content(rowWithText(list, "系统通知")));
        assertEquals("2", unread(rowWithText(list, "服务通知")));
        assertEquals("", unread(rowWithText(list, "王明")));

        // The doctor writes: the session shows the message and counts it, and so does the tab.
        RongIMClient.getInstance().receiveMessage(Conversation.ConversationType.PRIVATE, "d2001", "d2001",
                TextMessage.obtain("请按时给孩子服药"));
        waitFor("the new message", () -> "1".equals(unread(rowWithText(list, "王明"))));
        assertEquals("请按时给孩子服药", content(rowWithText(list, "王明")));
        // Once the session has an unread message, the bottom message icon must be inflated from
        // the unread selector.
        assertEquals(R.drawable.selector_main_tab_medical_unread, backgroundOf(main.findViewById(R.id.image_bottom_message)));
    }

    @Test
    public void theListLoadsAgainAfterALoadThatFailed() {
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        // Removing noticeGroups makes the next load fail. After the list is restored and every
        // notice is marked read, another pause and resume must load again and hide the badge, so
        // one failed load must not block later ones.
        JsonElement groups = server.db.remove("noticeGroups");
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnResume(main);
        // The 300 ms settle lets the failing load finish before the data is put back.
        Host.settle(300);
        server.db.add("noticeGroups", groups);
        for (JsonElement e : server.list("notices")) e.getAsJsonObject().addProperty("readStatus", 1);
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnResume(main);
        waitFor("the new count", () -> "".equals(unread(rowWithText(list, "系统通知"))));
    }

    @Test
    public void aNoticeGroupOpensItsNotices() {
        rowWithText(list, "服务通知").performClick();
        Intent next = Host.nextStarted();
        assertEquals(InqSystemMessageListActivity.class.getName(), next.getComponent().getClassName());
        // The row passes its group id, 12 in the seed data, and its name to the notice list
        // screen.
        assertEquals(12, next.getIntExtra("noticeGroupId", 0));
        assertEquals("服务通知", next.getStringExtra("noticeGroupName"));
    }

    @Test
    public void readingOrRemovingANoticeLowersItsGroupsCount() {
        rowWithText(list, "服务通知").performClick();
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        // Pausing main before the notice screen is launched stands for leaving the tab. The resume
        // after finish then triggers the reload that recounts the group.
        instrumentation.callActivityOnPause(main);
        Activity notices = Host.launch(Host.nextStarted());
        RecyclerView today = notices.findViewById(R.id.today_RecyclerView);
        RecyclerView earlier = notices.findViewById(R.id.earlier_RecyclerView);
        waitFor("the notices", () -> today.getAdapter().getItemCount() == 1 && earlier.getAdapter().getItemCount() == 3);
        // Opening today's only notice starts its detail screen, which nextStarted takes away.
        // Deleting one earlier notice leaves two in that list.
        ChatTesting.row(today, 0).performClick();
        Host.nextStarted();
        rowWithText(earlier, "您有一个专属价格").performLongClick();
        ChatTesting.confirm("确认删除吗？");
        waitFor("the removal", () -> earlier.getAdapter().getItemCount() == 2);
        notices.finish();

        // Back on the message tab, both unread notices of the group are gone from its count.
        instrumentation.callActivityOnResume(main);
        waitFor("the new count", () -> "".equals(unread(rowWithText(list, "服务通知"))));
        assertEquals("2", unread(rowWithText(list, "系统通知")));
    }

    @Test
    public void aSessionOpensTheConversationAndClearsItsUnreadCount() {
        RongIMClient.getInstance().receiveMessage(Conversation.ConversationType.PRIVATE, "d2001", "d2001",
                TextMessage.obtain("检查结果出来了吗？"));
        waitFor("the new message", () -> "1".equals(unread(rowWithText(list, "王明"))));

        rowWithText(list, "王明").performClick();
        // ChatTesting.resolved gives the Intent the IM URI leads to. The conversation is addressed
        // by a rong URI whose last path segment is the type and whose query holds targetId and
        // title. The session id 801 comes from the server's session data.
        Intent next = ChatTesting.resolved(Host.nextStarted());
        assertEquals(SessionConversationActivity.class.getName(), next.getComponent().getClassName());
        Uri uri = next.getData();
        assertEquals("rong", uri.getScheme());
        assertEquals("private", uri.getLastPathSegment());
        assertEquals("d2001", uri.getQueryParameter("targetId"));
        assertEquals("王明", uri.getQueryParameter("title"));
        assertEquals(801, next.getExtras().getInt("KEY_IM_SESSION_ID"));
        waitFor("the cleared count", () -> "".equals(unread(rowWithText(list, "王明"))));
    }

    @Test
    public void markingANoticeGroupReadSticks() {
        // Marking the group read must be stored on the server: every notice of group 11 has to
        // come back with readStatus 1.
        confirmFromPopup(rowWithText(list, "系统通知"), R.id.clear_no_read_count, "确定将消息标为已读？");
        waitFor("the cleared count", () -> "".equals(unread(rowWithText(list, "系统通知"))));
        for (JsonElement e : server.list("notices")) {
            if (e.getAsJsonObject().get("groupId").getAsInt() == 11) {
                assertEquals(1, e.getAsJsonObject().get("readStatus").getAsInt());
            }
        }

        // Loaded again (back in the app, after a notice of the other group was read elsewhere),
        // the group stays read.
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(main);
        // Notice 9102 is set read on the server while main is paused. The resume then reloads the
        // list, so the other group drops to 1 and the cleared group must still show no count.
        for (JsonElement e : server.list("notices")) {
            if (e.getAsJsonObject().get("id").getAsInt() == 9102) e.getAsJsonObject().addProperty("readStatus", 1);
        }
        instrumentation.callActivityOnResume(main);
        waitFor("the reload", () -> "1".equals(unread(rowWithText(list, "服务通知"))));
        assertEquals("", unread(rowWithText(list, "系统通知")));
    }

    @Test
    public void markingASessionReadClearsOnlyTheLocalCount() {
        RongIMClient.getInstance().receiveMessage(Conversation.ConversationType.PRIVATE, "d2001", "d2001",
                TextMessage.obtain("明天复诊"));
        waitFor("the new message", () -> "1".equals(unread(rowWithText(list, "王明"))));
        // The session's badge clears, but its last message stays as the row's content.
        confirmFromPopup(rowWithText(list, "王明"), R.id.clear_no_read_count, "确定将消息标为已读？");
        waitFor("the cleared count", () -> "".equals(unread(rowWithText(list, "王明"))));
        assertEquals("明天复诊", content(rowWithText(list, "王明")));
    }

    @Test
    public void deletingANoticeGroupRemovesItForGood() {
        // Deleting the service group leaves four rows and removes the group from the server. Every
        // notice left belongs to group 11, so the group's notices are removed along with it.
        confirmFromPopup(rowWithText(list, "服务通知"), R.id.delete_session, "确定删除消息？");
        waitFor("the row to go", () -> list.getAdapter().getItemCount() == 4);
        assertFalse(hasGroup("服务通知"));
        for (JsonElement e : server.list("notices")) {
            assertEquals(11, e.getAsJsonObject().get("groupId").getAsInt());
        }
    }

    @Test
    public void deletingASessionRemovesItOnTheServerAndInTheIm() {
        // A message from d2002 first makes sure the session exists in the IM store, so deleting it
        // must remove it there as well as on the server.
        RongIMClient.getInstance().receiveMessage(Conversation.ConversationType.PRIVATE, "d2002", "d2002",
                TextMessage.obtain("问诊已结束"));
        waitFor("the new message", () -> "1".equals(unread(rowWithText(list, "李华"))));
        confirmFromPopup(rowWithText(list, "李华"), R.id.delete_session, "确定删除消息？");
        waitFor("the row to go", () -> list.getAdapter().getItemCount() == 4);
        for (JsonElement e : server.list("imSessions")) {
            assertFalse("李华".equals(e.getAsJsonObject().get("title").getAsString()));
        }
        final java.util.List<Conversation> left = new java.util.ArrayList<>();
        // Reads the private conversations the IM library still holds through its callback. No
        // remaining conversation may target d2002.
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<java.util.List<Conversation>>() {
            @Override
            public void onSuccess(java.util.List<Conversation> conversations) {
                left.addAll(conversations);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        }, Conversation.ConversationType.PRIVATE);
        for (Conversation c : left) assertFalse("d2002".equals(c.getTargetId()));
    }
}
