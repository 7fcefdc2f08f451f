/*
 * Binds InqAddPatientActivity's four view fields by looking up each id under a root view and
 * casting the result, and unbind clears them again. Each lookup is required, so every id must
 * exist in the inflated layout when this object is built.
 */
package com.alrevik.chho.ui.inq.patient;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.CommonFuTangTitleView;

public class InqAddPatientActivity_ViewBinding implements Unbinder {
  private InqAddPatientActivity target;

  public InqAddPatientActivity_ViewBinding(InqAddPatientActivity target) {
    // The one-argument form searches the window's decor view, which covers the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public InqAddPatientActivity_ViewBinding(InqAddPatientActivity target, View source) {
    this.target = target;

    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.commonTitleView, "field 'commonTitleView'", CommonFuTangTitleView.class);
    target.mEdPatName = Utils.findRequiredViewAsType(source, R.id.ed_patName, "field 'mEdPatName'", EditText.class);
    target.mEdPatIdCard = Utils.findRequiredViewAsType(source, R.id.ed_patIdCard, "field 'mEdPatIdCard'", EditText.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
  }

  @Override
  public void unbind() {
    InqAddPatientActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleView = null;
    target.mEdPatName = null;
    target.mEdPatIdCard = null;
    target.tvAdd = null;
  }
}
