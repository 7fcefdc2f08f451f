/*
 * Binds the progress bar, WebView and title view of the HuaRun web screen by id into the
 * activity's fields. The single-argument constructor searches the window's decor view. unbind
 * nulls all three fields, and calling it twice throws.
 */
package com.alrevik.chho.ui.main.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.CommonFuTangTitleView;

public class HuaRunWebViewActivity_ViewBinding implements Unbinder {
  private HuaRunWebViewActivity target;

  public HuaRunWebViewActivity_ViewBinding(HuaRunWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HuaRunWebViewActivity_ViewBinding(HuaRunWebViewActivity target, View source) {
    // Each lookup fails with an exception naming the field if the id is absent or has the wrong
    // view type.
    this.target = target;

    target.mLoadingPb = Utils.findRequiredViewAsType(source, R.id.web_loading_pb, "field 'mLoadingPb'", ProgressBar.class);
    target.mContentWv = Utils.findRequiredViewAsType(source, R.id.huarun_webview, "field 'mContentWv'", WebView.class);
    target.commTitleView = Utils.findRequiredViewAsType(source, R.id.comm_title_view, "field 'commTitleView'", CommonFuTangTitleView.class);
  }

  @Override
  public void unbind() {
    HuaRunWebViewActivity target = this.target;
    // A null target means the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingPb = null;
    target.mContentWv = null;
    target.commTitleView = null;
  }
}
