// Stand-in for RongCloud IMLib's RongIMClient: an in-memory IM (connection, conversations, messages, unread counts, drafts).
package io.rong.imlib;

import android.text.TextUtils;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.LocationMessage;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.SightMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each connected user has an own store of conversations. There is no server: messages come in
 * through {@link #receiveMessage} (called by whoever plays the other side, e.g. a test) and go out
 * through {@link #sendMessage}. Callbacks run on the caller's thread before the method returns.
 */
public class RongIMClient {

    private static final RongIMClient INSTANCE = new RongIMClient();

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode e);
    }

    /** onSuccess gets the user id the token belongs to. */
    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public abstract static class CreateDiscussionCallback extends ResultCallback<String> {
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTED,
            DISCONNECTED,
            KICKED_OFFLINE_BY_OTHER_CLIENT
        }

        void onChanged(ConnectionStatus status);
    }

    public enum ErrorCode {
        NOT_CONNECTED(30001, "not connected");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }

    /** One conversation of the connected user. */
    private static class Store {
        final Conversation.ConversationType type;
        final String targetId;
        final List<Message> messages = new ArrayList<>();
        int unread;
        String draft = "";
        boolean listed;

        Store(Conversation.ConversationType type, String targetId) {
            this.type = type;
            this.targetId = targetId;
        }
    }

    private final Map<String, Map<String, Store>> storesByUser = new HashMap<>();
    private final Map<String, Class<? extends MessageContent>> messageTypes = new HashMap<>();
    private String currentUserId;
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private ConnectionStatusListener connectionStatusListener;
    private OnReceiveMessageListener receiveMessageListener;

    private RongIMClient() {
        for (Class<? extends MessageContent> type : Arrays.asList(TextMessage.class, ImageMessage.class,
                VoiceMessage.class, FileMessage.class, SightMessage.class, LocationMessage.class,
                InformationNotificationMessage.class, RecallNotificationMessage.class)) {
            registerMessageType(type);
        }
    }

    /** Received contents of this type are rebuilt through its (byte[]) constructor. */
    public synchronized void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(type.getName() + " has no @MessageTag");
        }
        messageTypes.put(tag.value(), type);
    }

    /**
     * The user id is the part of the token before the first '@' (the whole token if it has none).
     * An empty token gets onTokenIncorrect.
     */
    public void connect(String token, ConnectCallback callback) {
        if (TextUtils.isEmpty(token)) {
            if (callback != null) {
                callback.onTokenIncorrect();
            }
            return;
        }
        int at = token.indexOf('@');
        String userId = at > 0 ? token.substring(0, at) : token;
        synchronized (this) {
            currentUserId = userId;
            if (!storesByUser.containsKey(userId)) {
                storesByUser.put(userId, new LinkedHashMap<>());
            }
        }
        setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        if (callback != null) {
            callback.onSuccess(userId);
        }
    }

    public void logout() {
        synchronized (this) {
            currentUserId = null;
        }
        setStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    public synchronized ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public synchronized void setConnectionStatusListener(ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    public synchronized void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    private void setStatus(ConnectionStatusListener.ConnectionStatus newStatus) {
        ConnectionStatusListener listener;
        synchronized (this) {
            if (status == newStatus) {
                return;
            }
            status = newStatus;
            listener = connectionStatusListener;
        }
        if (listener != null) {
            listener.onChanged(newStatus);
        }
    }

    /** Conversations of the given types (all types when none are given), newest first. */
    public void getConversationList(ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        List<Conversation> result = new ArrayList<>();
        synchronized (this) {
            Map<String, Store> stores = currentStores();
            if (stores == null) {
                result = null;
            } else {
                List<Conversation.ConversationType> wanted = types == null || types.length == 0 ? null : Arrays.asList(types);
                for (Store store : stores.values()) {
                    if (store.listed && !store.messages.isEmpty() && (wanted == null || wanted.contains(store.type))) {
                        result.add(new Conversation(store.type, store.targetId,
                                store.messages.get(store.messages.size() - 1), store.unread));
                    }
                }
                Collections.sort(result, (a, b) -> Long.compare(b.getSentTime(), a.getSentTime()));
            }
        }
        deliver(callback, result);
    }

    /** Up to count stored messages of the conversation, newest first. */
    public void getLatestMessages(Conversation.ConversationType type, String targetId, int count, ResultCallback<List<Message>> callback) {
        List<Message> result = null;
        synchronized (this) {
            if (currentStores() != null) {
                result = new ArrayList<>();
                Store store = store(type, targetId, false);
                if (store != null) {
                    for (int i = store.messages.size() - 1; i >= 0 && result.size() < count; i--) {
                        result.add(store.messages.get(i));
                    }
                }
            }
        }
        deliver(callback, result);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        Boolean result = null;
        synchronized (this) {
            if (currentStores() != null) {
                Store store = store(type, targetId, false);
                if (store != null) {
                    store.unread = 0;
                }
                result = Boolean.TRUE;
            }
        }
        deliver(callback, result);
    }

    /** Takes the conversation off the list (its history stays); true when it was listed. */
    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        Boolean result = null;
        synchronized (this) {
            if (currentStores() != null) {
                Store store = store(type, targetId, false);
                result = store != null && store.listed;
                if (store != null) {
                    store.listed = false;
                    store.unread = 0;
                }
            }
        }
        deliver(callback, result);
    }

    public void getTextMessageDraft(Conversation.ConversationType type, String targetId, ResultCallback<String> callback) {
        String result = null;
        synchronized (this) {
            if (currentStores() != null) {
                Store store = store(type, targetId, false);
                result = store == null ? "" : store.draft;
            }
        }
        deliver(callback, result);
    }

    public synchronized void saveTextMessageDraft(Conversation.ConversationType type, String targetId, String draft) {
        if (currentStores() != null) {
            store(type, targetId, true).draft = draft == null ? "" : draft;
        }
    }

    /**
     * Stores an outgoing message of the connected user. Returns false when not connected.
     */
    public boolean sendMessage(Message message) {
        synchronized (this) {
            if (currentStores() == null) {
                return false;
            }
            message.setSenderUserId(currentUserId);
            message.setMessageDirection(Message.MessageDirection.SEND);
            message.setSentTime(System.currentTimeMillis());
            if ((flagOf(message.getContent()) & (MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)) != 0) {
                Store store = store(message.getConversationType(), message.getTargetId(), true);
                store.messages.add(message);
                store.listed = true;
            }
        }
        return true;
    }

    /**
     * A message from senderUserId arrives in the conversation (type, targetId) of the connected
     * user: its content is rebuilt from encode() through the registered type, it is stored and
     * counted as its @MessageTag says, and the receive listener gets it. Returns null when not
     * connected.
     */
    public Message receiveMessage(Conversation.ConversationType type, String targetId, String senderUserId, MessageContent content) {
        Message message = Message.obtain(targetId, type, decode(content));
        OnReceiveMessageListener listener;
        synchronized (this) {
            if (currentStores() == null) {
                return null;
            }
            message.setSenderUserId(senderUserId);
            message.setMessageDirection(Message.MessageDirection.RECEIVE);
            message.setSentTime(System.currentTimeMillis());
            int flag = flagOf(message.getContent());
            if ((flag & (MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)) != 0) {
                Store store = store(type, targetId, true);
                store.messages.add(message);
                store.listed = true;
                if ((flag & MessageTag.ISCOUNTED) != 0) {
                    store.unread++;
                }
            }
            listener = receiveMessageListener;
        }
        if (listener != null) {
            listener.onReceived(message, 0);
        }
        return message;
    }

    private MessageContent decode(MessageContent content) {
        Class<? extends MessageContent> type;
        synchronized (this) {
            type = messageTypes.get(tagOf(content).value());
        }
        if (type == null) {
            return content;
        }
        try {
            return type.getConstructor(byte[].class).newInstance((Object) content.encode());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot decode " + type.getName(), e);
        }
    }

    private static MessageTag tagOf(MessageContent content) {
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(content.getClass().getName() + " has no @MessageTag");
        }
        return tag;
    }

    private static int flagOf(MessageContent content) {
        return tagOf(content).flag();
    }

    private Map<String, Store> currentStores() {
        return currentUserId == null ? null : storesByUser.get(currentUserId);
    }

    private Store store(Conversation.ConversationType type, String targetId, boolean create) {
        Map<String, Store> stores = currentStores();
        String key = type + "/" + targetId;
        Store store = stores.get(key);
        if (store == null && create) {
            store = new Store(type, targetId);
            stores.put(key, store);
        }
        return store;
    }

    /** A null result means "not connected". */
    private static <T> void deliver(ResultCallback<T> callback, T result) {
        if (callback == null) {
            return;
        }
        if (result == null) {
            callback.onError(ErrorCode.NOT_CONNECTED);
        } else {
            callback.onSuccess(result);
        }
    }
}
