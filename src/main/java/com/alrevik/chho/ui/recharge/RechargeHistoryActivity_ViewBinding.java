/*
 * Connects RechargeHistoryActivity's title view and pull-to-refresh list to their layout ids
 * inside a root view, which is the window's decor view by default. unbind sets those fields to
 * null, which is why the activity checks mContentPtrrv for null in its callbacks.
 */
package com.alrevik.chho.ui.recharge;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zq.mobile.common.widget.pullrefreshview.PullToRefreshRecycleView;

import com.alrevik.chho.R;
import com.alrevik.chho.views.CommonTitleView;

public class RechargeHistoryActivity_ViewBinding implements Unbinder {
  private RechargeHistoryActivity target;

  @UiThread
  public RechargeHistoryActivity_ViewBinding(RechargeHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeHistoryActivity_ViewBinding(RechargeHistoryActivity target, View source) {
    this.target = target;

    target.mCommTitleView = Utils.findRequiredViewAsType(source, R.id.comm_title_view, "field 'mCommTitleView'", CommonTitleView.class);
    target.mContentPtrrv = Utils.findRequiredViewAsType(source, R.id.content_pprv, "field 'mContentPtrrv'", PullToRefreshRecycleView.class);
  }

  @Override
  public void unbind() {
    RechargeHistoryActivity target = this.target;
    // A second unbind throws, because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommTitleView = null;
    target.mContentPtrrv = null;
  }
}
