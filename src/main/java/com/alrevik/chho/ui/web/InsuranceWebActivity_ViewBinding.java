/*
 * Connects InsuranceWebActivity's four view fields to views found under the given layout root.
 * Clicks on the refresh button reach the activity's onClick, with the clicked view, through a
 * debounced listener. unbind may run only once: it nulls the target, clears the four fields and
 * detaches the refresh listener, and a second call throws IllegalStateException.
 */
package com.alrevik.chho.ui.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;

public class InsuranceWebActivity_ViewBinding implements Unbinder {
  private InsuranceWebActivity target;

  private View refreshView;

  public InsuranceWebActivity_ViewBinding(InsuranceWebActivity target) {
    // Convenience form that searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public InsuranceWebActivity_ViewBinding(final InsuranceWebActivity target, View source) {
    this.target = target;

    View view;
    target.mContentWv = Utils.findRequiredViewAsType(source, R.id.web_content_wv, "field 'mContentWv'", WebView.class);
    target.mLoadingPb = Utils.findRequiredViewAsType(source, R.id.web_loading_pb, "field 'mLoadingPb'", ProgressBar.class);
    target.ll_no_network = Utils.findRequiredViewAsType(source, R.id.ll_no_network, "field 'll_no_network'", LinearLayout.class);
    target.tv_no_network_message = Utils.findRequiredViewAsType(source, R.id.tv_no_network_message, "field 'tv_no_network_message'", TextView.class);
    // Only the listener needs this view, so no activity field is set. The view is passed to
    // onClick, which checks its id against btn_no_network_refresh.
    view = Utils.findRequiredView(source, R.id.btn_no_network_refresh, "method 'onClick'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InsuranceWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentWv = null;
    target.mLoadingPb = null;
    target.ll_no_network = null;
    target.tv_no_network_message = null;

    // Removing the listener stops later clicks from reaching the activity, which the listener
    // still captures as a final variable.
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
