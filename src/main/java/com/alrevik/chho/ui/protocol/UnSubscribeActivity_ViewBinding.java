/*
 * Binds the title and web view fields and routes clicks on the delete button to the activity's
 * onClick, then clears all three on unbind. The single-argument constructor uses the window's
 * decor view as the search root.
 */
package com.alrevik.chho.ui.protocol;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.CommonTitleView;

public class UnSubscribeActivity_ViewBinding implements Unbinder {
  private UnSubscribeActivity target;

  private View view2131296409;

  public UnSubscribeActivity_ViewBinding(UnSubscribeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UnSubscribeActivity_ViewBinding(final UnSubscribeActivity target, View source) {
    this.target = target;

    View view;
    target.ctvProtocolTitle = Utils.findRequiredViewAsType(source, R.id.ctv_protocol_title, "field 'ctvProtocolTitle'", CommonTitleView.class);
    target.wvUnsubscribeProtocol = Utils.findRequiredViewAsType(source, R.id.wv_unsubscribe_protocol, "field 'wvUnsubscribeProtocol'", WebView.class);
    // Kept in a field so unbind can remove the debounced listener that forwards clicks to onClick.
    view = Utils.findRequiredView(source, R.id.btn_unsubscribe, "method 'onClick'");
    view2131296409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UnSubscribeActivity target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctvProtocolTitle = null;
    target.wvUnsubscribeProtocol = null;

    view2131296409.setOnClickListener(null);
    view2131296409 = null;
  }
}
