/*
 * Assigns ReportSelectGroupActivity's three bound views from a root view and clears them on
 * unbind. The one-argument constructor searches the activity window's decor view.
 */
package com.alrevik.chho.ui.patientreport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.CommonTitleView;

public class ReportSelectGroupActivity_ViewBinding implements Unbinder {
  private ReportSelectGroupActivity target;

  @UiThread
  public ReportSelectGroupActivity_ViewBinding(ReportSelectGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportSelectGroupActivity_ViewBinding(ReportSelectGroupActivity target, View source) {
    this.target = target;

    // Each lookup fails when its id is absent under the root or the view is of another type.
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.commonTitleView, "field 'commonTitleView'", CommonTitleView.class);
    target.mTvTopContent = Utils.findRequiredViewAsType(source, R.id.tv_top_content, "field 'mTvTopContent'", TextView.class);
    target.mRecyclerViewGroups = Utils.findRequiredViewAsType(source, R.id.recyclerView_groups, "field 'mRecyclerViewGroups'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportSelectGroupActivity target = this.target;
    // Unbinding twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleView = null;
    target.mTvTopContent = null;
    target.mRecyclerViewGroups = null;
  }
}
