/*
 * Looks up the order list activity's refresh layout, list, result layout, empty-state layout and
 * tip text in a root view, and stores them in the activity's fields. There are no click bindings
 * here. unbind only nulls the fields and throws if it is called a second time.
 */
package com.alrevik.chho.ui.pacs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PacsSourceOrderListActivity_ViewBinding implements Unbinder {
  private PacsSourceOrderListActivity target;

  @UiThread
  public PacsSourceOrderListActivity_ViewBinding(PacsSourceOrderListActivity target) {
    // Uses the window's decor view as the root, so every id must be in the inflated layout or
    // Butter Knife throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PacsSourceOrderListActivity_ViewBinding(PacsSourceOrderListActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.mLinHaveResult = Utils.findRequiredViewAsType(source, R.id.lin_have_result, "field 'mLinHaveResult'", LinearLayout.class);
    // The empty-state views use ids named for registration sources, but they are bound to this
    // activity's linNullResult and tvRegSourceNoTip.
    target.linNullResult = Utils.findRequiredViewAsType(source, R.id.ll_reg_source_none, "field 'linNullResult'", LinearLayout.class);
    target.tvRegSourceNoTip = Utils.findRequiredViewAsType(source, R.id.tv_reg_source_no_tip, "field 'tvRegSourceNoTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PacsSourceOrderListActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.recyclerview = null;
    target.mLinHaveResult = null;
    target.linNullResult = null;
    target.tvRegSourceNoTip = null;
  }
}
