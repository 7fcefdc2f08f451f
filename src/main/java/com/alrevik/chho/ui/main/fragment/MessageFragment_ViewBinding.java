/*
 * Binds four views of the fragment's layout into MessageFragment's package-visible fields by view
 * id when constructed, and nulls the same fields on unbind, which may run only once per instance.
 */
package com.alrevik.chho.ui.main.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.MyRecyclerView;

public class MessageFragment_ViewBinding implements Unbinder {
    private MessageFragment target;

    @UiThread
    public MessageFragment_ViewBinding(MessageFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or holds a different view class, so
        // dropping one of these ids from the layout fails here at bind time.
        target.mNoticeHeaderView = Utils.findRequiredViewAsType(source, R.id.notice_header_view, "field 'mNoticeHeaderView'", LinearLayout.class);
        target.mImContentRv = Utils.findRequiredViewAsType(source, R.id.im_conversation_ptrrv, "field 'mImContentRv'", MyRecyclerView.class);
        target.mImEmptyTv = Utils.findRequiredViewAsType(source, R.id.im_empty_tv, "field 'mImEmptyTv'", TextView.class);
        target.mImEmptyLl = Utils.findRequiredViewAsType(source, R.id.im_empty_ll, "field 'mImEmptyLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MessageFragment target = this.target;
        // Nulling target before the fields makes a second unbind call throw instead of repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNoticeHeaderView = null;
        target.mImContentRv = null;
        target.mImEmptyTv = null;
        target.mImEmptyLl = null;
    }
}
