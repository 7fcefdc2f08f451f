/*
 * Wires the activity's annotated fields, and its agree-button click, to views found in a layout
 * tree, and undoes that wiring on unbind. The one-argument constructor searches the window's decor
 * view; the two-argument one searches any root it is given.
 */
package com.alrevik.chho.ui.protocol;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.CommonTitleView;

public class ProtocolActivity_ViewBinding implements Unbinder {
  private ProtocolActivity target;

  private View view2131296363;

  public ProtocolActivity_ViewBinding(ProtocolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProtocolActivity_ViewBinding(final ProtocolActivity target, View source) {
    this.target = target;

    View view;
    target.ctvProtocolTitle = Utils.findRequiredViewAsType(source, R.id.ctv_protocol_title, "field 'ctvProtocolTitle'", CommonTitleView.class);
    target.wvProtocol = Utils.findRequiredViewAsType(source, R.id.wv_protocol, "field 'wvProtocol'", WebView.class);
    target.llAgreementOk = Utils.findRequiredViewAsType(source, R.id.ll_agreement_ok, "field 'llAgreementOk'", LinearLayout.class);
    // The button is kept in a field so unbind can detach its listener; the debouncing listener
    // ignores repeat clicks arriving together before forwarding to onClick.
    view = Utils.findRequiredView(source, R.id.btn_agreement_ok, "method 'onClick'");
    view2131296363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProtocolActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctvProtocolTitle = null;
    target.wvProtocol = null;
    target.llAgreementOk = null;

    view2131296363.setOnClickListener(null);
    view2131296363 = null;
  }
}
