// Stand-in for RongCloud's SightPlugin: records a short video and sends it as a SightMessage.
package io.rong.sight;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.message.SightMessage;

public class SightPlugin implements IPluginModule {

    private static final int REQUEST_SIGHT = 0x1A02;

    protected Context context;

    private RongExtension extension;

    public SightPlugin() {
    }

    @Override
    public Drawable obtainDrawable(Context context) {
        this.context = context;
        return context.getResources().getDrawable(android.R.drawable.ic_menu_camera);
    }

    @Override
    public String obtainTitle(Context context) {
        return "小视频";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        this.extension = extension;
        // Uses the system camera's video capture; RongCloud's plugin opens its own recording
        // screen instead.
        currentFragment.startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), REQUEST_SIGHT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_SIGHT || resultCode != Activity.RESULT_OK || data == null
                || data.getData() == null || extension == null) {
            return;
        }
        RongIM.getInstance().sendMessage(extension.getConversationType(), extension.getTargetId(),
                SightMessage.obtain(data.getData()));
    }
}
