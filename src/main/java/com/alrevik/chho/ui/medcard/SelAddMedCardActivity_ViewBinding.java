/*
 * Binds SelAddMedCardActivity's hospital RecyclerView to its layout view, from the window's decor
 * view by default; unbind clears that field once and throws if called again.
 */
package com.alrevik.chho.ui.medcard;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevik.chho.R;

public class SelAddMedCardActivity_ViewBinding implements Unbinder {
  private SelAddMedCardActivity target;

  public SelAddMedCardActivity_ViewBinding(SelAddMedCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelAddMedCardActivity_ViewBinding(SelAddMedCardActivity target, View source) {
    this.target = target;

    // Throws an exception if the layout has no RecyclerView with this id.
    target.mRvSelHospitalName = Utils.findRequiredViewAsType(source, R.id.rv_sel_hospital_name, "field 'mRvSelHospitalName'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelAddMedCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvSelHospitalName = null;
  }
}
