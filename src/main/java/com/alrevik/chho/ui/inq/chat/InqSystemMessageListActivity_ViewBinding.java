/*
 * Links each view field of InqSystemMessageListActivity to its layout view by resource id and
 * clears those links again on unbind. Construction finds every view and casts it to the field's
 * type; unbind nulls the fields and forgets the target, so a second unbind throws.
 */
package com.alrevik.chho.ui.inq.chat;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.CommonTitleView;

public class InqSystemMessageListActivity_ViewBinding implements Unbinder {
    private InqSystemMessageListActivity target;

    public InqSystemMessageListActivity_ViewBinding(InqSystemMessageListActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole content of the
        // activity.
        this(target, target.getWindow().getDecorView());
    }

    public InqSystemMessageListActivity_ViewBinding(InqSystemMessageListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the layout or the view has
        // another type, so every one of these ids must exist in the layout.
        target.mCommonTitleView = Utils.findRequiredViewAsType(source, R.id.commonTitleView, "field 'mCommonTitleView'", CommonTitleView.class);
        target.mTopRecyclerView = Utils.findRequiredViewAsType(source, R.id.top_RecyclerView, "field 'mTopRecyclerView'", RecyclerView.class);
        target.mLinTopMessage = Utils.findRequiredViewAsType(source, R.id.lin_top_message, "field 'mLinTopMessage'", LinearLayout.class);
        target.scrollHaveMessage = Utils.findRequiredViewAsType(source, R.id.scroll_have_message, "field 'scrollHaveMessage'", NestedScrollView.class);
        target.llNoMessage = Utils.findRequiredViewAsType(source, R.id.ll_no_message, "field 'llNoMessage'", LinearLayout.class);
        target.mTodayRecyclerView = Utils.findRequiredViewAsType(source, R.id.today_RecyclerView, "field 'mTodayRecyclerView'", RecyclerView.class);
        target.mLinTodayMessage = Utils.findRequiredViewAsType(source, R.id.lin_today_message, "field 'mLinTodayMessage'", LinearLayout.class);
        target.mEarlierRecyclerView = Utils.findRequiredViewAsType(source, R.id.earlier_RecyclerView, "field 'mEarlierRecyclerView'", RecyclerView.class);
        target.mLinAgoMessage = Utils.findRequiredViewAsType(source, R.id.lin_ago_message, "field 'mLinAgoMessage'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        InqSystemMessageListActivity target = this.target;
        // Clearing target first makes a repeated call fail here instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCommonTitleView = null;
        target.mTopRecyclerView = null;
        target.mLinTopMessage = null;
        target.scrollHaveMessage = null;
        target.llNoMessage = null;
        target.mTodayRecyclerView = null;
        target.mLinTodayMessage = null;
        target.mEarlierRecyclerView = null;
        target.mLinAgoMessage = null;
    }
}
