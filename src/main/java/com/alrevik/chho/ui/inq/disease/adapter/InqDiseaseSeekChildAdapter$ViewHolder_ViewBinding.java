/*
 * Connects the single tvTitle field of InqDiseaseSeekChildAdapter.ViewHolder to the tv_title view
 * of a child row, and clears it again on unbind.
 */
package com.alrevik.chho.ui.inq.disease.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevik.chho.R;

public class InqDiseaseSeekChildAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InqDiseaseSeekChildAdapter.ViewHolder target;

  @UiThread
  public InqDiseaseSeekChildAdapter$ViewHolder_ViewBinding(
      InqDiseaseSeekChildAdapter.ViewHolder target, View source) {
    this.target = target;

    // The lookup is required, so a layout without tv_title, or with a tv_title that is not a
    // TextView, fails here at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InqDiseaseSeekChildAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
