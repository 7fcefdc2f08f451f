// Stand-in for RongCloud IMKit's RongExtension: the conversation input bar (text, send, plugin panel), built in code.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RongExtension extends LinearLayout {

    private final EditText inputEditText;
    private final Button pluginToggle;
    private final LinearLayout pluginPanel;
    private final List<IPluginModule> plugins = new ArrayList<>();
    private Fragment fragment;
    private Conversation.ConversationType conversationType;
    private String targetId;

    public RongExtension(Context context) {
        this(context, null);
    }

    /**
     * Only a text field, a plugin toggle and a send button are built here; the library's input bar
     * also has voice and emoji input.
     */
    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        pluginPanel = new LinearLayout(context);
        pluginPanel.setOrientation(HORIZONTAL);
        pluginPanel.setVisibility(GONE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        inputEditText = new EditText(context);
        bar.addView(inputEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        pluginToggle = new Button(context);
        pluginToggle.setText("+");
        pluginToggle.setVisibility(GONE);
        pluginToggle.setOnClickListener(v -> pluginPanel.setVisibility(pluginPanel.getVisibility() == VISIBLE ? GONE : VISIBLE));
        bar.addView(pluginToggle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> sendText());
        bar.addView(send, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(pluginPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The fragment plugins start their screens from. */
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /** Binds the bar to a conversation: loads its draft and the plugins of the registered extension modules. */
    public void setConversation(Conversation.ConversationType type, String targetId) {
        this.conversationType = type;
        this.targetId = targetId;
        RongIM.getInstance().getTextMessageDraft(type, targetId, new RongIMClient.ResultCallback<String>() {
            @Override
            public void onSuccess(String draft) {
                inputEditText.setText(draft);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });
        loadPlugins();
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public EditText getInputEditText() {
        return inputEditText;
    }

    /** Hands an activity result to every plugin of the panel. */
    public void onActivityPluginResult(int requestCode, int resultCode, Intent data) {
        // Each plugin gets the raw requestCode here; the library decodes a plugin position from
        // the upper bits of requestCode and passes only the low byte to that one plugin.
        for (IPluginModule plugin : new ArrayList<>(plugins)) {
            plugin.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Declared on its own in a layout: take the conversation from the activity's rong:// URI.
        if (conversationType == null) {
            Activity activity = activityOf(getContext());
            Uri data = activity == null ? null : activity.getIntent().getData();
            if (data != null && data.getLastPathSegment() != null) {
                try {
                    setConversation(Conversation.ConversationType.valueOf(data.getLastPathSegment().toUpperCase(Locale.US)),
                            data.getQueryParameter("targetId"));
                } catch (IllegalArgumentException e) {
                    // not a conversation URI
                }
            }
        }
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private void loadPlugins() {
        plugins.clear();
        pluginPanel.removeAllViews();
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            List<IPluginModule> modulePlugins = module.getPluginModules(conversationType);
            if (modulePlugins != null) {
                plugins.addAll(modulePlugins);
            }
        }
        Context context = getContext();
        for (final IPluginModule plugin : plugins) {
            TextView item = new TextView(context);
            item.setGravity(Gravity.CENTER);
            item.setText(plugin.obtainTitle(context));
            item.setCompoundDrawablesWithIntrinsicBounds(null, plugin.obtainDrawable(context), null, null);
            item.setOnClickListener(v -> {
                pluginPanel.setVisibility(GONE);
                if (fragment != null) {
                    plugin.onClick(fragment, RongExtension.this);
                }
            });
            pluginPanel.addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        pluginToggle.setVisibility(plugins.isEmpty() ? GONE : VISIBLE);
    }

    private void sendText() {
        String text = inputEditText.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        if (RongIM.getInstance().sendMessage(conversationType, targetId, TextMessage.obtain(text)) != null) {
            inputEditText.setText("");
            RongIMClient.getInstance().saveTextMessageDraft(conversationType, targetId, "");
        }
    }
}
