/*
 * Binds the five views of the department doctor list screen into the activity's fields and clears
 * them again on unbind. The single-argument constructor searches the activity's whole window decor
 * view. Each lookup is required, so a missing id or a wrong view type fails at bind time instead
 * of leaving a null field.
 */
package com.alrevik.chho.ui.main.total;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.CommonTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TotalDeptDoctorListActivity_ViewBinding implements Unbinder {
  private TotalDeptDoctorListActivity target;

  @UiThread
  public TotalDeptDoctorListActivity_ViewBinding(TotalDeptDoctorListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TotalDeptDoctorListActivity_ViewBinding(TotalDeptDoctorListActivity target, View source) {
    this.target = target;

    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.commonTitleView, "field 'commonTitleView'", CommonTitleView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.linHaveResult = Utils.findRequiredViewAsType(source, R.id.lin_have_result, "field 'linHaveResult'", LinearLayout.class);
    target.linNullSearchResult = Utils.findRequiredViewAsType(source, R.id.lin_null_search_result, "field 'linNullSearchResult'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TotalDeptDoctorListActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleView = null;
    target.mRefreshLayout = null;
    target.recyclerview = null;
    target.linHaveResult = null;
    target.linNullSearchResult = null;
  }
}
