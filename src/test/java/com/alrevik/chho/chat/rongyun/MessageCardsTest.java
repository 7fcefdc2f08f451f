/*
 * Tests drive a real conversation screen: each test opens a chat through RongIM, injects a custom
 * card with RongIMClient.receiveMessage, waits for a new row in the conversation fragment, then
 * checks the row's text and the Intent started when the row is tapped. Before each test,
 * conversation state is reset, the user logs in and the main screen starts, and only then is the
 * chat opened. The chat Activity is kept in a field so rows() can find its fragment. Cards get
 * their content and extra JSON through the reflective card helper.
 */
package com.alrevik.chho.chat.rongyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.launcher.Host.launch;
import static stub.launcher.Host.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrevik.chho.R;
import com.alrevik.chho.chat.ChatTesting;
import com.alrevik.chho.chat.rongyun.customerMessage.BchAppraiseNotificationMessage;
import com.alrevik.chho.chat.rongyun.customerMessage.BchChatHeaderMessage;
import com.alrevik.chho.chat.rongyun.customerMessage.BchContactServiceNotificationMessage;
import com.alrevik.chho.chat.rongyun.customerMessage.BchHealthProductMessage;
import com.alrevik.chho.chat.rongyun.customerMessage.BchLikeNotificationMessage;
import com.alrevik.chho.chat.rongyun.customerMessage.BchNewRecallMessage;
import com.alrevik.chho.chat.rongyun.customerMessage.BchRecipeMessage;
import com.alrevik.chho.chat.rongyun.customerMessage.BchVideoMessage;
import com.alrevik.chho.testing.JobTest;
import com.alrevik.chho.ui.inq.order.InqAppraiseCreateActivity;
import com.alrevik.chho.ui.setting.CustomerChatActivity;
import com.alrevik.chho.ui.web.UniWebStoreActivity;
import com.alrevik.chho.views.photo.PhotoViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import stub.launcher.Host;

/** M-J52: the doctor's custom cards in the chat, drawn by the app's providers, and their taps. */
public class MessageCardsTest extends JobTest {

    /**
     * Shared extra JSON for the cards. The tests show that a private chat's rating takes doctorId
     * (2001) while a group chat's takes groupDoctorId (3001), and both take orderId.
     */
    private static final String EXTRA = "{\"orderId\":\"IQ202401080001\",\"v2\":{\"doctorId\":2001,\"groupDoctorId\":3001}}";

    private Activity chat;

    /**
     * The session id travels in the bundle under KEY_IM_SESSION_ID. startConversation's Intent is
     * taken from Host, passed through ChatTesting.resolved and launched. The method then waits
     * until the input extension is visible, which the test treats as the session info having
     * loaded.
     */
    private Activity open(Conversation.ConversationType type, String targetId, int sessionId) {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_IM_SESSION_ID", sessionId);
        RongIM.getInstance().startConversation(RuntimeEnvironment.getApplication(), type, targetId, "王明", bundle);
        Activity a = launch(ChatTesting.resolved(Host.nextStarted()));
        waitFor("the session info", () -> a.findViewById(R.id.rc_extension).getVisibility() == View.VISIBLE);
        return a;
    }

    /**
     * Runs before every test, so each one starts in a private chat with target d2001 and session
     * 801; the group test replaces it.
     */
    @Before
    public void openChat() {
        ChatTesting.forgetConversations();
        login();
        startMain();
        chat = open(Conversation.ConversationType.PRIVATE, "d2001", 801);
    }

    /**
     * Relies on the layout nesting of the conversation fragment: the first child of the first
     * child of its root view is the group holding one child per shown message.
     */
    private ViewGroup rows() {
        Fragment f = ((AppCompatActivity) chat).getSupportFragmentManager().findFragmentById(R.id.conversation);
        return (ViewGroup) ((ViewGroup) ((ViewGroup) f.getView()).getChildAt(0)).getChildAt(0);
    }

    /** The doctor sends the card; returns its row. */
    private View receive(Conversation.ConversationType type, String targetId, MessageContent card) {
        // The count is taken first so the wait can detect exactly one new row, which is expected
        // at the end. For example, with 3 rows before, the wait ends at 4 and child 3 is returned.
        int before = rows().getChildCount();
        RongIMClient.getInstance().receiveMessage(type, targetId, targetId, card);
        waitFor("the card", () -> rows().getChildCount() == before + 1);
        return rows().getChildAt(before);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Looks the setters up on the concrete class at run time, so any card class with public
     * setContent(String) and setExtra(String) works. A class lacking either makes getMethod throw
     * NoSuchMethodException, which fails the test.
     */
    private static <T extends MessageContent> T card(T m, String content, String extra) throws Exception {
        m.getClass().getMethod("setContent", String.class).invoke(m, content);
        m.getClass().getMethod("setExtra", String.class).invoke(m, extra);
        return m;
    }

    private static Intent started() {
        return Host.nextStarted();
    }

    @Test
    public void noticeCardsOpenTheRatingAndTheServiceCentre() throws Exception {
        View appraise = receive(Conversation.ConversationType.PRIVATE, "d2001",
                card(new BchAppraiseNotificationMessage(), "本次问诊已结束，请您对医生评价", EXTRA));
        // The provider shows the content followed by two spaces and the action text.
        assertEquals("本次问诊已结束，请您对医生评价  立即评价 >", text(appraise, R.id.rc_msg));
        appraise.performClick();
        Intent rate = started();
        assertEquals(InqAppraiseCreateActivity.class.getName(), rate.getComponent().getClassName());
        // In a private chat the rating uses doctorId from EXTRA's v2 object, not groupDoctorId.
        assertEquals(2001, rate.getIntExtra("doctorId", 0));
        assertEquals("IQ202401080001", rate.getStringExtra("orderId"));

        View service = receive(Conversation.ConversationType.PRIVATE, "d2001",
                card(new BchContactServiceNotificationMessage(), "如需退款请", EXTRA));
        // Here the content is followed directly by the service link text, with no spacing.
        assertEquals("如需退款请联系客服 >", text(service, R.id.rc_msg));
        service.performClick();
        assertEquals(CustomerChatActivity.class.getName(), started().getComponent().getClassName());

        View like = receive(Conversation.ConversationType.PRIVATE, "d2001",
                card(new BchLikeNotificationMessage(), "觉得医生回答得好吗", EXTRA));
        assertEquals("觉得医生回答得好吗  立即点赞 >", text(like, R.id.rc_msg));
        like.performClick();
        // The like card's tap must start nothing; the short settle gives any launch time to be
        // recorded before the queue is checked.
        Host.settle(50);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // A recalled message takes no row.
        int count = rows().getChildCount();
        // Sent directly rather than through receive(), because receive() would wait for a row that
        // never comes. The count taken before is compared after a settle.
        RongIMClient.getInstance().receiveMessage(Conversation.ConversationType.PRIVATE, "d2001", "d2001",
                card(new BchNewRecallMessage(), "", EXTRA));
        Host.settle(100);
        assertEquals(count, rows().getChildCount());
    }

    @Test
    public void inAGroupTheRatingGoesToTheTeam() throws Exception {
        // The private chat from setup is closed and a group chat g3001 with session 802 is opened
        // in its place.
        chat.finish();
        chat = open(Conversation.ConversationType.GROUP, "g3001", 802);
        View appraise = receive(Conversation.ConversationType.GROUP, "g3001",
                card(new BchAppraiseNotificationMessage(), "团队问诊已结束", EXTRA));
        appraise.performClick();
        // In a group chat the same EXTRA yields groupDoctorId 3001 as doctorId.
        assertEquals(3001, started().getIntExtra("doctorId", 0));
    }

    @Test
    public void productRecipeAndVideoCards() throws Exception {
        // The product card's content is a URL on the test server. The tap opens the store web
        // screen, and the URL is only checked to appear somewhere in the extras' text, whatever
        // its key.
        String product = server.baseUrl() + "/mall/product/88";
        View productCard = receive(Conversation.ConversationType.PRIVATE, "d2001", card(new BchHealthProductMessage(), product, EXTRA));
        productCard.performClick();
        Intent mall = started();
        assertEquals(UniWebStoreActivity.class.getName(), mall.getComponent().getClassName());
        assertTrue(mall.getExtras().toString().contains(product));

        String recipe = server.baseUrl() + "/mall/recipe/5";
        View recipeCard = receive(Conversation.ConversationType.PRIVATE, "d2001", card(new BchRecipeMessage(), recipe, EXTRA));
        recipeCard.performClick();
        assertTrue(started().getExtras().toString().contains(recipe));

        // The video card's content is itself JSON, and its videoName fills the name view.
        View video = receive(Conversation.ConversationType.PRIVATE, "d2001",
                card(new BchVideoMessage(), "{\"videoName\":\"哮喘吸入剂的用法\"}", EXTRA));
        assertEquals("哮喘吸入剂的用法", text(video, R.id.conversation_video_name_tv));
    }

    @Test
    public void theCaseCardShowsTheApplicationAndOpensItsPictures() throws Exception {
        String picture = server.baseUrl() + "/img/case1.png";
        // The case data goes in the extra, not the content. It carries the disease name,
        // description, a list of helps and images that each have an imageUrl and a thumbnailUrl.
        String caseJson = "{\"orderId\":\"IQ202401080001\",\"diseaseName\":\"支气管哮喘\",\"diseaseDescri\":\"夜间咳嗽两周\","
                + "\"helps\":[\"用药指导\",\"复诊建议\"],\"images\":[{\"imageUrl\":\"" + picture + "\",\"thumbnailUrl\":\"" + picture + "\"}]}";
        View header = receive(Conversation.ConversationType.PRIVATE, "d2001", card(new BchChatHeaderMessage(), "病例", caseJson));
        assertEquals("支气管哮喘", text(header, R.id.chat_disease_name_Tv));
        assertEquals("夜间咳嗽两周", text(header, R.id.chat_disease_description_Tv));
        // The helps are joined with two spaces; trim drops any spacing at the ends so only the
        // separator is checked.
        assertEquals("用药指导  复诊建议", text(header, R.id.chat_disease_help_Tv).trim());
        // Both URLs of the image are the same here, so the check on imageList's first entry does
        // not tell which of the two is passed.
        header.findViewById(R.id.my_image_view).performClick();
        Intent photos = started();
        assertEquals(PhotoViewActivity.class.getName(), photos.getComponent().getClassName());
        ArrayList<String> list = photos.getStringArrayListExtra("imageList");
        assertEquals(picture, list.get(0));
    }
}
