/*
 * Connects RegSignInOrderListActivity to its layout. The constructor finds the empty placeholder,
 * its tip text and the order RecyclerView by id, stores them in the activity's fields, and throws
 * if any id is missing. unbind sets those fields back to null. No click listeners are attached by
 * this binding.
 */
package com.alrevik.chho.ui.registration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevik.chho.R;

public class RegSignInOrderListActivity_ViewBinding implements Unbinder {
  private RegSignInOrderListActivity target;

  @UiThread
  public RegSignInOrderListActivity_ViewBinding(RegSignInOrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegSignInOrderListActivity_ViewBinding(RegSignInOrderListActivity target, View source) {
    this.target = target;

    target.llRegSourceNone = Utils.findRequiredViewAsType(source, R.id.ll_reg_source_none, "field 'llRegSourceNone'", LinearLayout.class);
    target.tvRegSourceNoTip = Utils.findRequiredViewAsType(source, R.id.tv_reg_source_no_tip, "field 'tvRegSourceNoTip'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.rcv_reg_sign_in_orders, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegSignInOrderListActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRegSourceNone = null;
    target.tvRegSourceNoTip = null;
    target.recyclerview = null;
  }
}
