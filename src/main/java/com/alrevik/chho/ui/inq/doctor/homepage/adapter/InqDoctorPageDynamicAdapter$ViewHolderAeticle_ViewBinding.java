/*
 * Binds the eight views of an article row onto the InqDoctorPageDynamicAdapter.ViewHolderAeticle
 * fields, and releases them again through the Butter Knife Unbinder contract. The constructor runs
 * from the holder's ButterKnife.bind call and looks up each id in the inflated row, and unbind
 * later clears those same fields.
 */
package com.alrevik.chho.ui.inq.doctor.homepage.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevik.chho.R;

public class InqDoctorPageDynamicAdapter$ViewHolderAeticle_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the holder; it is set to null by the first unbind.
   */
  private InqDoctorPageDynamicAdapter.ViewHolderAeticle target;

  @UiThread
  public InqDoctorPageDynamicAdapter$ViewHolderAeticle_ViewBinding(InqDoctorPageDynamicAdapter.ViewHolderAeticle target,
      View source) {
    this.target = target;

    // Each lookup is required, so a row layout lacking one of these ids fails at bind time instead
    // of leaving a null field.
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    target.mLinLikeNum = Utils.findRequiredViewAsType(source, R.id.lin_like_num, "field 'mLinLikeNum'", LinearLayout.class);
    target.mImageLikeBgLeft = Utils.findRequiredViewAsType(source, R.id.image_like_bg_left, "field 'mImageLikeBgLeft'", ImageView.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_Read, "field 'tvRead'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    InqDoctorPageDynamicAdapter.ViewHolderAeticle target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.mTvTime = null;
    target.tvLikeNum = null;
    target.mLinLikeNum = null;
    target.mImageLikeBgLeft = null;
    target.tvTop = null;
    target.tvRead = null;
    target.tvTitle = null;
    target.tvContent = null;
  }
}
