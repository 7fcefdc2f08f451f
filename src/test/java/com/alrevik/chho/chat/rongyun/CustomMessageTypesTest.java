/*
 * Checks the eleven custom IM message types in TYPES in four ways: their JSON bytes, their Parcel
 * form, the list labels from MessageContentUtils, and the extra and sender set by MessageUtils.
 * Reflection in filled and get lets one loop treat every type the same. Each type therefore needs
 * a public no-argument constructor, a byte[] constructor, setContent and setExtra taking a String,
 * and the matching getters.
 */
package com.alrevik.chho.chat.rongyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.alrevik.chho.chat.rongyun.customerMessage.BchAppraiseNotificationMessage;
import com.alrevik.chho.chat.rongyun.customerMessage.BchChatHeaderMessage;
import com.alrevik.chho.chat.rongyun.customerMessage.BchContactServiceNotificationMessage;
import com.alrevik.chho.chat.rongyun.customerMessage.BchHealthProductMessage;
import com.alrevik.chho.chat.rongyun.customerMessage.BchLikeNotificationMessage;
import com.alrevik.chho.chat.rongyun.customerMessage.BchNewArticleMessage;
import com.alrevik.chho.chat.rongyun.customerMessage.BchNewRecallMessage;
import com.alrevik.chho.chat.rongyun.customerMessage.BchNewRecallNotificationMessage;
import com.alrevik.chho.chat.rongyun.customerMessage.BchNoAnswerMessage;
import com.alrevik.chho.chat.rongyun.customerMessage.BchRecipeMessage;
import com.alrevik.chho.chat.rongyun.customerMessage.BchVideoMessage;
import com.alrevik.chho.testing.AppTest;

import org.junit.Test;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

/** The app's custom IM message types: their wire form, their parcel form and their labels. */
public class CustomMessageTypesTest extends AppTest {

    /**
     * A nested JSON object, so the equality checks show the extra comes back as the identical
     * string.
     */
    private static final String EXTRA = "{\"orderId\":\"IQ202401080001\",\"v2\":{\"doctorId\":2001}}";

    private static final List<Class<? extends MessageContent>> TYPES = Arrays.asList(
            BchAppraiseNotificationMessage.class, BchChatHeaderMessage.class, BchContactServiceNotificationMessage.class,
            BchHealthProductMessage.class, BchLikeNotificationMessage.class, BchNewArticleMessage.class,
            BchNewRecallMessage.class, BchNewRecallNotificationMessage.class, BchNoAnswerMessage.class,
            BchRecipeMessage.class, BchVideoMessage.class);

    private static MessageContent filled(Class<? extends MessageContent> type, String content, String extra) throws Exception {
        // The no-argument constructor builds the message to send, and the byte[] constructor used
        // below is the decoding side.
        MessageContent m = type.getConstructor().newInstance();
        type.getMethod("setContent", String.class).invoke(m, content);
        type.getMethod("setExtra", String.class).invoke(m, extra);
        m.setUserInfo(new UserInfo("d2001", "王明", Uri.parse("http://127.0.0.1/img/doctor2001.png")));
        return m;
    }

    private static String get(MessageContent m, String what) throws Exception {
        return (String) m.getClass().getMethod(what).invoke(m);
    }

    @Test
    public void eachTypeDecodesWhatItEncodes() throws Exception {
        for (Class<? extends MessageContent> type : TYPES) {
            MessageContent sent = filled(type, "请按时服药[/u1F600]", EXTRA);
            MessageContent got = type.getConstructor(byte[].class).newInstance((Object) sent.encode());
            String name = type.getSimpleName();
            // The emoji code in the text travels as the character itself.
            assertEquals(name, "请按时服药\uD83D\uDE00", get(got, "getContent"));
            assertEquals(name, EXTRA, get(got, "getExtra"));
            assertEquals(name, "d2001", got.getUserInfo().getUserId());
            assertEquals(name, "王明", got.getUserInfo().getName());
            assertEquals(name, "http://127.0.0.1/img/doctor2001.png", got.getUserInfo().getPortraitUri().toString());
        }
    }

    @Test
    public void anEmptyExtraOrSenderIsLeftOutAndBadBytesGiveAnEmptyMessage() throws Exception {
        for (Class<? extends MessageContent> type : TYPES) {
            // An empty extra and a null sender must come back as null, not as "" or as an empty
            // user.
            MessageContent sent = filled(type, "内容", "");
            sent.setUserInfo(null);
            MessageContent got = type.getConstructor(byte[].class).newInstance((Object) sent.encode());
            assertNull(type.getSimpleName(), get(got, "getExtra"));
            assertNull(type.getSimpleName(), got.getUserInfo());

            // Bytes that are not JSON must not make the constructor throw; the content is simply
            // left null.
            MessageContent bad = type.getConstructor(byte[].class).newInstance((Object) "not json".getBytes("UTF-8"));
            assertNull(type.getSimpleName(), get(bad, "getContent"));
        }
    }

    @Test
    public void eachTypeGoesThroughAParcel() throws Exception {
        for (Class<? extends MessageContent> type : TYPES) {
            MessageContent sent = filled(type, "处方已开具", EXTRA);
            Parcel parcel = Parcel.obtain();
            sent.writeToParcel(parcel, 0);
            // Rewinding is needed before reading, or createFromParcel would start at the end of
            // the written data.
            parcel.setDataPosition(0);
            // CREATOR is a static field, so get takes null as the instance.
            Parcelable.Creator<?> creator = (Parcelable.Creator<?>) type.getField("CREATOR").get(null);
            MessageContent got = (MessageContent) creator.createFromParcel(parcel);
            parcel.recycle();
            assertEquals(type.getSimpleName(), "处方已开具", get(got, "getContent"));
            assertEquals(type.getSimpleName(), EXTRA, get(got, "getExtra"));
            assertEquals(type.getSimpleName(), "王明", got.getUserInfo().getName());
        }
    }

    @Test
    public void theExtraAndTheLabelOfEachTypeAsTheListsShowThem() throws Exception {
        // LinkedHashMap keeps this order, so the loop checks the types as listed. Two pairs share
        // a label: the two notices that read 在线问诊已结束 and the two recall types.
        Map<Class<? extends MessageContent>, String> labels = new LinkedHashMap<>();
        labels.put(BchAppraiseNotificationMessage.class, "在线问诊已结束");
        labels.put(BchChatHeaderMessage.class, "[问诊病例]");
        labels.put(BchContactServiceNotificationMessage.class, "在线问诊已结束");
        labels.put(BchHealthProductMessage.class, "[保健品]");
        labels.put(BchLikeNotificationMessage.class, "点赞");
        labels.put(BchNewArticleMessage.class, "[文章]");
        labels.put(BchNewRecallMessage.class, "[撤回消息]");
        labels.put(BchNewRecallNotificationMessage.class, "[撤回消息]");
        labels.put(BchNoAnswerMessage.class, "[不用回答]");
        labels.put(BchRecipeMessage.class, "[处方]");
        labels.put(BchVideoMessage.class, "[视频课程]");
        for (Map.Entry<Class<? extends MessageContent>, String> e : labels.entrySet()) {
            MessageContent m = filled(e.getKey(), "x", EXTRA);
            // getContent returns the type's list label, not the "x" content given to the message.
            assertEquals(e.getKey().getSimpleName(), e.getValue(), MessageContentUtils.getContent(m));
            // The extra is not checked for BchNewRecallMessage.
            if (e.getKey() != BchNewRecallMessage.class) {
                assertEquals(e.getKey().getSimpleName(), EXTRA, MessageContentUtils.getExtra(m));
            }
        }
        // A label can also be looked up by the object name string alone.
        assertEquals("[文章]", MessageContentUtils.getMessageContent("BCH:Article"));
        // A plain text message shows its own text.
        assertEquals("你好", MessageContentUtils.getContent(TextMessage.obtain("你好")));
    }

    @Test
    public void sendingPutsTheExtraAndTheSenderOnTheTypesThatCarryThem() throws Exception {
        UserInfo me = new UserInfo("u1001", "张小明", Uri.parse("http://127.0.0.1/img/pat.png"));
        // Only these seven of the eleven types go through MessageUtils here.
        for (Class<? extends MessageContent> type : Arrays.asList(BchRecipeMessage.class, BchHealthProductMessage.class,
                BchVideoMessage.class, BchAppraiseNotificationMessage.class, BchContactServiceNotificationMessage.class,
                BchNewRecallMessage.class, BchLikeNotificationMessage.class)) {
            // filled sets an empty extra and the sender d2001, and setMessageUserInfo must replace
            // both with EXTRA and u1001.
            Message message = Message.obtain("d2001", io.rong.imlib.model.Conversation.ConversationType.PRIVATE, filled(type, "x", ""));
            MessageUtils.setMessageUserInfo(message, EXTRA, me);
            assertEquals(type.getSimpleName(), EXTRA, MessageUtils.getMessageExtra(message));
            assertEquals(type.getSimpleName(), "u1001", message.getContent().getUserInfo().getUserId());
        }
    }
}
