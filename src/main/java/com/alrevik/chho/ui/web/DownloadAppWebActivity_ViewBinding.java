/*
 * Wires DownloadAppWebActivity's views from a layout root. The constructor looks up the WebView
 * and the download button, stores them in the activity's package-level fields, and attaches a
 * debounced click listener that calls onViewClicked. unbind reverses this once, clearing the
 * fields and the listener; a second call throws IllegalStateException.
 */
package com.alrevik.chho.ui.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;

public class DownloadAppWebActivity_ViewBinding implements Unbinder {
  private DownloadAppWebActivity target;

  private View downloadAppView;

  public DownloadAppWebActivity_ViewBinding(DownloadAppWebActivity target) {
    // Convenience form that searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DownloadAppWebActivity_ViewBinding(final DownloadAppWebActivity target, View source) {
    this.target = target;

    View view;
    target.mContentWv = Utils.findRequiredViewAsType(source, R.id.web_content_wv, "field 'mContentWv'", WebView.class);
    // Both the button field and the click method use this view; findRequiredView throws when the
    // id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_download_app, "field 'btnDownloadApp' and method 'onViewClicked'");
    target.btnDownloadApp = Utils.castView(view, R.id.btn_download_app, "field 'btnDownloadApp'", Button.class);
    downloadAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DownloadAppWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentWv = null;
    target.btnDownloadApp = null;

    downloadAppView.setOnClickListener(null);
    downloadAppView = null;
  }
}
