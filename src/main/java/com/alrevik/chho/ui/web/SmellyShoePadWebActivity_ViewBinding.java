/*
 * Fills the activity's mContentWv and mLoadingPb by id from a view tree, and the required lookup
 * throws if either view is missing or of another type. The one-argument constructor searches the
 * activity's whole window decor view. unbind clears both fields again.
 */
package com.alrevik.chho.ui.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevik.chho.R;

public class SmellyShoePadWebActivity_ViewBinding implements Unbinder {
  private SmellyShoePadWebActivity target;

  public SmellyShoePadWebActivity_ViewBinding(SmellyShoePadWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SmellyShoePadWebActivity_ViewBinding(SmellyShoePadWebActivity target, View source) {
    this.target = target;

    target.mContentWv = Utils.findRequiredViewAsType(source, R.id.web_content_wv, "field 'mContentWv'", WebView.class);
    target.mLoadingPb = Utils.findRequiredViewAsType(source, R.id.web_loading_pb, "field 'mLoadingPb'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SmellyShoePadWebActivity target = this.target;
    // Calling unbind a second time throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentWv = null;
    target.mLoadingPb = null;
  }
}
