/*
 * Binds the article fragment's RecyclerView from the given root view and clears it on unbind,
 * which throws if called twice.
 */
package com.alrevik.chho.ui.registration;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevik.chho.R;

public class HospitalNewsFragment_ViewBinding implements Unbinder {
  private HospitalNewsFragment target;

  public HospitalNewsFragment_ViewBinding(HospitalNewsFragment target, View source) {
    this.target = target;

    target.rvHospitalNews = Utils.findRequiredViewAsType(source, R.id.rv_hospital_news, "field 'rvHospitalNews'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HospitalNewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the target's field is cleared; this class adds no listeners.
    target.rvHospitalNews = null;
  }
}
