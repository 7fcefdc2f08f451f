/*
 * Binds the nine views of a dynamic row onto the ViewHolderDynamic fields, and clears them again
 * in unbind. These are the text, the single image, the image grid, the expand toggle and the like
 * block. The constructor runs from ButterKnife.bind inside the holder's constructor, so every
 * field is filled before the adapter's onBindViewHolder reads it. unbind works once per binding.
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
import com.alrevik.chho.views.NineGridTestLayout;

public class InqDoctorPageDynamicAdapter$ViewHolderDynamic_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; null after unbind.
   */
  private InqDoctorPageDynamicAdapter.ViewHolderDynamic target;

  @UiThread
  public InqDoctorPageDynamicAdapter$ViewHolderDynamic_ViewBinding(InqDoctorPageDynamicAdapter.ViewHolderDynamic target,
      View source) {
    this.target = target;

    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    // The typed lookup casts the found view to NineGridTestLayout, so the view declared in the
    // layout must be of that type or the lookup fails.
    target.mNineGridlayout = Utils.findRequiredViewAsType(source, R.id.iv_ngrid_layout, "field 'mNineGridlayout'", NineGridTestLayout.class);
    target.mImageOne = Utils.findRequiredViewAsType(source, R.id.image_one, "field 'mImageOne'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.expandOrFold = Utils.findRequiredViewAsType(source, R.id.desc_op_tv, "field 'expandOrFold'", TextView.class);
    target.mLinLikeNum = Utils.findRequiredViewAsType(source, R.id.lin_like_num, "field 'mLinLikeNum'", LinearLayout.class);
    target.mImageLikeBgLeft = Utils.findRequiredViewAsType(source, R.id.image_like_bg_left, "field 'mImageLikeBgLeft'", ImageView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
  }

  @Override
  public void unbind() {
    InqDoctorPageDynamicAdapter.ViewHolderDynamic target = this.target;
    // Guards against a repeated unbind, since target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order they were bound.
    target.mTvTime = null;
    target.mNineGridlayout = null;
    target.mImageOne = null;
    target.tvContent = null;
    target.expandOrFold = null;
    target.mLinLikeNum = null;
    target.mImageLikeBgLeft = null;
    target.tvLikeNum = null;
    target.tvTop = null;
  }
}
