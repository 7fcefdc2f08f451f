/*
 * Fills the four view fields of PathologyReportFragment from its inflated layout and clears them
 * again. The constructor looks up each id in the source view with ButterKnife's required lookup,
 * which throws if a view is missing or has the wrong type. unbind nulls the fields and drops the
 * target. A second unbind then throws, which is why the fragment nulls its binder after the first
 * one.
 */
package com.alrevik.chho.ui.registration.report.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevik.chho.R;

public class PathologyReportFragment_ViewBinding implements Unbinder {

    private PathologyReportFragment target;

    @UiThread
    public PathologyReportFragment_ViewBinding(PathologyReportFragment target, View source) {
        this.target = target;

        target.tvReportListCardTip = Utils.findRequiredViewAsType(source, R.id.tv_report_list_tip, "field 'tvReportListCardTip'", TextView.class);
        target.rcvReportList = Utils.findRequiredViewAsType(source, R.id.rcv_report_list, "field 'rcvReportList'", RecyclerView.class);
        target.llRegSourceNone = Utils.findRequiredViewAsType(source, R.id.ll_reg_source_none, "field 'llRegSourceNone'", LinearLayout.class);
        target.tvRegSourceNoTip = Utils.findRequiredViewAsType(source, R.id.tv_reg_source_no_tip, "field 'tvRegSourceNoTip'", TextView.class);
    }

    @Override
    public void unbind() {
        PathologyReportFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so any later unbind call finds null and throws
        // instead of running twice.
        this.target = null;

        target.tvReportListCardTip = null;
        target.rcvReportList = null;
        target.llRegSourceNone = null;
        target.tvRegSourceNoTip = null;
    }
}
