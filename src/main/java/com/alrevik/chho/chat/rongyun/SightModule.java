/*
 * Short-video plugin that keeps the library behaviour but supplies the app's own panel icon.
 */
package com.alrevik.chho.chat.rongyun;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.alrevik.chho.R;

import io.rong.sight.SightPlugin;

public class SightModule extends SightPlugin {
    @Override
    public Drawable obtainDrawable(Context context) {
        // Stores the context in the field inherited from SightPlugin before loading the icon from
        // the app's resources.
        this.context = context;
        return context.getResources().getDrawable(R.mipmap.ic_conversation_little_video);
    }
}
