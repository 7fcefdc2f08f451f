/*
 * Binds InqEditPatientActivity's five view fields from a root view and routes clicks on tv_add to
 * onViewClicked. unbind nulls the fields and detaches the listener, and it may run only once.
 */
package com.alrevik.chho.ui.inq.patient;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.CommonFuTangTitleView;

public class InqEditPatientActivity_ViewBinding implements Unbinder {
  private InqEditPatientActivity target;

  /**
   * Kept so unbind can remove the listener from the same view after the target's fields are
   * cleared.
   */
  private View tvAddView;

  public InqEditPatientActivity_ViewBinding(InqEditPatientActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InqEditPatientActivity_ViewBinding(final InqEditPatientActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.commonTitleView, "field 'commonTitleView'", CommonFuTangTitleView.class);
    target.mEdPatName = Utils.findRequiredViewAsType(source, R.id.ed_patName, "field 'mEdPatName'", EditText.class);
    target.mEdPatIdCard = Utils.findRequiredViewAsType(source, R.id.ed_patIdCard, "field 'mEdPatIdCard'", EditText.class);
    target.lin2 = Utils.findRequiredViewAsType(source, R.id.lin2, "field 'lin2'", LinearLayout.class);
    // Looks up a plain View first so the same reference can take the listener, then casts it for
    // the field. The description names both the field and the method, so a missing id reports
    // both.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    // DebouncingOnClickListener guards against rapid repeat clicks, so a quick double tap does not
    // call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // target is declared final in the constructor so that this anonymous listener can reach
        // it.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    InqEditPatientActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleView = null;
    target.mEdPatName = null;
    target.mEdPatIdCard = null;
    target.lin2 = null;
    target.tvAdd = null;

    // Detaching the listener drops its reference to the activity, and nulling tvAddView releases
    // the view.
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
