/*
 * Binds the activity's five view fields by resource id and routes clicks on the submit button and
 * the patient-condition view to onViewClicked. The constructors are marked to run on the UI
 * thread. unbind reverses the binding by clearing the fields and removing both click listeners,
 * and it may be called only once.
 */
package com.alrevik.chho.ui.inq.apply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.utils.EditTextWithScrollView;

public class InqApplyNextActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private InqApplyNextActivity target;

  /**
   * Holds the submit button so unbind can remove its listener.
   */
  private View view7f0c0177;

  /**
   * Holds the patient-condition view for the same reason.
   */
  private View view7f0c0131;

  @UiThread
  public InqApplyNextActivity_ViewBinding(InqApplyNextActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InqApplyNextActivity_ViewBinding(final InqApplyNextActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing or the view
    // has the wrong type.
    target.mEtInquiryDescribe = Utils.findRequiredViewAsType(source, R.id.et_inquiry_describe, "field 'mEtInquiryDescribe'", EditTextWithScrollView.class);
    target.mTvInquiryDescribeSizeNum = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_describe_size_num, "field 'mTvInquiryDescribeSizeNum'", TextView.class);
    target.mRcvInquiryImgs = Utils.findRequiredViewAsType(source, R.id.rcv_inquiry_imgs, "field 'mRcvInquiryImgs'", RecyclerView.class);
    target.mLInquiryAddPersonImagesTip = Utils.findRequiredViewAsType(source, R.id.ll_inquiry_add_person_images_tip, "field 'mLInquiryAddPersonImagesTip'", LinearLayout.class);
    // The submit button is both stored in a field and given a click listener.
    view = Utils.findRequiredView(source, R.id.btn_common, "field 'mTnCommon' and method 'onViewClicked'");
    target.mTnCommon = Utils.castView(view, R.id.btn_common, "field 'mTnCommon'", TextView.class);
    view7f0c0177 = view;
    // The debouncing listener ignores rapid repeated clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is bound only for its click; no activity field stores it.
    view = Utils.findRequiredView(source, R.id.tv_patient_condition, "method 'onViewClicked'");
    view7f0c0131 = view;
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
    InqApplyNextActivity target = this.target;
    // A second call throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtInquiryDescribe = null;
    target.mTvInquiryDescribeSizeNum = null;
    target.mRcvInquiryImgs = null;
    target.mLInquiryAddPersonImagesTip = null;
    target.mTnCommon = null;

    // Removing the listeners drops the views' references to the activity.
    view7f0c0177.setOnClickListener(null);
    view7f0c0177 = null;
    view7f0c0131.setOnClickListener(null);
    view7f0c0131 = null;
  }
}
