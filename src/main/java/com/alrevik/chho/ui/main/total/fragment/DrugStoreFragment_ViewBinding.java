/*
 * Assigns DrugStoreFragment's list, refresh layout and two panels from the inflated view by id,
 * and unbind sets all four fields back to null.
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

public class DrugStoreFragment_ViewBinding implements Unbinder {
  private DrugStoreFragment target;

  @UiThread
  public DrugStoreFragment_ViewBinding(DrugStoreFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the id is absent or the view has a
    // different type, so the fragment never gets a null or mistyped view here.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.linDoctorList = Utils.findRequiredViewAsType(source, R.id.lin_doctor_list, "field 'linDoctorList'", LinearLayout.class);
    target.linNullSearchResult = Utils.findRequiredViewAsType(source, R.id.lin_null_search_result, "field 'linNullSearchResult'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrugStoreFragment target = this.target;
    // Because target is cleared first, a repeated unbind fails with this exception rather than
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.mRefreshLayout = null;
    target.linDoctorList = null;
    target.linNullSearchResult = null;
  }
}
