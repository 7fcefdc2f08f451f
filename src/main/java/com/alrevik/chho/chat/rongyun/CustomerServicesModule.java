/*
 * Chat extension plugin that supplies a customer-service icon and title and, when tapped, opens
 * CustomerChatActivity from the hosting fragment. It starts that activity without asking for a
 * result and does nothing with activity results.
 */
package com.alrevik.chho.chat.rongyun;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import com.alrevik.chho.R;
import com.alrevik.chho.ui.setting.CustomerChatActivity;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

public class CustomerServicesModule implements IPluginModule {
    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.mipmap.ic_conversation_little_customer_service);
    }

    @Override
    public String obtainTitle(Context context) {
        return "客服中心";
    }

    @Override
    public void onClick(Fragment fragment, RongExtension rongExtension) {
        // Builds the intent from the fragment's context and starts it through the fragment, so the
        // fragment must be attached when the click arrives.
        Intent intent = new Intent(fragment.getContext(), CustomerChatActivity.class);
        fragment.startActivity(intent);
    }

    @Override
    public void onActivityResult(int i, int i1, Intent intent) {

    }
}
