/*
 * Connects InqChatInfoActivity's title bar, order-status row, countdown texts and
 * service-extension row to views found in the source view, and undoes this in unbind. Only the
 * service-extension row gets a click handler, which forwards clicks to target.onClick. That row's
 * view is kept in its own field so unbind can remove the listener after the target's fields are
 * cleared. The one-argument constructor uses the window's decor view as the source.
 */
package com.alrevik.chho.ui.inq.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.CommonTitleView;

public class InqChatInfoActivity_ViewBinding implements Unbinder {
    private InqChatInfoActivity target;

    private View llChatServiceExtensionView;

    @UiThread
    public InqChatInfoActivity_ViewBinding(InqChatInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InqChatInfoActivity_ViewBinding(final InqChatInfoActivity target, View source) {
        this.target = target;

        View view;
        target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.commonTitleView, "field 'commonTitleView'", CommonTitleView.class);

        target.mRChatOrderDtatus = Utils.findRequiredViewAsType(source, R.id.rl_chat_order_status, "field 'mRChatOrderDtatus'", RelativeLayout.class);
        target.mTvChatOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_chat_order_status, "field 'mTvChatOrderStatus'", TextView.class);
        target.mTvChatCountDownTime = Utils.findRequiredViewAsType(source, R.id.tv_chat_count_down_time, "field 'mTvChatCountDownTime'", TextView.class);
        target.mTvChatCountDownNumberOfTimes = Utils.findRequiredViewAsType(source, R.id.tv_chat_count_down_number_of_times, "field 'mTvChatCountDownNumberOfTimes'", TextView.class);
        // The view is found first and cast afterwards because the raw View is also needed to
        // attach the click listener.
        view = Utils.findRequiredView(source, R.id.ll_chat_service_extension, "field 'mLChatServiceExtension' and method 'onClick'");
        target.mLChatServiceExtension = Utils.castView(view, R.id.ll_chat_service_extension, "field 'mLChatServiceExtension'", LinearLayout.class);
        llChatServiceExtensionView = view;
        // The debouncing listener ignores clicks that come too soon after an earlier one, so rapid
        // taps call onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InqChatInfoActivity target = this.target;
        // A second call fails here because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonTitleView = null;

        target.mRChatOrderDtatus = null;
        target.mTvChatOrderStatus = null;
        target.mTvChatCountDownTime = null;
        target.mTvChatCountDownNumberOfTimes = null;
        target.mLChatServiceExtension = null;

        // Detaching the listener drops the view's reference to the anonymous class, which holds
        // the activity.
        llChatServiceExtensionView.setOnClickListener(null);
        llChatServiceExtensionView = null;
    }
}
