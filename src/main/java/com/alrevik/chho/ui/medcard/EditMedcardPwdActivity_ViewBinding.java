/*
 * Binds the views of the medical-card password-change screen into an EditMedcardPwdActivity's
 * fields and sends clicks on the confirm button and the forgot-password link to its onViewClicked
 * method. The constructor looks up each view from a root view and throws if one is missing. It
 * keeps the two clickable views so unbind can detach their listeners. unbind may run only once; it
 * nulls the activity's fields and listeners so the views no longer hold the activity.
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

public class EditMedcardPwdActivity_ViewBinding implements Unbinder {
  private EditMedcardPwdActivity target;

  /**
   * Kept only so unbind can clear this button's click listener.
   */
  private View btnMedicalCardEditPwd;

  /**
   * Kept only so unbind can clear this link's click listener.
   */
  private View tvMedicalCardEditPwdForget;

  public EditMedcardPwdActivity_ViewBinding(EditMedcardPwdActivity target) {
    // The decor view is the lookup root, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public EditMedcardPwdActivity_ViewBinding(final EditMedcardPwdActivity target, View source) {
    this.target = target;

    target.mTvMedicalCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_medical_card_number, "field 'mTvMedicalCardNumber'", TextView.class);
    target.mEtMedicalCardOldPwd = Utils.findRequiredViewAsType(source, R.id.et_medical_card_old_pwd, "field 'mEtMedicalCardOldPwd'", EditText.class);
    target.mEtMedicalCardNewPwd = Utils.findRequiredViewAsType(source, R.id.et_medical_card_new_pwd, "field 'mEtMedicalCardNewPwd'", EditText.class);
    target.mEtMedicalCardNewPwdAffirm = Utils.findRequiredViewAsType(source, R.id.et_medical_card_new_pwd_affirm, "field 'mEtMedicalCardNewPwdAffirm'", EditText.class);
    target.mTvMedicalCardChildName = Utils.findRequiredViewAsType(source, R.id.tv_medical_card_child_name, "field 'mTvMedicalCardChildName'", TextView.class);
    target.mLlInquiryPersonName = Utils.findRequiredViewAsType(source, R.id.ll_inquiry_person_name, "field 'mLlInquiryPersonName'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_medical_card_edit_pwd, "method 'onViewClicked'");
    btnMedicalCardEditPwd = view;
    // ButterKnife's debouncing listener ignores repeat clicks until it re-enables itself on a
    // later main-thread message, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_medical_card_edit_pwd_forget, "method 'onViewClicked'");
    tvMedicalCardEditPwdForget = view;
    // Both views call the same handler, so onViewClicked has to tell them apart by the view it is
    // given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditMedcardPwdActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMedicalCardNumber = null;
    target.mEtMedicalCardOldPwd = null;
    target.mEtMedicalCardNewPwd = null;
    target.mEtMedicalCardNewPwdAffirm = null;
    target.mTvMedicalCardChildName = null;
    target.mLlInquiryPersonName = null;

    // Detaching the listeners drops the anonymous classes that capture the activity.
    btnMedicalCardEditPwd.setOnClickListener(null);
    btnMedicalCardEditPwd = null;
    tvMedicalCardEditPwdForget.setOnClickListener(null);
    tvMedicalCardEditPwdForget = null;
  }
}
