/*
 * Connects ReportInvitationActivity's view fields to the views in its layout and sends clicks on
 * the submit button and the doctor row to onViewClicked. The two-argument constructor looks up
 * each id and casts it to the field's type. It keeps the two clickable views in fields so unbind
 * can remove their listeners. unbind clears the activity's fields and throws if it is called
 * twice.
 */
package com.alrevik.chho.ui.patientreport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.CircleImageView;

public class ReportInvitationActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which also marks the binding as already cleared.
   */
  private ReportInvitationActivity target;

  /**
   * The submit button, kept so unbind can remove its click listener.
   */
  private View view2131296388;

  /**
   * The doctor row, kept only for its listener because the activity has no field for it.
   */
  private View view2131297643;

  @UiThread
  public ReportInvitationActivity_ViewBinding(ReportInvitationActivity target) {
    // The decor view is used as the root so lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportInvitationActivity_ViewBinding(final ReportInvitationActivity target, View source) {
    this.target = target;

    View view;
    target.civInviAvatar = Utils.findRequiredViewAsType(source, R.id.civ_invi_avatar, "field 'civInviAvatar'", CircleImageView.class);
    target.tvInviProblem = Utils.findRequiredViewAsType(source, R.id.tv_invi_problem, "field 'tvInviProblem'", TextView.class);
    target.tvInviAnswer = Utils.findRequiredViewAsType(source, R.id.tv_invi_answer, "field 'tvInviAnswer'", TextView.class);
    target.tvInviDoctor = Utils.findRequiredViewAsType(source, R.id.tv_invi_doctor, "field 'tvInviDoctor'", TextView.class);
    target.tvInviHospDept = Utils.findRequiredViewAsType(source, R.id.tv_invi_hosp_dept, "field 'tvInviHospDept'", TextView.class);
    // Lookup and cast are separate because the button fills a field and also gets a click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_invi_submit, "field 'btnInviSubmit' and method 'onViewClicked'");
    target.btnInviSubmit = Utils.castView(view, R.id.btn_invi_submit, "field 'btnInviSubmit'", Button.class);
    view2131296388 = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvInviTitle = Utils.findRequiredViewAsType(source, R.id.tv_invi_title, "field 'tvInviTitle'", TextView.class);
    // This view is looked up only to attach the click handler, with no activity field.
    view = Utils.findRequiredView(source, R.id.rl_invi_doctor, "method 'onViewClicked'");
    view2131297643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportInvitationActivity target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civInviAvatar = null;
    target.tvInviProblem = null;
    target.tvInviAnswer = null;
    target.tvInviDoctor = null;
    target.tvInviHospDept = null;
    target.btnInviSubmit = null;
    target.tvInviTitle = null;

    // Removing the listeners means these views stop referencing the activity through the anonymous
    // listeners.
    view2131296388.setOnClickListener(null);
    view2131296388 = null;
    view2131297643.setOnClickListener(null);
    view2131297643 = null;
  }
}
