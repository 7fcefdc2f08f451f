/*
 * Fills the three views HuaRunCardListActivity uses (the card list, the title bar and the store
 * entry) from a root view. It throws an IllegalStateException naming the field if any is missing.
 * unbind nulls them again and may run only once.
 */
package com.alrevik.chho.ui.medcard;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.CommonFuTangTitleView;

public class HuaRunCardListActivity_ViewBinding implements Unbinder {
  private HuaRunCardListActivity target;

  public HuaRunCardListActivity_ViewBinding(HuaRunCardListActivity target) {
    // Uses the activity's decor view as the root, so its content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public HuaRunCardListActivity_ViewBinding(HuaRunCardListActivity target, View source) {
    this.target = target;

    target.mContentRv = Utils.findRequiredViewAsType(source, R.id.recharge_contentrv, "field 'mContentRv'", RecyclerView.class);
    target.commTitleView = Utils.findRequiredViewAsType(source, R.id.comm_title_view, "field 'commTitleView'", CommonFuTangTitleView.class);
    target.linHuarunGoStore = Utils.findRequiredViewAsType(source, R.id.lin_huarun_go_store, "field 'linHuarunGoStore'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HuaRunCardListActivity target = this.target;
    // The first unbind nulls target, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentRv = null;
    target.commTitleView = null;
    target.linHuarunGoStore = null;
  }
}
