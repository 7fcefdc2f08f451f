package com.alrevik.chho.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour and text tone. A screen either has a solid bar above its content
 * (setColorNoTranslucent) or draws its content behind a see-through bar (setTranslucent).
 */
public class StatusBarUtil {

    /** Tag of the view drawn behind the status bar by addTranslucentViewStatusBar. */
    private static final String FAKE_STATUS_BAR_TAG = "status_bar_translucent_view";

    /**
     * Solid bar of this colour; the content starts below it.
     */
    public static void setColorNoTranslucent(Activity activity, int color) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                & ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE));
        window.setStatusBarColor(color);
        View fake = decor.findViewWithTag(FAKE_STATUS_BAR_TAG);
        if (fake != null) {
            fake.setVisibility(View.GONE);
        }
    }

    /**
     * See-through bar over the content, darkened by alpha (0 to 255).
     */
    public static void setTranslucent(Activity activity, int alpha) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        drawBehindStatusBar(activity);
        addTranslucentViewStatusBar(activity, alpha);
    }

    /**
     * Puts a black view of this alpha (0 to 255) under the status bar, or updates the one there.
     */
    public static void addTranslucentViewStatusBar(Activity activity, int alpha) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View fake = decor.findViewWithTag(FAKE_STATUS_BAR_TAG);
        if (fake == null) {
            fake = new View(activity);
            fake.setTag(FAKE_STATUS_BAR_TAG);
            decor.addView(fake, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity)));
        }
        fake.setBackgroundColor(Color.argb(Math.max(0, Math.min(alpha, 255)), 0, 0, 0));
        fake.setVisibility(View.VISIBLE);
    }

    /**
     * Dark icons and text on the bar when dark is true (for light backgrounds), light otherwise.
     * Needs Android 6.0.
     */
    public static void setStatusBarDarkTheme(Activity activity, boolean dark) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * For screens with a picture at the top: the picture shows through a clear bar.
     */
    public static void setImageStutatusBar(Activity activity, boolean dark) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        drawBehindStatusBar(activity);
        View fake = activity.getWindow().getDecorView().findViewWithTag(FAKE_STATUS_BAR_TAG);
        if (fake != null) {
            fake.setVisibility(View.GONE);
        }
        setStatusBarDarkTheme(activity, dark);
    }

    private static void drawBehindStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    private static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
