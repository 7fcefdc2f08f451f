// Stand-in for RongCloud IMKit's RongIM: the app-facing IM entry over the in-memory RongIMClient, with message templates and the conversation intent.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import io.rong.eventbus.EventBus;
import io.rong.imkit.model.Event;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class RongIM {

    public interface OnSendMessageListener {
        /** May change the message; returning null cancels sending. */
        Message onSend(Message message);

        /** errorCode is null when the message was sent. */
        boolean onSent(Message message, SentMessageErrorCode errorCode);
    }

    /**
     * Only NOT_CONNECTED exists in this stub; the library's codes come from the server, such as
     * REJECTED_BY_BLACKLIST or NOT_IN_GROUP.
     */
    public enum SentMessageErrorCode {
        NOT_CONNECTED
    }

    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }

    private static final RongIM INSTANCE = new RongIM();

    private static final Map<Class<? extends MessageContent>, IContainerItemProvider.MessageProvider> TEMPLATES = new HashMap<>();
    private static final Map<String, Group> GROUP_CACHE = new HashMap<>();
    private static RongIMClient.OnReceiveMessageListener receiveMessageListener;
    private static GroupInfoProvider groupInfoProvider;
    private static boolean cacheGroupInfo;

    private OnSendMessageListener sendMessageListener;
    private boolean messageAttachedUserInfo;
    private UserInfo currentUserInfo;

    static {
        // Every received message goes to the app's listener and, as an event, to the EventBus.
        RongIMClient.getInstance().setOnReceiveMessageListener((message, left) -> {
            RongIMClient.OnReceiveMessageListener listener = receiveMessageListener;
            boolean handled = listener != null && listener.onReceived(message, left);
            EventBus.getDefault().post(new Event.OnReceiveMessageEvent(message, left));
            return handled;
        });
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        init(context, null);
    }

    /** Adds the default extension module when none is registered (there is no server to log in to). */
    public static void init(Context context, String appKey) {
        // Context and appKey are ignored and no SDK is set up here; the library's init initialises
        // the IM client with the app key.
        RongExtensionManager manager = RongExtensionManager.getInstance();
        if (manager.getExtensionModules().isEmpty()) {
            manager.registerExtensionModule(new DefaultExtensionModule());
        }
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        RongIMClient.getInstance().registerMessageType(type);
    }

    /** The provider renders the content type named by its @ProviderTag. */
    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(provider.getClass().getName() + " has no @ProviderTag");
        }
        synchronized (TEMPLATES) {
            TEMPLATES.put(tag.messageContent(), provider);
        }
    }

    /** The provider registered for the content type, or null. */
    public static IContainerItemProvider.MessageProvider getMessageTemplate(Class<? extends MessageContent> type) {
        synchronized (TEMPLATES) {
            return TEMPLATES.get(type);
        }
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.getInstance().connect(token, callback);
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.getInstance().setConnectionStatusListener(listener);
    }

    public static void setGroupInfoProvider(GroupInfoProvider provider, boolean isCacheGroupInfo) {
        // The provider and flag are only stored in this stub and never used; the library asks the
        // provider for group info it lacks when it shows groups.
        groupInfoProvider = provider;
        cacheGroupInfo = isCacheGroupInfo;
    }

    public void refreshGroupInfoCache(Group group) {
        if (group == null) {
            return;
        }
        synchronized (GROUP_CACHE) {
            GROUP_CACHE.put(group.getId(), group);
        }
    }

    /**
     * Starts ACTION_VIEW on rong://&lt;package&gt;/conversation/&lt;type&gt;?targetId=..&amp;title=..
     * with the bundle as extras.
     */
    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title, Bundle bundle) {
        Uri uri = new Uri.Builder().scheme("rong").authority(context.getPackageName())
                .appendPath("conversation").appendPath(type.getName().toLowerCase(Locale.US))
                .appendQueryParameter("targetId", targetId == null ? "" : targetId)
                .appendQueryParameter("title", title == null ? "" : title)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void getConversationList(RongIMClient.ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        RongIMClient.getInstance().getConversationList(callback, types);
    }

    public void getLatestMessages(Conversation.ConversationType type, String targetId, int count, RongIMClient.ResultCallback<List<Message>> callback) {
        RongIMClient.getInstance().getLatestMessages(type, targetId, count, callback);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId, callback);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().removeConversation(type, targetId, callback);
    }

    public void getTextMessageDraft(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<String> callback) {
        RongIMClient.getInstance().getTextMessageDraft(type, targetId, callback);
    }

    public RongIMClient.ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return RongIMClient.getInstance().getCurrentConnectionStatus();
    }

    /** When on, a sent content without a sender gets the current user info. */
    public void setMessageAttachedUserInfo(boolean attached) {
        messageAttachedUserInfo = attached;
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        sendMessageListener = listener;
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }

    /**
     * Sends content to the conversation: the send listener's onSend may change or cancel it, then
     * it is stored, onSent is called and Event.MessageSentEvent is posted. Returns the sent
     * message, or null when cancelled or not connected.
     */
    public Message sendMessage(Conversation.ConversationType type, String targetId, MessageContent content) {
        if (type == null || TextUtils.isEmpty(targetId) || content == null) {
            return null;
        }
        OnSendMessageListener listener = sendMessageListener;
        Message message = Message.obtain(targetId, type, content);
        if (listener != null) {
            message = listener.onSend(message);
            if (message == null) {
                return null;
            }
        }
        if (messageAttachedUserInfo && currentUserInfo != null && message.getContent().getUserInfo() == null) {
            message.getContent().setUserInfo(currentUserInfo);
        }
        boolean sent = RongIMClient.getInstance().sendMessage(message);
        if (listener != null) {
            listener.onSent(message, sent ? null : SentMessageErrorCode.NOT_CONNECTED);
        }
        if (!sent) {
            return null;
        }
        EventBus.getDefault().post(new Event.MessageSentEvent(message));
        return message;
    }
}
