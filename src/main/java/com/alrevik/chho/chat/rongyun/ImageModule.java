/*
 * Image plugin that supplies its own icon and drops rapid repeat taps before passing a click on to
 * ImagePlugin's own click handling.
 */
package com.alrevik.chho.chat.rongyun;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import com.alrevik.chho.R;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.ImagePlugin;

public class ImageModule  extends ImagePlugin {

    /**
     * Time of the last click that was passed on; starting at 0 lets the first click through.
     */
    private long lastClickTimestamp = 0;
    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.mipmap.ic_conversation_picture);
    }
    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        long now = System.currentTimeMillis();
        // ignore repeated clicks within one second
        if (now - lastClickTimestamp < 1000L) {
            return;
        }
        // Updated only for accepted clicks: with taps 0 ms, 600 ms and 1100 ms after the first
        // accepted one, the 600 ms tap is dropped and the 1100 ms tap passes.
        lastClickTimestamp = now;

        super.onClick(currentFragment, extension);
    }
}
