/*
 * Connects the fragment's three view fields to views found by id in its inflated layout, and
 * clears them again on unbind. The constructor looks up each required view and casts it to the
 * field's type. unbind drops the target and nulls the fields, and a second call throws.
 */
package com.alrevik.chho.ui.inq.doctor.homepage.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InqDoctorHealthCircleFragment_ViewBinding implements Unbinder {
  private InqDoctorHealthCircleFragment target;

  public InqDoctorHealthCircleFragment_ViewBinding(InqDoctorHealthCircleFragment target,
      View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.ll_no_content = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'll_no_content'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InqDoctorHealthCircleFragment target = this.target;
    // Clearing target before the fields makes any repeat call fail at once instead of touching the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.mRefreshLayout = null;
    target.ll_no_content = null;
  }
}
