/*
 * Provides dp/px conversion, showing and hiding the soft keyboard, a scale factor for an image
 * file relative to the screen width, and a cached screen size. The screen size is read once, in
 * the private constructor that getInstance runs under double-checked locking. Until getInstance
 * has run, getScreenWidth and getScreenHeight return 0, and later display changes are not picked
 * up. The size fields are static even though getScreenHeight is an instance method.
 */
package com.alrevik.chho.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * @desc 屏幕尺寸
 */
public class ScreenSizeUtils {
    private static int screenWidth;
    private static int screenHeight;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile ScreenSizeUtils instance;

    public static ScreenSizeUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (ScreenSizeUtils.class){
                if (instance == null) {
                    // Only the first caller's context is used to measure the display. Contexts
                    // passed on later calls are ignored.
                    instance = new ScreenSizeUtils(context);
                }
            }
        }
        return instance;
    }

    private ScreenSizeUtils(Context context) {
        WindowManager window = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        window.getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        screenHeight = outMetrics.heightPixels;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    /**
     * 动态调整后 像素
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel for positive values. For
        // example, 10dp at density 2.75 is 27.5, plus 0.5 is 28.0, giving 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 适配像素调整 dp
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // This is the reverse conversion with the same rounding. For example, 28px at density 2.75
        // is 10.18, plus 0.5 is 10.68, giving 10.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 弹出软键盘
     */
    public static void showKeyboard(Context context, View view) {
        // 显示软键盘
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Focus is requested first because the input method opens for the focused view.
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }

    /**
     * 隐藏软键盘
     */
    public static void hideKeyboard(Context context, View view) {
        // 隐藏软键盘
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // The keyboard is hidden through the view's window token, so the view needs to be
            // attached for this to take effect.
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * @desc 图片相对屏幕的比例
     */
    public static float getImageScale(Context c, String path) {
        // An empty or null path falls back to 2.
        if (TextUtils.isEmpty(path)) return 2f;
        Bitmap bitmap = null;
        try {
            // The whole file is decoded just to read its width and height. An OutOfMemoryError is
            // caught and leaves bitmap null, which also returns 2.
            bitmap = BitmapFactory.decodeFile(path);
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }
        if (bitmap == null) return 2f;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        // The context must be an Activity, or this cast throws.
        WindowManager wm = ((Activity) c).getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();//手机屏幕的宽度
        int height = wm.getDefaultDisplay().getHeight();//手机屏幕的高度

        // 除宽高都等于屏幕外，均按屏幕宽度与图片宽度之比缩放
        float scaleX;
        // Four branches give screen width over image width, e.g. 1080 / 540 = 2.0. The else gives
        // 1.0 when the image width equals the screen width and its height is below the screen height.
        if (w > width && h > height) {
            scaleX = (float) width / w;
        } else if (w < width && h < height) {
            scaleX = (float) width / w;
        } else if (w <= width && h >= height) {
            scaleX = (float) width / w;
        } else if (w > width && h <= height) {
            scaleX = (float) width / w;
        } else {
            scaleX = 1.0f;
        }
        // The bitmap was needed only for its dimensions, so its pixel memory is released before
        // returning.
        bitmap.recycle();
        return scaleX;
    }
}
