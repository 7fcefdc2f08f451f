/*
 * Fills the four view fields of InspectReportFragment from the inflated layout and clears them on
 * unbind. ButterKnife.bind in the fragment creates this object and returns it as the Unbinder.
 */
package com.alrevik.chho.ui.registration.report.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevik.chho.R;

public class InspectReportFragment_ViewBinding implements Unbinder {
  private InspectReportFragment target;

  public InspectReportFragment_ViewBinding(InspectReportFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or its view has another type; the quoted
    // field name goes into that error message.
    target.tvReportListCardTip = Utils.findRequiredViewAsType(source, R.id.tv_report_list_tip, "field 'tvReportListCardTip'", TextView.class);
    target.rcvReportList = Utils.findRequiredViewAsType(source, R.id.rcv_report_list, "field 'rcvReportList'", RecyclerView.class);
    target.llRegSourceNone = Utils.findRequiredViewAsType(source, R.id.ll_reg_source_none, "field 'llRegSourceNone'", LinearLayout.class);
    target.tvRegSourceNoTip = Utils.findRequiredViewAsType(source, R.id.tv_reg_source_no_tip, "field 'tvRegSourceNoTip'", TextView.class);
  }

  @Override
  public void unbind() {
    InspectReportFragment target = this.target;
    // A second unbind throws. target is cleared before the fields so this object no longer refers
    // to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReportListCardTip = null;
    target.rcvReportList = null;
    target.llRegSourceNone = null;
    target.tvRegSourceNoTip = null;
  }
}
