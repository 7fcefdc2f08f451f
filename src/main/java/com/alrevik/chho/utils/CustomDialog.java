/*
 * Builds a dialog with no title around a layout, sizes and places its window, and routes clicks on
 * chosen child views to one listener. The first constructor derives fullWidth from the gravity and
 * delegates to the second, which does all the setup in a fixed order before it looks up each
 * listened id. Clicks pass through onClick to whatever listener is set at that moment, so the
 * listener can be attached after construction.
 */
package com.alrevik.chho.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog that shows a layout and reports clicks on the views whose ids it is given. getViews()
 * returns those views in the order of the id array.
 */
public class CustomDialog extends Dialog implements View.OnClickListener {

    /**
     * Gets the dialog and the clicked view; callers tell items apart by view id or by position in
     * getViews().
     */
    public interface OnCustomDialogItemClickListener {
        void OnCustomDialogItemClick(CustomDialog dialog, View view);
    }

    private final List<View> mViews = new ArrayList<>();
    private OnCustomDialogItemClickListener mListener;

    /**
     * Full width when shown at the bottom, wrapped otherwise.
     *
     * @param animStyle window animation style, 0 for none
     */
    public CustomDialog(Context context, int layoutResId, int[] listenedItems, int animStyle,
                        boolean cancelable, boolean canceledOnTouchOutside, int gravity) {
        // Only the vertical part of the gravity counts: BOTTOM | CENTER_HORIZONTAL masks to
        // BOTTOM, so fullWidth is true; CENTER masks to CENTER_VERTICAL, so it is false.
        this(context, layoutResId, listenedItems, animStyle, cancelable, canceledOnTouchOutside,
                (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM, gravity);
    }

    /**
     * @param fullWidth whether the dialog spans the screen width
     */
    public CustomDialog(Context context, int layoutResId, int[] listenedItems, int animStyle,
                        boolean cancelable, boolean canceledOnTouchOutside, boolean fullWidth, int gravity) {
        super(context);
        // Must come before setContentView; Android rejects window features requested after content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutResId);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);

        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own background and corners show
            // instead of the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(gravity);
            if (animStyle != 0) {
                window.setWindowAnimations(animStyle);
            }
            // Width and height are set through the window attributes after the content is set, so
            // the layout's root size does not decide the window size.
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = fullWidth ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }

        // With a null array no view is looked up, and getViews() stays empty.
        if (listenedItems != null) {
            for (int id : listenedItems) {
                View view = findViewById(id);
                // A view that is not found is still added as null, so each list position keeps
                // matching its id in the array.
                mViews.add(view);
                if (view != null) {
                    // A listener is set only on views that were found, which avoids a null
                    // dereference.
                    view.setOnClickListener(this);
                }
            }
        }
    }

    public List<View> getViews() {
        return mViews;
    }

    public void setOnDialogItemClickListener(OnCustomDialogItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View view) {
        // With no listener set, clicks do nothing; the dialog is never dismissed here, so the
        // listener must do that itself.
        if (mListener != null) {
            mListener.OnCustomDialogItemClick(this, view);
        }
    }
}
