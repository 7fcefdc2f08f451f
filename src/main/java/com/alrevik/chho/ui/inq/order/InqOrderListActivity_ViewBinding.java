/*
 * Connects InqOrderListActivity's six view fields to the views with matching ids and clears them
 * again. The one-argument constructor searches the activity's window decor view, and the
 * two-argument one searches any root it is given. unbind nulls each field and may run only once.
 */
package com.alrevik.chho.ui.inq.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.CommonTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InqOrderListActivity_ViewBinding implements Unbinder {
  private InqOrderListActivity target;

  @UiThread
  public InqOrderListActivity_ViewBinding(InqOrderListActivity target) {
    // The decor view is the window's root, so every view in the activity's layout can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InqOrderListActivity_ViewBinding(InqOrderListActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent or the view has
    // another type, so a layout missing any of these ids fails at bind time.
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.commonTitleView, "field 'commonTitleView'", CommonTitleView.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.tvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'tvNoResult'", TextView.class);
    target.linNullMyDoctorResult = Utils.findRequiredViewAsType(source, R.id.lin_null_my_doctor_result, "field 'linNullMyDoctorResult'", LinearLayout.class);
    target.linHaveResult = Utils.findRequiredViewAsType(source, R.id.lin_have_result, "field 'linHaveResult'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InqOrderListActivity target = this.target;
    // A second unbind throws because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleView = null;
    target.mRecyclerview = null;
    target.mRefreshLayout = null;
    target.tvNoResult = null;
    target.linNullMyDoctorResult = null;
    target.linHaveResult = null;
  }
}
