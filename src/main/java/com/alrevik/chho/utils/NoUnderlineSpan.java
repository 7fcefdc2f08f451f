/*
 * Span that draws its text in the paint's link colour with underlining switched off, for example
 * on clickable text.
 */
package com.alrevik.chho.utils;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

public class NoUnderlineSpan extends UnderlineSpan {
    public NoUnderlineSpan() {
        super();
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(paint.linkColor);
        paint.setUnderlineText(false); //去掉下划线
    }
}
