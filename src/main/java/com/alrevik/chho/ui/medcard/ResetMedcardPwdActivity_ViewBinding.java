/*
 * Connects ResetMedcardPwdActivity's view fields to the views of its layout. It also sends clicks
 * on the verification-code and submit buttons to onViewClicked, which tells them apart by view id.
 * The one-argument constructor binds against the activity window's decor view, while the
 * two-argument one accepts any root view. unbind reverses the work once: it clears the activity's
 * fields and both click listeners, and it throws if called again.
 */
package com.alrevik.chho.ui.medcard;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.ButtonVerificationCode;

public class ResetMedcardPwdActivity_ViewBinding implements Unbinder {
  private ResetMedcardPwdActivity target;

  /**
   * Kept so that unbind can remove the click listeners from both buttons.
   */
  private View btnVerificationCodeView;
  private View btnMedicalCardEditPwdView;

  public ResetMedcardPwdActivity_ViewBinding(ResetMedcardPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResetMedcardPwdActivity_ViewBinding(final ResetMedcardPwdActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing or the view
    // has a different type.
    target.mTvMedicalCardChildName = Utils.findRequiredViewAsType(source, R.id.tv_medical_card_child_name, "field 'mTvMedicalCardChildName'", TextView.class);
    target.mLlInquiryPersonName = Utils.findRequiredViewAsType(source, R.id.ll_inquiry_person_name, "field 'mLlInquiryPersonName'", LinearLayout.class);
    target.mTvMedicalCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_medical_card_number, "field 'mTvMedicalCardNumber'", TextView.class);
    target.mTvMedicalCardPhone = Utils.findRequiredViewAsType(source, R.id.tv_medical_card_phone, "field 'mTvMedicalCardPhone'", TextView.class);
    // The verification button is both stored in a field and given a click handler, so one lookup
    // serves both.
    view = Utils.findRequiredView(source, R.id.btn_verification_code, "field 'mBtnVerificationCode' and method 'onViewClicked'");
    target.mBtnVerificationCode = Utils.castView(view, R.id.btn_verification_code, "field 'mBtnVerificationCode'", ButtonVerificationCode.class);
    btnVerificationCodeView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, which keeps a
    // quick double tap from sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtMedicalCardCode = Utils.findRequiredViewAsType(source, R.id.et_medical_card_code, "field 'mEtMedicalCardCode'", EditText.class);
    target.mEtMedicalCardNewPwd = Utils.findRequiredViewAsType(source, R.id.et_medical_card_new_pwd, "field 'mEtMedicalCardNewPwd'", EditText.class);
    target.mEtMedicalCardNewPwdAffirm = Utils.findRequiredViewAsType(source, R.id.et_medical_card_new_pwd_affirm, "field 'mEtMedicalCardNewPwdAffirm'", EditText.class);
    target.mTvMedicalCardAgreementContent = Utils.findRequiredViewAsType(source, R.id.tv_medical_card_agreement_content, "field 'mTvMedicalCardAgreementContent'", TextView.class);
    // The submit button gets no field; only its click listener is set.
    view = Utils.findRequiredView(source, R.id.btn_medical_card_edit_pwd, "method 'onViewClicked'");
    btnMedicalCardEditPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResetMedcardPwdActivity target = this.target;
    // A second unbind throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMedicalCardChildName = null;
    target.mLlInquiryPersonName = null;
    target.mTvMedicalCardNumber = null;
    target.mTvMedicalCardPhone = null;
    target.mBtnVerificationCode = null;
    target.mEtMedicalCardCode = null;
    target.mEtMedicalCardNewPwd = null;
    target.mEtMedicalCardNewPwdAffirm = null;
    target.mTvMedicalCardAgreementContent = null;

    btnVerificationCodeView.setOnClickListener(null);
    btnVerificationCodeView = null;
    btnMedicalCardEditPwdView.setOnClickListener(null);
    btnMedicalCardEditPwdView = null;
  }
}
