/*
 * Draws a small rounded red count badge and attaches it over another view. The constructor styles
 * the text and background once. setTargetView then places the badge in one of two ways: straight
 * into the target's FrameLayout parent, or into a new FrameLayout that takes over the target's
 * slot and holds the target. badgeParams and dp are the helpers both placements use.
 */
package com.alrevik.chho.views.messagebadge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Red count badge. setTargetView puts the target and the badge into a FrameLayout that takes the
 * target's place in its parent, with the badge at the top right corner.
 */
public class BadgeViewPro extends TextView {

    public BadgeViewPro(Context context) {
        this(context, null);
    }

    public BadgeViewPro(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        // A 16dp minimum size with an 8dp corner radius (half of it) makes a one-digit badge a
        // circle, while longer text widens it into a pill with 4dp side padding.
        setMinWidth(dp(16));
        setMinHeight(dp(16));
        setPadding(dp(4), 0, dp(4), 0);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#FF3B30"));
        bg.setCornerRadius(dp(8));
        setBackground(bg);
    }

    public BadgeViewPro setStrText(String text) {
        setText(text);
        return this;
    }

    public void setTargetView(View target) {
        // Detaching first keeps the badge in one parent at a time, since Android throws when
        // adding a view that already has a parent.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // A null target, or one not yet inside a ViewGroup, leaves the badge detached.
        if (target == null || !(target.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent instanceof FrameLayout) {
            parent.addView(this, badgeParams());
            return;
        }
        // The container takes the target's index and original layout params, so its place, margins
        // and weights in the parent stay as the target had them; inside the container the target
        // keeps only its width and height.
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams targetParams = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout container = new FrameLayout(getContext());
        container.addView(target, new FrameLayout.LayoutParams(targetParams.width, targetParams.height));
        container.addView(this, badgeParams());
        parent.addView(container, index, targetParams);
    }

    private FrameLayout.LayoutParams badgeParams() {
        // END is the trailing edge, which is the right side in left-to-right layouts.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        return lp;
    }

    private int dp(float value) {
        // The cast truncates toward zero: at density 1.5, dp(4) gives 6 px and dp(16) gives 24 px,
        // and at 1.33, dp(4) gives 5.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
