/*
 * Binds GroupMemberActivity's pull-to-refresh list field to its view and clears the field on
 * unbind. The one-argument constructor searches the window's decor view. A second unbind throws
 * because the target was already nulled.
 */
package com.alrevik.chho.ui.inq.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zq.mobile.common.widget.pullrefreshview.PullToRefreshRecycleView;

import com.alrevik.chho.R;

public class GroupMemberActivity_ViewBinding implements Unbinder {
    private GroupMemberActivity target;

    @UiThread
    public GroupMemberActivity_ViewBinding(GroupMemberActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupMemberActivity_ViewBinding(GroupMemberActivity target, View source) {
        this.target = target;

        // ButterKnife throws here if the id is missing or the view is not a
        // PullToRefreshRecycleView.
        target.mContentPtrrv = Utils.findRequiredViewAsType(source, R.id.group_member_ptrv, "field 'mContentPtrrv'", PullToRefreshRecycleView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupMemberActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContentPtrrv = null;
    }
}
