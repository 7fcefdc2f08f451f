/*
 * Looks up the ten annotated views of SignUpActivity in a source view and casts them into its
 * fields. It attaches click listeners to six views, and each listener forwards to the activity's
 * single onClick. The close button gets a listener but no field. unbind may run once: it clears
 * the fields and removes all six listeners, so the views no longer reference the activity.
 */
package com.alrevik.chho.ui.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.ButtonVerificationCode;

public class SignUpActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private SignUpActivity target;

  /**
   * This and the next five view fields exist only so unbind can detach the listeners set in the
   * constructor.
   */
  private View view2131296410;

  private View view2131297112;

  private View view2131296866;

  private View view2131298333;

  private View view2131296408;

  private View view2131296867;

  public SignUpActivity_ViewBinding(SignUpActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    View view;
    target.tvSignUpTitle = Utils.findRequiredViewAsType(source, R.id.tv_sign_up_title, "field 'tvSignUpTitle'", TextView.class);
    target.etSignUpPhone = Utils.findRequiredViewAsType(source, R.id.et_sign_up_phone, "field 'etSignUpPhone'", EditText.class);
    // A required lookup followed by a checked cast: a view that is missing or of another type
    // fails at once, with the quoted description in the error.
    view = Utils.findRequiredView(source, R.id.btn_verification_code, "field 'btnVerificationCode' and method 'onClick'");
    target.btnVerificationCode = Utils.castView(view, R.id.btn_verification_code, "field 'btnVerificationCode'", ButtonVerificationCode.class);
    view2131296410 = view;
    // A debounced listener, so a burst of taps does not run onClick repeatedly; each listener
    // passes the clicked view, and onClick switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    target.etSignUpPwd = Utils.findRequiredViewAsType(source, R.id.et_sign_up_pwd, "field 'etSignUpPwd'", EditText.class);
    target.etSignUpPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_sign_up_pwd_again, "field 'etSignUpPwdAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_sign_up_agreement, "field 'llSignUpAgreement' and method 'onClick'");
    target.llSignUpAgreement = Utils.castView(view, R.id.ll_sign_up_agreement, "field 'llSignUpAgreement'", LinearLayout.class);
    view2131297112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_sign_up_agreement, "field 'imvSignUpAgreement' and method 'onClick'");
    target.imvSignUpAgreement = Utils.castView(view, R.id.imv_sign_up_agreement, "field 'imvSignUpAgreement'", ImageView.class);
    view2131296866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_up_agreement, "field 'tvSignUpAgreement' and method 'onClick'");
    target.tvSignUpAgreement = Utils.castView(view, R.id.tv_sign_up_agreement, "field 'tvSignUpAgreement'", TextView.class);
    view2131298333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sign_up, "field 'btnSignUp' and method 'onClick'");
    target.btnSignUp = Utils.castView(view, R.id.btn_sign_up, "field 'btnSignUp'", TextView.class);
    view2131296408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound for the click only; SignUpActivity has no field for this view.
    view = Utils.findRequiredView(source, R.id.imv_sign_up_close, "method 'onClick'");
    view2131296867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignUpActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSignUpTitle = null;
    target.etSignUpPhone = null;
    target.btnVerificationCode = null;
    target.etVerificationCode = null;
    target.etSignUpPwd = null;
    target.etSignUpPwdAgain = null;
    target.llSignUpAgreement = null;
    target.imvSignUpAgreement = null;
    target.tvSignUpAgreement = null;
    target.btnSignUp = null;

    // Removing each listener releases the activity that its anonymous class captured.
    view2131296410.setOnClickListener(null);
    view2131296410 = null;
    view2131297112.setOnClickListener(null);
    view2131297112 = null;
    view2131296866.setOnClickListener(null);
    view2131296866 = null;
    view2131298333.setOnClickListener(null);
    view2131298333 = null;
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
    view2131296867.setOnClickListener(null);
    view2131296867 = null;
  }
}
