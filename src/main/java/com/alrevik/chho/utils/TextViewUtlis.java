package com.alrevik.chho.utils;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * Text measuring for collapsible text views.
 */
public class TextViewUtlis {

    /**
     * Whether content, in this TextView's font, takes more than maxLine lines at the view's width
     * (the screen width less the view's padding while it is not laid out yet).
     */
    public static boolean getLastIndexForLimit(Context context, TextView textView, int maxLine, String content) {
        if (textView == null || TextUtils.isEmpty(content)) {
            return false;
        }
        int width = textView.getWidth();
        if (width <= 0) {
            width = context.getResources().getDisplayMetrics().widthPixels;
        }
        width -= textView.getPaddingLeft() + textView.getPaddingRight();
        if (width <= 0) {
            return false;
        }
        StaticLayout layout = new StaticLayout(content, textView.getPaint(), width,
                Layout.Alignment.ALIGN_NORMAL, textView.getLineSpacingMultiplier(), textView.getLineSpacingExtra(), false);
        return layout.getLineCount() > maxLine;
    }
}
