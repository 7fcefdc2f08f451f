/*
 * Wires SurveyInterpretActivity's survey form to its layout by filling thirteen view fields on the
 * activity. It sends clicks from five views to the single onViewClicked(View): the next button,
 * the package background, the agreement text, the agreement row and the patient-condition text.
 * The clicked view is passed as the argument, so one handler serves all five. unbind nulls the
 * thirteen fields, removes the five listeners and forgets the target, and a second call throws.
 */
package com.alrevik.chho.ui.survey;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.utils.EditTextWithScrollView;
import com.alrevik.chho.views.MyRecyclerView;

public class SurveyInterpretActivity_ViewBinding implements Unbinder {
  private SurveyInterpretActivity target;

  /**
   * These five fields hold the click-source views only so unbind can detach their listeners. For
   * ll_inquiry_agreement and tv_patient_condition, which have no activity field, they are the only
   * references kept.
   */
  private View btnCommonView;

  private View linBgView;

  private View tvInquiryAgreementView;

  private View llInquiryAgreementView;

  private View tvPatientConditionView;

  @UiThread
  public SurveyInterpretActivity_ViewBinding(SurveyInterpretActivity target) {
    // Uses the decor view as the lookup root, so this must run after the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SurveyInterpretActivity_ViewBinding(final SurveyInterpretActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source, or if the view is not the
    // stated class.
    target.mTvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'mTvRemind'", TextView.class);
    target.mPatientRecyclerView = Utils.findRequiredViewAsType(source, R.id.patient_recyclerView, "field 'mPatientRecyclerView'", MyRecyclerView.class);
    target.mEtInquiryDescribe = Utils.findRequiredViewAsType(source, R.id.et_inquiry_describe, "field 'mEtInquiryDescribe'", EditTextWithScrollView.class);
    target.mTvInquiryDescribeSizeNum = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_describe_size_num, "field 'mTvInquiryDescribeSizeNum'", TextView.class);
    target.mRcvInquiryImgs = Utils.findRequiredViewAsType(source, R.id.rcv_inquiry_imgs, "field 'mRcvInquiryImgs'", RecyclerView.class);
    target.mLInquiryAddPersonImagesTip = Utils.findRequiredViewAsType(source, R.id.ll_inquiry_add_person_images_tip, "field 'mLInquiryAddPersonImagesTip'", LinearLayout.class);
    target.mRadioReportAgreement = Utils.findRequiredViewAsType(source, R.id.radio_Report_agreement, "field 'mRadioReportAgreement'", RadioButton.class);
    // A view that is both a field and a click source is found once, cast to the field's type for
    // the activity, and the same instance is kept in btnCommonView for unbind.
    view = Utils.findRequiredView(source, R.id.btn_common, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_common, "field 'mBtnNext'", TextView.class);
    btnCommonView = view;
    // The debouncing listener ignores a second tap that arrives before the first has been handled,
    // so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPackageTitle = Utils.findRequiredViewAsType(source, R.id.tv_package_title, "field 'tvPackageTitle'", TextView.class);
    target.tvPackageContent = Utils.findRequiredViewAsType(source, R.id.tv_package_content, "field 'tvPackageContent'", TextView.class);
    target.tvPackagePriceNew = Utils.findRequiredViewAsType(source, R.id.tv_package_price_new, "field 'tvPackagePriceNew'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_bg, "field 'linBg' and method 'onViewClicked'");
    target.linBg = Utils.castView(view, R.id.lin_bg, "field 'linBg'", LinearLayout.class);
    linBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_inquiry_agreement, "field 'tvInquiryAgreement' and method 'onViewClicked'");
    target.tvInquiryAgreement = Utils.castView(view, R.id.tv_inquiry_agreement, "field 'tvInquiryAgreement'", TextView.class);
    tvInquiryAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a click binding here: the row gets a listener but no activity field.
    view = Utils.findRequiredView(source, R.id.ll_inquiry_agreement, "method 'onViewClicked'");
    llInquiryAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_patient_condition, "method 'onViewClicked'");
    tvPatientConditionView = view;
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
    SurveyInterpretActivity target = this.target;
    // Clearing target first makes any repeated unbind fail at this check instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRemind = null;
    target.mPatientRecyclerView = null;
    target.mEtInquiryDescribe = null;
    target.mTvInquiryDescribeSizeNum = null;
    target.mRcvInquiryImgs = null;
    target.mLInquiryAddPersonImagesTip = null;
    target.mRadioReportAgreement = null;
    target.mBtnNext = null;
    target.tvPackageTitle = null;
    target.tvPackageContent = null;
    target.tvPackagePriceNew = null;
    target.linBg = null;
    target.tvInquiryAgreement = null;

    // Detaching each listener releases the anonymous listener's reference to the activity before
    // the stored view is dropped.
    btnCommonView.setOnClickListener(null);
    btnCommonView = null;
    linBgView.setOnClickListener(null);
    linBgView = null;
    tvInquiryAgreementView.setOnClickListener(null);
    tvInquiryAgreementView = null;
    llInquiryAgreementView.setOnClickListener(null);
    llInquiryAgreementView = null;
    tvPatientConditionView.setOnClickListener(null);
    tvPatientConditionView = null;
  }
}
