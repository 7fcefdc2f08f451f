/*
 * Binds the agreement activity's web view and agree button into its fields and sends agree-button
 * taps to onViewClicked. unbind() clears both fields and the button's listener, and throws if
 * called twice.
 */
package com.alrevik.chho.ui.registration;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;

public class RegAgreementWebViewActivity_ViewBinding implements Unbinder {
  private RegAgreementWebViewActivity target;

  private View view7f0906c4;

  /**
   * Uses the window's decor view as root, so the content view must already be set.
   */
  public RegAgreementWebViewActivity_ViewBinding(RegAgreementWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegAgreementWebViewActivity_ViewBinding(final RegAgreementWebViewActivity target,
      View source) {
    this.target = target;

    View view;
    target.mContentWv = Utils.findRequiredViewAsType(source, R.id.web_agreement, "field 'mContentWv'", WebView.class);
    // The agree button is both stored in tvIAgree and kept privately, so unbind() can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_i_agree, "field 'tvIAgree' and method 'onViewClicked'");
    target.tvIAgree = Utils.castView(view, R.id.tv_i_agree, "field 'tvIAgree'", TextView.class);
    view7f0906c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no arguments, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RegAgreementWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentWv = null;
    target.tvIAgree = null;

    view7f0906c4.setOnClickListener(null);
    view7f0906c4 = null;
  }
}
