/*
 * Wraps a PopupWindow whose settings are collected by the nested builder. create() supplies an
 * empty View when no content was set and hands the builder to the private constructor, which
 * applies each setting once. After that the wrapper only shows and dismisses that same window, so
 * settings cannot change after creation. Dismissal on an outside touch is on by default and takes
 * precedence over the separate outside-touchable flag.
 */
package com.alrevik.chho.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow built through {@link PopupWindowBuilder}. show() drops it below an anchor,
 * showAtLocation() places it in a parent's window.
 */
public class CustomPopWindow {

    private final PopupWindow mPopupWindow;

    private CustomPopWindow(PopupWindowBuilder builder) {
        // Width and height pass straight through, so they may be pixel sizes or the WRAP_CONTENT
        // and MATCH_PARENT constants.
        mPopupWindow = new PopupWindow(builder.mContentView, builder.mWidth, builder.mHeight);
        mPopupWindow.setFocusable(builder.mFocusable);
        // -1 is the builder's marker for no chosen style, which leaves the PopupWindow's default
        // animation in place.
        if (builder.mAnimationStyle != -1) {
            mPopupWindow.setAnimationStyle(builder.mAnimationStyle);
        }
        // While dismissal on an outside touch is on, the builder's outside-touchable flag is not
        // read; outside touches are always enabled.
        if (builder.mOutsideTouchDismiss) {
            // A background is what lets a touch outside the content close the window.
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mPopupWindow.setOutsideTouchable(true);
        } else {
            // Here the background is cleared and the builder's outside-touchable flag is used as
            // given.
            mPopupWindow.setBackgroundDrawable(null);
            mPopupWindow.setOutsideTouchable(builder.mOutsideTouchable);
        }
        if (builder.mOnDismissListener != null) {
            mPopupWindow.setOnDismissListener(builder.mOnDismissListener);
        }
    }

    /**
     * Shows the window below the anchor, shifted by the offsets in pixels.
     */
    public void show(View anchor, int xOff, int yOff) {
        mPopupWindow.showAsDropDown(anchor, xOff, yOff);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        mPopupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void dissmiss() {
        // Calling this while the window is hidden does nothing.
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Holds the settings until create(). The defaults are wrap-content size, focusable,
     * outside-touchable, closing on an outside touch, no animation style and no dismiss listener.
     */
    public static class PopupWindowBuilder {
        private final Context mContext;
        private View mContentView;
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean mFocusable = true;
        private boolean mOutsideTouchable = true;
        private boolean mOutsideTouchDismiss = true;
        /**
         * -1 stands for no chosen style; any other value is passed to setAnimationStyle.
         */
        private int mAnimationStyle = -1;
        private PopupWindow.OnDismissListener mOnDismissListener;

        public PopupWindowBuilder(Context context) {
            mContext = context;
        }

        public PopupWindowBuilder setView(View contentView) {
            mContentView = contentView;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            mFocusable = focusable;
            return this;
        }

        /**
         * Width and height in pixels, or MATCH_PARENT / WRAP_CONTENT.
         */
        public PopupWindowBuilder size(int width, int height) {
            mWidth = width;
            mHeight = height;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean touchable) {
            mOutsideTouchable = touchable;
            return this;
        }

        /**
         * True (the default) closes the window on a touch outside it.
         */
        public PopupWindowBuilder enableOutsideTouchableDissmiss(boolean dismiss) {
            mOutsideTouchDismiss = dismiss;
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            mAnimationStyle = animationStyle;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener listener) {
            mOnDismissListener = listener;
            return this;
        }

        public CustomPopWindow create() {
            // An empty placeholder View ensures the PopupWindow is never built without content.
            if (mContentView == null) {
                mContentView = new View(mContext);
            }
            return new CustomPopWindow(this);
        }
    }
}
