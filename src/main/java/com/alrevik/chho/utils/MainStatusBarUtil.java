package com.alrevik.chho.utils;

import android.app.Activity;

/**
 * Status bar for MainActivity and its tabs. The tabs switch between a see-through bar (home) and a
 * solid one (the others) on the same window, so this shares StatusBarUtil's handling.
 */
public class MainStatusBarUtil {

    public static void setColorNoTranslucent(Activity activity, int color) {
        StatusBarUtil.setColorNoTranslucent(activity, color);
    }

    public static void setTranslucent(Activity activity, int alpha) {
        StatusBarUtil.setTranslucent(activity, alpha);
    }

    public static void addTranslucentViewStatusBar(Activity activity, int alpha) {
        StatusBarUtil.addTranslucentViewStatusBar(activity, alpha);
    }

    public static void setStatusBarDarkTheme(Activity activity, boolean dark) {
        StatusBarUtil.setStatusBarDarkTheme(activity, dark);
    }
}
