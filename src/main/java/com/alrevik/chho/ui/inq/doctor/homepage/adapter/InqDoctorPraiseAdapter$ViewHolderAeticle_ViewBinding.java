/*
 * Binds the five views of a praise row onto InqDoctorPraiseAdapter.ViewHolderAeticle and releases
 * them in unbind. These are the patient name, rating bar, time, label flow and content. The
 * holder's constructor triggers this binding through ButterKnife.bind, so every field is set
 * before the adapter binds data.
 */
package com.alrevik.chho.ui.inq.doctor.homepage.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.utils.RatingBar;
import com.alrevik.chho.views.MyCollectDetailFlowLayout;

public class InqDoctorPraiseAdapter$ViewHolderAeticle_ViewBinding implements Unbinder {
  private InqDoctorPraiseAdapter.ViewHolderAeticle target;

  @UiThread
  public InqDoctorPraiseAdapter$ViewHolderAeticle_ViewBinding(InqDoctorPraiseAdapter.ViewHolderAeticle target,
      View source) {
    this.target = target;

    // Each view is required, so a missing id fails at bind time.
    target.tvPatName = Utils.findRequiredViewAsType(source, R.id.tv_patName, "field 'tvPatName'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rb_appraise_item_rating_bar, "field 'mRatingBar'", RatingBar.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.praiseFlow = Utils.findRequiredViewAsType(source, R.id.praise_flow, "field 'praiseFlow'", MyCollectDetailFlowLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    InqDoctorPraiseAdapter.ViewHolderAeticle target = this.target;
    // A second unbind throws, since target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the holder drop its view references.
    target.tvPatName = null;
    target.mRatingBar = null;
    target.tvTime = null;
    target.praiseFlow = null;
    target.tvContent = null;
  }
}
