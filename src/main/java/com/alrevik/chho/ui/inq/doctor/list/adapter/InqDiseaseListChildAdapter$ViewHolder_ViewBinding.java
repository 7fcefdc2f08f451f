/*
 * Binds the single tv_title TextView of an InqDiseaseListChildAdapter.ViewHolder when
 * ButterKnife.bind runs in its constructor, and nulls it again in unbind.
 */
package com.alrevik.chho.ui.inq.doctor.list.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevik.chho.R;

public class InqDiseaseListChildAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InqDiseaseListChildAdapter.ViewHolder target;

  public InqDiseaseListChildAdapter$ViewHolder_ViewBinding(
      InqDiseaseListChildAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    InqDiseaseListChildAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
