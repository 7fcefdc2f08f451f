/*
 * Butter Knife binding for the rating result page. The constructor finds the home button and the
 * detail button by id and sends clicks on either one to the activity's onClick through debouncing
 * listeners. unbind removes both listeners and can only be called once.
 */
package com.alrevik.chho.ui.inq.order;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;

public class InqAppraiseResultActivity_ViewBinding implements Unbinder {
  private InqAppraiseResultActivity target;

  private View btnAppraiseResultHomeView;

  private View btnAppraiseResultInfoView;

  public InqAppraiseResultActivity_ViewBinding(InqAppraiseResultActivity target) {
    // The id lookups use the window's decor view as their root.
    this(target, target.getWindow().getDecorView());
  }

  public InqAppraiseResultActivity_ViewBinding(final InqAppraiseResultActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing view throws here; no field is assigned, only a click listener, and the view is
    // kept so unbind can remove that listener.
    view = Utils.findRequiredView(source, R.id.btn_appraise_result_home, "method 'onClick'");
    btnAppraiseResultHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The detail button gets the same onClick, which tells the two buttons apart by view id.
    view = Utils.findRequiredView(source, R.id.btn_appraise_result_info, "method 'onClick'");
    btnAppraiseResultInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InqAppraiseResultActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing both listeners stops the buttons from referring back to the activity after
    // unbinding.
    btnAppraiseResultHomeView.setOnClickListener(null);
    btnAppraiseResultHomeView = null;
    btnAppraiseResultInfoView.setOnClickListener(null);
    btnAppraiseResultInfoView = null;
  }
}
