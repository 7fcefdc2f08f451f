/*
 * Decides on each touch whether the enclosing scroller may take the gesture, based on whether the
 * text itself has room to scroll.
 */
package com.alrevik.chho.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * Multi-line EditText inside a ScrollView: while its own text can scroll, it keeps the touch so
 * the text scrolls instead of the page.
 */
public class EditTextWithScrollView extends EditText {

    public EditTextWithScrollView(Context context) {
        super(context);
    }

    public EditTextWithScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextWithScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // True when hidden text lies below (1) or above (-1) the visible area, so a field whose
        // text fits returns false.
        boolean canScroll = canScrollVertically(1) || canScrollVertically(-1);
        if (getParent() != null) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                // Passing canScroll lets the parent scroll the page when the text fits, and blocks
                // it while the text can move.
                getParent().requestDisallowInterceptTouchEvent(canScroll);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // Releases the parent at the end of the gesture so the next gesture starts without
                // a block.
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        // The EditText still handles cursor, selection and its own scrolling whatever the parent
        // was told.
        return super.onTouchEvent(event);
    }
}
