/*
 * Binds the title view field and routes clicks on the back-text view to the activity's onClick;
 * unbind clears the field and the listener. The one-argument constructor searches the window's
 * decor view.
 */
package com.alrevik.chho.ui.protocol;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.CommonTitleView;

public class UnSubscribeSuccessActivity_ViewBinding implements Unbinder {
  private UnSubscribeSuccessActivity target;

  private View view2131298366;

  public UnSubscribeSuccessActivity_ViewBinding(UnSubscribeSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UnSubscribeSuccessActivity_ViewBinding(final UnSubscribeSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    target.ctvProtocolTitle = Utils.findRequiredViewAsType(source, R.id.ctv_protocol_title, "field 'ctvProtocolTitle'", CommonTitleView.class);
    // The view is kept so unbind can detach the debounced listener, which ignores repeat taps
    // arriving together before it calls onClick.
    view = Utils.findRequiredView(source, R.id.tv_unsubscribe_success_back, "method 'onClick'");
    view2131298366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UnSubscribeSuccessActivity target = this.target;
    // Throws on a second unbind, as target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctvProtocolTitle = null;

    view2131298366.setOnClickListener(null);
    view2131298366 = null;
  }
}
