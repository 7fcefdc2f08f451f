// Stand-in for RongCloud IMKit's IPluginModule: one button of the input bar's plugin panel.
package io.rong.imkit.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import io.rong.imkit.RongExtension;

public interface IPluginModule {

    Drawable obtainDrawable(Context context);

    String obtainTitle(Context context);

    void onClick(Fragment currentFragment, RongExtension extension);

    /** Every plugin of the panel gets each result; a plugin acts only on its own request code. */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
