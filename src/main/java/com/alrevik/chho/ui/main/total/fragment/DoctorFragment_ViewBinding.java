/*
 * Looks up DoctorFragment's four layout views by id and assigns them to its fields in the
 * constructor, then clears those fields again in unbind.
 */
package com.alrevik.chho.ui.main.total.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DoctorFragment_ViewBinding implements Unbinder {
  private DoctorFragment target;

  @UiThread
  public DoctorFragment_ViewBinding(DoctorFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is missing from the layout
    // or the view has another type, so a layout mismatch shows up at bind time.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.linDoctorList = Utils.findRequiredViewAsType(source, R.id.lin_doctor_list, "field 'linDoctorList'", LinearLayout.class);
    target.linNullSearchResult = Utils.findRequiredViewAsType(source, R.id.lin_null_search_result, "field 'linNullSearchResult'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorFragment target = this.target;
    // target is cleared before the fields are, so a second unbind throws instead of quietly
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.mRefreshLayout = null;
    target.linDoctorList = null;
    target.linNullSearchResult = null;
  }
}
