// Stand-in for RongCloud IMKit's ConversationFragment: the message list of the conversation in the activity's rong:// URI, each message drawn by its registered provider, above the input bar.
package io.rong.imkit.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.Event;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The input bar gets the app's id R.id.rc_extension (looked up by name) so the activity finds it.
 */
public class ConversationFragment extends Fragment {

    private Conversation.ConversationType conversationType;
    private String targetId;
    private ScrollView scrollView;
    private LinearLayout messageList;
    private RongExtension extension;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        readConversation();

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        scrollView = new ScrollView(context);
        messageList = new LinearLayout(context);
        messageList.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(messageList, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        extension = new RongExtension(context);
        int id = context.getResources().getIdentifier("rc_extension", "id", context.getPackageName());
        extension.setId(id != 0 ? id : View.generateViewId());
        extension.setFragment(this);
        if (conversationType != null) {
            extension.setConversation(conversationType, targetId);
        }
        root.addView(extension, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        refresh();
        return root;
    }

    private void readConversation() {
        Uri data = getActivity() == null ? null : getActivity().getIntent().getData();
        if (data == null || data.getLastPathSegment() == null) {
            return;
        }
        try {
            conversationType = Conversation.ConversationType.valueOf(data.getLastPathSegment().toUpperCase(Locale.US));
            targetId = data.getQueryParameter("targetId");
        } catch (IllegalArgumentException e) {
            conversationType = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        markRead();
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        if (conversationType != null && extension != null) {
            RongIMClient.getInstance().saveTextMessageDraft(conversationType, targetId, extension.getInputEditText().getText().toString());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (extension != null) {
            extension.onActivityPluginResult(requestCode, resultCode, data);
        }
    }

    public void onEventMainThread(Event.OnReceiveMessageEvent event) {
        if (isThisConversation(event.getMessage())) {
            markRead();
            refresh();
        }
    }

    public void onEventMainThread(Event.MessageSentEvent event) {
        if (isThisConversation(event.getMessage())) {
            refresh();
        }
    }

    private boolean isThisConversation(Message message) {
        return message != null && conversationType != null && message.getConversationType() == conversationType
                && message.getTargetId() != null && message.getTargetId().equals(targetId);
    }

    private void markRead() {
        if (conversationType != null) {
            RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId, null);
        }
    }

    /** Rebuilds the list, oldest message first. */
    private void refresh() {
        if (messageList == null || conversationType == null) {
            return;
        }
        // Every message is fetched, and every row is rebuilt with a fresh newView, on each refresh
        // here; the library's list loads history in pages and reuses row views.
        RongIMClient.getInstance().getLatestMessages(conversationType, targetId, Integer.MAX_VALUE, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                Collections.reverse(messages);
                messageList.removeAllViews();
                int position = 0;
                for (Message message : messages) {
                    View row = rowFor(message, position);
                    if (row != null) {
                        messageList.addView(row);
                        position++;
                    }
                }
                scrollView.post(() -> scrollView.fullScroll(View.FOCUS_DOWN));
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                messageList.removeAllViews();
            }
        });
    }

    @SuppressWarnings("unchecked")
    private View rowFor(Message message, final int position) {
        final MessageContent content = message.getContent();
        final IContainerItemProvider.MessageProvider provider = RongIM.getMessageTemplate(content.getClass());
        ProviderTag tag = provider == null ? null : provider.getClass().getAnnotation(ProviderTag.class);
        if (tag != null && tag.hide()) {
            return null;
        }
        Context context = messageList.getContext();
        final UIMessage uiMessage = UIMessage.obtain(message);
        View view;
        if (provider != null) {
            view = provider.newView(context, messageList);
            provider.bindView(view, position, content, uiMessage);
            final View itemView = view;
            view.setOnClickListener(v -> provider.onItemClick(itemView, position, content, uiMessage));
            view.setOnLongClickListener(v -> {
                provider.onItemLongClick(itemView, position, content, uiMessage);
                return true;
            });
        } else {
            TextView text = new TextView(context);
            text.setText(fallbackText(message));
            view = text;
        }
        // The provider's view is shown bare, only aligned by direction or centred; the library
        // places it inside a row with the sender's portrait, name and sending state.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (tag != null && tag.centerInHorizontal()) {
            params.gravity = Gravity.CENTER_HORIZONTAL;
        } else {
            params.gravity = message.getMessageDirection() == Message.MessageDirection.SEND ? Gravity.END : Gravity.START;
        }
        view.setLayoutParams(params);
        return view;
    }

    /** Text for contents that have no registered provider. */
    private static String fallbackText(Message message) {
        MessageContent content = message.getContent();
        if (content instanceof TextMessage) {
            return ((TextMessage) content).getContent();
        }
        if (content instanceof InformationNotificationMessage) {
            return ((InformationNotificationMessage) content).getMessage();
        }
        return "[" + message.getObjectName() + "]";
    }
}
