/*
 * Drives one screen used both to register a phone number and to reset a forgotten password, chosen
 * by the "formForgetPwd" intent extra. Getting an SMS code takes two steps: while imageCodeKey is
 * empty, a tap opens a separate image-code screen, and a request 10010 result fills imageCodeKey
 * and imageCode and then asks the presenter for the SMS. verityUserInfo validates a submission
 * before it goes to the presenter, whose answers arrive through the IAccountView callbacks. A
 * reset first trades phone and SMS code for a token, then calls resetPwd with it; both flows end
 * by returning phone and password to the caller.
 */
package com.alrevik.chho.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zq.mobile.common.otherutil.KeyBoardUtil;
import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.bean.Article;
import com.alrevik.chho.common.constant.DefineStringHelper;
import com.alrevik.chho.common.constant.ProtocolHelper;
import com.alrevik.chho.ui.account.bean.GetResetPwdToken;
import com.alrevik.chho.ui.account.bean.SignUp;
import com.alrevik.chho.ui.account.presenter.AAccountPresenter;
import com.alrevik.chho.ui.account.presenter.AccountPresentImpl;
import com.alrevik.chho.ui.account.view.IAccountView;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.utils.ClientDialogUtils;
import com.alrevik.chho.utils.VerifyUtils;
import com.alrevik.chho.views.ButtonVerificationCode;

// 注册激活
public class SignUpActivity extends ClientBaseActivity implements IAccountView {
    @BindView(R.id.tv_sign_up_title)
    TextView tvSignUpTitle;
    @BindView(R.id.et_sign_up_phone)
    EditText etSignUpPhone;
    @BindView(R.id.btn_verification_code)
    ButtonVerificationCode btnVerificationCode;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.et_sign_up_pwd)
    EditText etSignUpPwd;
    @BindView(R.id.et_sign_up_pwd_again)
    EditText etSignUpPwdAgain;
    @BindView(R.id.ll_sign_up_agreement)
    LinearLayout llSignUpAgreement;
    @BindView(R.id.imv_sign_up_agreement)
    ImageView imvSignUpAgreement;
    @BindView(R.id.tv_sign_up_agreement)
    TextView tvSignUpAgreement;
    @BindView(R.id.btn_sign_up)
    TextView btnSignUp;
    /**
     * Image code from the image-code screen; sent with the SMS request and set back to "" when the
     * countdown ends or the request fails.
     */
    String imageCode;
    /**
     * Fixed in onCreate and read by the branches that differ between registering and resetting.
     */
    private boolean isForgetPwd = false;
    /**
     * Gates both the submit button state and verityUserInfo; forced true in reset mode, where the
     * agreement row is hidden.
     */
    boolean isAgreementProtocol = false;
    private AAccountPresenter mAAccountPresenter;
    /**
     * Key paired with imageCode; an empty value means no image code is held, so the next tap on
     * the code button opens the image-code screen instead of requesting an SMS.
     */
    String imageCodeKey = "";

    @Override
    protected int initLayout() {
        return R.layout.activity_sign_up;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before any view setup, since the title, button text, agreement row and phone field
        // all depend on it.
        isForgetPwd = getIntent().getBooleanExtra("formForgetPwd", false);
        if (isForgetPwd) {
            tvSignUpTitle.setText("重置密码");
            btnSignUp.setText("确定");
            isAgreementProtocol = true;
            llSignUpAgreement.setVisibility(View.GONE);
            // Prefills and locks the phone field with the stored user's phone; with no stored user
            // the field stays editable and empty.
            if (CommonSharePreference.getUserInfo() != null) {
                etSignUpPhone.setText(CommonSharePreference.getUserInfo() == null ? "" : CommonSharePreference.getUserInfo().getPhone().toString());
                etSignUpPhone.setFocusable(false);
                etSignUpPhone.setEnabled(false);
            }
        } else {
            tvSignUpTitle.setText("注册");
            btnSignUp.setText("注册");
            llSignUpAgreement.setVisibility(View.VISIBLE);
            SpannableString spannableString = new SpannableString("已阅读并同意《注册协议》");
            // The 12-character text has six characters before the bracketed agreement title, so
            // the range 6 to 12 colours exactly that six-character title.
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorMain)), 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvSignUpAgreement.setText(spannableString);

            etSignUpPhone.setFocusable(true);
            etSignUpPhone.setEnabled(true);
        }
        btnVerificationCode.onCreate(savedInstanceState);
        // A countdown length of 60 * 1000, i.e. 60000; signUpAuthCodeSuccess sets the same value
        // again before starting the timer.
        btnVerificationCode.setTextAfter("秒后获取").setTextBefore("获取验证码").setLenght(60 * 1000);
        btnVerificationCode.setOnFinishTimeListener(new ButtonVerificationCode.OnFinishTimeListener() {
            @Override
            public void onTimeStop() {
                // When the countdown ends, the image code is discarded, so the next tap goes
                // through the image-code screen again.
                imageCodeKey = "";
                imageCode = "";
            }
        });
        initTextWatch();
        mAAccountPresenter = new AccountPresentImpl();
        // attach gives the presenter this activity as its IAccountView; results come back through
        // the callback overrides further down.
        mAAccountPresenter.attach(this);
        mAAccountPresenter.onCreate(null);

        // Replaces the password hint with a server-defined notice when that notice is non-empty;
        // on error, the layout's own hint stays.
        DefineStringHelper.getInstance().loadDefineString(this, "app_passwd_notice", new DefineStringHelper.OnDefineStringCallback() {
            @Override
            public void onSuccess(boolean isFromCache, String value) {
                if (!TextUtils.isEmpty(value)) {
                    etSignUpPwd.setHint(value);
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * All four fields re-evaluate the submit button after each edit, so its state follows the
     * current input.
     */
    private void initTextWatch() {
        etSignUpPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                signUpBtnStatus();
            }
        });
        etVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                signUpBtnStatus();
            }
        });
        etSignUpPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                signUpBtnStatus();
            }
        });
        etSignUpPwdAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                signUpBtnStatus();
            }
        });
    }

    /**
     * Enables submit only when all four trimmed fields are non-empty and the agreement flag is
     * set; for example, a password of three spaces trims to "" and keeps it disabled. Only
     * presence is checked here; format and matching are left to verityUserInfo.
     */
    private void signUpBtnStatus() {
        String ed_phone = etSignUpPhone.getText().toString().trim();
        String ed_verification_code = etVerificationCode.getText().toString().trim();
        String ed_sign_up_pwd = etSignUpPwd.getText().toString().trim();
        String ed_sign_up_pwd_again = etSignUpPwdAgain.getText().toString().trim();
        if (TextUtils.isEmpty(ed_phone) || TextUtils.isEmpty(ed_verification_code) || TextUtils.isEmpty(ed_sign_up_pwd)
                || TextUtils.isEmpty(ed_sign_up_pwd_again) || !isAgreementProtocol) {
            btnSignUp.setSelected(false);
            btnSignUp.setClickable(false);
        } else {
            btnSignUp.setSelected(true);
            btnSignUp.setClickable(true);
        }
    }

    /**
     * One handler for every clickable view wired by the view binding; it switches on the view id.
     */
    @OnClick({R.id.btn_sign_up, R.id.btn_verification_code, R.id.ll_sign_up_agreement, R.id.imv_sign_up_agreement, R.id.tv_sign_up_agreement, R.id.imv_sign_up_close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sign_up://立即注册
                KeyBoardUtil.closeKeyBoard(this);
                // Reset mode submits only the phone and SMS code here; the new password is sent
                // later in resetPwdTokenSuccess, once the token arrives.
                if (isForgetPwd) {
                    if (verityUserInfo()) {
                        mAAccountPresenter.getResetPwdToken(etSignUpPhone.getText().toString(), etVerificationCode.getText().toString());
                    }
                } else {
                    if (verityUserInfo()) {
                        mAAccountPresenter.signUp(etSignUpPhone.getText().toString(), etVerificationCode.getText().toString(), etSignUpPwd.getText().toString());
                    }
                }
                break;
            case R.id.btn_verification_code://获取验证码
                KeyBoardUtil.closeKeyBoard(this);
                // With no image code held, the phone is validated and the image-code screen is
                // opened; with a key already held, the SMS code is requested directly.
                if (TextUtils.isEmpty(imageCodeKey)) {
                    if (verifyPhone()) {
                        if (isForgetPwd) {
                            ActivityJumpUtils.openSignUpToken(this, true, etSignUpPhone.getText().toString());
                        } else {
                            ActivityJumpUtils.openSignUpToken(this, false, etSignUpPhone.getText().toString());
                        }
                    }
                } else {
                    if (isForgetPwd) {
                        RequestChangePassAuthCode();
                    } else {
                        RequestSignUpAuthCode();
                    }
                }
                break;
            case R.id.ll_sign_up_agreement:
            case R.id.imv_sign_up_agreement://同意服务协议
                // Tapping the row or icon while agreed unticks at once; while not agreed, it opens
                // the agreement text instead of ticking directly.
                if (isAgreementProtocol) {
                    isAgreementProtocol = false;
                    imvSignUpAgreement.setImageResource(R.mipmap.ic_radio_button_normal);
                } else {
                    openProtocol();
                }
                // Re-evaluated here because unticking must disable the submit button.
                signUpBtnStatus();
                break;
            case R.id.tv_sign_up_agreement://注册协议
                openProtocol();
                break;
            case R.id.imv_sign_up_close://关闭
                KeyBoardUtil.closeKeyBoard(this);
                finish();
                break;
        }
    }

    /**
     * Flips the agreement flag and its icon together, then refreshes the submit button.
     */
    void setImageSignUpAgreement() {
        if (isAgreementProtocol) {
            isAgreementProtocol = false;
            imvSignUpAgreement.setImageResource(R.mipmap.ic_radio_button_normal);
        } else {
            isAgreementProtocol = true;
            imvSignUpAgreement.setImageResource(R.mipmap.ic_radio_button_checked);
        }
        signUpBtnStatus();
    }

    void openProtocol() {
        // Loads the service agreement article, possibly from cache, and opens it in a protocol
        // screen; a failed load only shows the message.
        ProtocolHelper.getInstance().load(this, ProtocolHelper.ProtocoConstEnum.BEIER_SERVICE_RULE, new ProtocolHelper.OnProtocolCallback() {
            @Override
            public void onSuccess(boolean isFromCache, Article article) {
                ActivityJumpUtils.openProtocol(SignUpActivity.this, article.title, article.contentUrl, article.content, true);
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 10009:
                if (resultCode == RESULT_OK && data != null) {
                    isAgreementProtocol = data.getIntExtra("resultStr", 0) == 1 ? true : false;
                    setImageSignUpAgreement();
                }
                break;
            case 10010:
                // On a result, stores the image key and code and immediately requests the SMS code
                // for the current flow, with no second tap.
                if (resultCode == RESULT_OK && data != null) {
                    imageCodeKey = data.getStringExtra("ImageCodeKey");
                    imageCode = data.getStringExtra("ImageCode");
                    if (isForgetPwd) {
                        RequestChangePassAuthCode();
                    } else {
                        RequestSignUpAuthCode();
                    }
                }
                break;
        }
        // super runs for every request code, including the two handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Checks, in order, phone format, SMS code, password, repeat password, that the two passwords
     * match, and agreement. It stops at the first failure, marking and focusing the failing field.
     */
    boolean verityUserInfo() {
        if (!VerifyUtils.isMobileNum(etSignUpPhone.getText().toString())) {
            etSignUpPhone.setError("请填写正确的手机号");
            etSignUpPhone.requestFocus();
            return false;
        }
        if (etVerificationCode.getText().toString().length() == 0) {
            etVerificationCode.setError("该项不能为空");
            etVerificationCode.requestFocus();
            return false;
        }
        if (etSignUpPwd.getText().toString().length() == 0) {
            etSignUpPwd.setError("该项不能为空");
            etSignUpPwd.requestFocus();
            return false;
        }
        if (etSignUpPwdAgain.getText().toString().length() == 0) {
            etSignUpPwdAgain.setError("该项不能为空");
            etSignUpPwdAgain.requestFocus();
            return false;
        }
        // Compares the raw text, so "abc" and "abc " count as different.
        if (!etSignUpPwd.getText().toString().equals(etSignUpPwdAgain.getText().toString())) {
            etSignUpPwdAgain.setError("两次密码输入不一致");
            etSignUpPwdAgain.requestFocus();
            return false;
        }
        // Only a toast here, since the agreement control is not a text field that can show an
        // error.
        if (!isAgreementProtocol) {
            ToastUtils.show("你需要阅读并同意注册协议");
            return false;
        }
        return true;
    }

    /**
     * Sends the phone with the image key and code from the image-code screen; nothing is sent if
     * the phone is invalid.
     */
    void RequestSignUpAuthCode() {
        if (verifyPhone()) {
            mAAccountPresenter.getSignUpSmToken(etSignUpPhone.getText().toString(), imageCodeKey, imageCode);
        }
    }

    void RequestChangePassAuthCode() {
        if (verifyPhone()) {
            mAAccountPresenter.getResetPwdSMSToken(etSignUpPhone.getText().toString(), imageCodeKey, imageCode);
        }
    }

    /**
     * Trims the phone before checking and reports by toast rather than by a field error.
     */
    boolean verifyPhone() {
        View focusView = null;
        if (!VerifyUtils.isMobileNum(etSignUpPhone.getText().toString().trim())) {
            ToastUtils.show("请填写正确的手机号");
            focusView = etSignUpPhone;
            focusView.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void onStartLoading() {
        super.showBaseLoading();
    }

    @Override
    public void onStopLoading() {
        super.stopBaseLoading();
    }

    @Override
    public void signUpAuthCodeSuccess(BasicResponse<String> resultData) {
        // The countdown starts only after the server confirms the code was sent.
        ToastUtils.show("验证码下发成功");
        btnVerificationCode.setLenght(60 * 1000);
        btnVerificationCode.startTimer();
    }

    @Override
    public void signUpAuthCodeFail(BasicResponse<String> resultData) {
        // Code 102 is shown as "phone already registered" and 101 as "phone does not exist", both
        // marked on the phone field; any other code shows the server's message.
        View focusView = null;
        if (resultData.getCode() == 102) {
            etSignUpPhone.setError("手机号已经注册");
            focusView = etSignUpPhone;
            focusView.requestFocus();
            ToastUtils.show("手机号已经注册");
        } else if (resultData.getCode() == 101) {
            etSignUpPhone.setError("手机号不存在");
            focusView = etSignUpPhone;
            focusView.requestFocus();
            ToastUtils.show("手机号不存在");
        } else {
            ToastUtils.show(resultData.getMsg());
        }
        // Any failure discards the image code, so the next tap fetches a fresh one first.
        imageCode = "";
        imageCodeKey = "";
    }

    @Override
    public void signUpSuccess(BasicResponse<SignUp> resultData) {
        // The starting intent is reused as the result, so the caller receives the new phone and
        // password.
        Intent intent = getIntent();
        intent.putExtra("signUpPhone", etSignUpPhone.getText().toString());
        intent.putExtra("signUpPwd", etSignUpPwd.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void signUpFail(BasicResponse resultData) {
        ClientDialogUtils.showErrorDialog(this, resultData.getMsg());
    }

    @Override
    public void resetPwdFail(BasicResponse resultData) {
        ClientDialogUtils.showErrorDialog(this, resultData.getMsg());
    }

    @Override
    public void resetPwdTokenSuccess(BasicResponse<GetResetPwdToken> resultData) {
        // Second reset step: the token from the first step, plus the password currently in the
        // field.
        mAAccountPresenter.resetPwd(etSignUpPhone.getText().toString(), resultData.getData().token, etSignUpPwd.getText().toString());
    }

    @Override
    public void resetPwdTokenFail(BasicResponse<GetResetPwdToken> resultData) {
        ToastUtils.show(resultData.getMsg());
    }

    @Override
    public void resetPwdSuccess(BasicResponse resultData) {
        ToastUtils.show(resultData.getMsg());
        Intent intent = getIntent();
        // Reset returns under its own keys, distinct from the signUpPhone and signUpPwd keys used
        // after registration.
        intent.putExtra("resetPwdPhone", etSignUpPhone.getText().toString());
        intent.putExtra("resetPwdPwd", etSignUpPwd.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

}
