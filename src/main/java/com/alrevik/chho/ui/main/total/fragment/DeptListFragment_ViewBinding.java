/*
 * Looks up the four annotated views of DeptListFragment in the inflated layout, failing on any
 * missing or mistyped id, and nulls them again in unbind. No click handlers are bound here,
 * because the fragment sets its listeners in code.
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

public class DeptListFragment_ViewBinding implements Unbinder {
  private DeptListFragment target;

  @UiThread
  public DeptListFragment_ViewBinding(DeptListFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.linDoctorList = Utils.findRequiredViewAsType(source, R.id.lin_doctor_list, "field 'linDoctorList'", LinearLayout.class);
    target.linNullSearchResult = Utils.findRequiredViewAsType(source, R.id.lin_null_search_result, "field 'linNullSearchResult'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeptListFragment target = this.target;
    // A second unbind throws; the fragment calls it once, from onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With these fields null, setOnStopRefresh and setSearchBean skip the refresh layout and the
    // visibility updates once the view is gone.
    target.recyclerview = null;
    target.mRefreshLayout = null;
    target.linDoctorList = null;
    target.linNullSearchResult = null;
  }
}
