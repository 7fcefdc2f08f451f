/*
 * Binds PacsSourceConfirmActivity's image, title, date, patient name and notice views. It wires
 * the confirm button to onViewClicked through a debouncing click listener, so rapid repeat taps
 * are dropped. The button view is kept in a field so unbind can remove its listener. The
 * one-argument constructor looks views up in the window decor view, and each lookup throws if a
 * view is missing or has the wrong type.
 */
package com.alrevik.chho.ui.pacs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.CircleImageView;

public class PacsSourceConfirmActivity_ViewBinding implements Unbinder {
  private PacsSourceConfirmActivity target;

  private View view7f090754;

  public PacsSourceConfirmActivity_ViewBinding(PacsSourceConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PacsSourceConfirmActivity_ViewBinding(final PacsSourceConfirmActivity target,
      View source) {
    this.target = target;

    View view;
    target.pacsConfirmCircleImageView = Utils.findRequiredViewAsType(source, R.id.pacs_confirm_CircleImageView, "field 'pacsConfirmCircleImageView'", CircleImageView.class);
    target.pacsConfirmTitle = Utils.findRequiredViewAsType(source, R.id.pacs_confirm_title, "field 'pacsConfirmTitle'", TextView.class);
    target.pacsConfirmDate = Utils.findRequiredViewAsType(source, R.id.pacs_confirm_date, "field 'pacsConfirmDate'", TextView.class);
    target.pacsConfirmPatName = Utils.findRequiredViewAsType(source, R.id.pacs_confirm_pat_name, "field 'pacsConfirmPatName'", TextView.class);
    target.tvPacsNotice = Utils.findRequiredViewAsType(source, R.id.tv_pacs_notice, "field 'tvPacsNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pacs_confirm, "method 'onViewClicked'");
    view7f090754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PacsSourceConfirmActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pacsConfirmCircleImageView = null;
    target.pacsConfirmTitle = null;
    target.pacsConfirmDate = null;
    target.pacsConfirmPatName = null;
    target.tvPacsNotice = null;

    // Removing the listener stops later taps from calling into the released activity.
    view7f090754.setOnClickListener(null);
    view7f090754 = null;
  }
}
