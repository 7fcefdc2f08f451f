/*
 * Points the fragment's recyclerview field at the RecyclerView with id recyclerview under the
 * given root view, and clears that field again on unbind.
 */
package com.alrevik.chho.ui.registration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevik.chho.R;

public class RegistrationHospitalFragment_ViewBinding implements Unbinder {
  private RegistrationHospitalFragment target;

  @UiThread
  public RegistrationHospitalFragment_ViewBinding(RegistrationHospitalFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistrationHospitalFragment target = this.target;
    // The target is cleared before the field, so a second unbind fails here instead of touching
    // the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
