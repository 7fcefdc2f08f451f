/*
 * Drives a phone, password and image-code login form as the view side of a presenter. Text
 * watchers keep the login button clickable only while all three fields are filled, and clicks are
 * routed through onClick to validation, navigation or presenter calls. The presenter is created
 * and attached in onCreate. Each onResume asks it for a fresh image code, which comes back through
 * setLoginImageCodeBeanSuccess and sets loginCodeKey. attemptLogin sends phone, password, that key
 * and the typed code to the presenter, which answers through loginSuccess or loginFail. Closing
 * either just finishes or, in web-login mode, first returns a cancel result to the caller.
 */
package com.alrevik.chho.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zq.mobile.common.otherutil.KeyBoardUtil;
import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.bean.UserInfo;
import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.ClientOtherSharePreference;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.account.bean.LoginImageCodeBean;
import com.alrevik.chho.ui.account.presenter.ALoginPresenter;
import com.alrevik.chho.ui.account.presenter.LoginPresentImpl;
import com.alrevik.chho.ui.account.view.ILoginView;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.utils.ClientDialogUtils;
import com.alrevik.chho.utils.VerifyUtils;
import com.alrevik.chho.views.BchMaterialDialog;

/**
 * A login screen that offers login via phone number, password and image code.
 */
public class LoginActivity extends ClientBaseActivity implements ILoginView {

    /**
     * Key of the image code currently shown. It is empty until the first image code arrives, is
     * replaced by every setLoginImageCodeBeanSuccess, and is sent with the typed code so the login
     * names which image the code answers.
     */
    private String loginCodeKey = "";
    /**
     * When true, closing the screen reports RESULT_CANCELED with a retMsg to the caller instead of
     * just finishing; within this class only setWebLogin changes it.
     */
    private boolean isWebLogin = false;
    private boolean isShowDialogAgreement = false;

    /**
     * Created in initView; onResume, onClick, attemptLogin and loginFail all call into it, and its
     * results come back through the ILoginView methods below.
     */
    private ALoginPresenter mALoginPresenter;

    public boolean isWebLogin() {
        return isWebLogin;
    }

    public void setWebLogin(boolean webLogin) {
        isWebLogin = webLogin;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * Creates the presenter and attaches this activity before anything calls it, so the
     * getLoginToken in onResume, which runs after onCreate, finds it ready.
     */
    private void initView() {

        mALoginPresenter = new LoginPresentImpl();
        mALoginPresenter.attach(this);
        mALoginPresenter.onCreate(null);

        // The first image code is fetched by onResume.
        initEditTextListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check covers a resume before initView has created the presenter. Because this
        // runs on every resume, coming back from another screen also shows a new image code.
        if (null != mALoginPresenter) {
            mALoginPresenter.getLoginToken();
        }
    }

    /**
     * Prefills the last used phone and installs one watcher per field. Each watcher's
     * afterTextChanged recomputes the login button; for example, phone and password filled but
     * code empty leaves it unselected and unclickable.
     */
    void initEditTextListener() {
        // The text is set before the watchers are attached, so the delete icon is shown here by
        // hand rather than by a watcher.
        if (!TextUtils.isEmpty(ClientOtherSharePreference.getRecentLoginPhone())) {
            etLoginPhone.setText(ClientOtherSharePreference.getRecentLoginPhone());
            imvLoginPhoneDelete.setVisibility(View.VISIBLE);
        }
        // Sets the phone delete icon in all three callbacks; beforeTextChanged still sees the old
        // text, so the icon ends in the state set by afterTextChanged.
        etLoginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (TextUtils.isEmpty(etLoginPhone.getText().toString())) {
                    imvLoginPhoneDelete.setVisibility(View.GONE);
                } else {
                    imvLoginPhoneDelete.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(etLoginPhone.getText().toString())) {
                    imvLoginPhoneDelete.setVisibility(View.GONE);
                } else {
                    imvLoginPhoneDelete.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String phoneText = etLoginPhone.getText().toString();
                String pwdText = etLoginPwd.getText().toString();
                String code = etLoginCode.getText().toString();
                if (TextUtils.isEmpty(phoneText)) {
                    imvLoginPhoneDelete.setVisibility(View.GONE);
                } else {
                    imvLoginPhoneDelete.setVisibility(View.VISIBLE);
                }
                // All three fields must be non-empty. Selected drives the button's look, and
                // clickable decides whether its click reaches onClick.
                if (!TextUtils.isEmpty(phoneText) && !TextUtils.isEmpty(pwdText) && !TextUtils.isEmpty(code)) {
                    btnLogin.setSelected(true);
                    btnLogin.setClickable(true);
                } else {
                    btnLogin.setSelected(false);
                    btnLogin.setClickable(false);
                }
            }
        });
        // Hides the password delete icon before each change and shows it again in onTextChanged
        // and afterTextChanged while text remains.
        etLoginPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                imvLoginPwdDelete.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(etLoginPwd.getText().toString())) {
                    imvLoginPwdDelete.setVisibility(View.GONE);
                } else {
                    imvLoginPwdDelete.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String phoneText = etLoginPhone.getText().toString();
                String pwdText = etLoginPwd.getText().toString();
                String code = etLoginCode.getText().toString();
                if (TextUtils.isEmpty(pwdText)) {
                    imvLoginPwdDelete.setVisibility(View.GONE);
                } else {
                    imvLoginPwdDelete.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(phoneText) && !TextUtils.isEmpty(pwdText) && !TextUtils.isEmpty(code)) {
                    btnLogin.setSelected(true);
                    btnLogin.setClickable(true);
                } else {
                    btnLogin.setSelected(false);
                    btnLogin.setClickable(false);
                }
            }
        });
        // The code field has no delete icon, so only afterTextChanged does work here, using the
        // same three-field rule for the button.
        etLoginCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phoneText = etLoginPhone.getText().toString();
                String pwdText = etLoginPwd.getText().toString();
                String code = etLoginCode.getText().toString();
                if (!TextUtils.isEmpty(phoneText) && !TextUtils.isEmpty(pwdText) && !TextUtils.isEmpty(code)) {
                    btnLogin.setSelected(true);
                    btnLogin.setClickable(true);
                } else {
                    btnLogin.setSelected(false);
                    btnLogin.setClickable(false);
                }
            }
        });
    }

    /**
     * Receives the clicks forwarded by the listeners set in LoginActivity_ViewBinding and
     * dispatches on view id. Register calls openSignUp with false, and forget-password calls it
     * with true.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imv_login_close:
                loginClose();
                break;
            case R.id.tv_login_register:
                ActivityJumpUtils.openSignUp(this, false);
                break;
            case R.id.imv_login_phone_delete:
                // Clearing runs the phone watcher, which hides the delete icon and makes the login
                // button unclickable; an already empty field is left alone, so no watcher runs.
                if (!TextUtils.isEmpty(etLoginPhone.getText().toString())) etLoginPhone.setText("");
                break;
            case R.id.imv_login_pwd_delete:
                if (!TextUtils.isEmpty(etLoginPwd.getText().toString())) etLoginPwd.setText("");
                break;
            case R.id.tv_login_forget_pwd:
                ActivityJumpUtils.openSignUp(this, true);
                break;
            case R.id.btn_login:
                // The keyboard is closed whether or not the validation that follows passes.
                KeyBoardUtil.closeKeyBoard(this);
                attemptLogin();
                break;
            case R.id.tv_change_code:
                // Requests a new image code; loginCodeKey and the picture change only when it
                // arrives.
                mALoginPresenter.getLoginToken();
                break;
        }
    }


    /**
     * Checks the fields in a fixed order and then either focuses the first invalid field or hands
     * the values to the presenter.
     */
    private void attemptLogin() {
        // Reset errors.
        etLoginPhone.setError(null);
        etLoginPwd.setError(null);
        // Store values at the time of the login attempt.
        String phone = etLoginPhone.getText().toString();
        String pwd = etLoginPwd.getText().toString();
        String code = etLoginCode.getText().toString();

        // cancel and focusView record the first failing check. Because the checks form an else-if
        // chain, an empty phone together with an empty password marks only the phone field.
        boolean cancel = false;
        View focusView = null;

        // Check phone, password and image code in turn; stop at the first invalid one.
        if (TextUtils.isEmpty(phone)) {
            etLoginPhone.setError("不能为空");
            focusView = etLoginPhone;
            cancel = true;
        } else if (!VerifyUtils.isMobileNum(phone)) {
            etLoginPhone.setError("手机号无效");
            focusView = etLoginPhone;
            cancel = true;
        } else if (TextUtils.isEmpty(pwd)) {
            etLoginPwd.setError("不能为空");
            focusView = etLoginPwd;
            cancel = true;
        } else if (!VerifyUtils.isPasswordValid(pwd)) {
            etLoginPwd.setError("密码不能少于6位");
            focusView = etLoginPwd;
            cancel = true;
        } else if (TextUtils.isEmpty(code)) {
            etLoginCode.setError("验证码不能为空");
            focusView = etLoginCode;
            cancel = true;
        }
        // focusView is non-null whenever cancel is true, since every branch that sets cancel also
        // sets it.
        if (cancel) {
            // There was an error; don't attempt login and focus the first
            // form field with an error.
            focusView.requestFocus();
        } else {

            // Sends loginCodeKey along with the typed code; the outcome arrives later through
            // loginSuccess or loginFail.
            mALoginPresenter.login(phone, pwd, loginCodeKey, code);
        }
    }


    @Override
    protected int initLayout() {
        return (R.layout.activity_login);
    }

    /**
     * Close-button handler. In web-login mode the caller gets a cancel result; otherwise the
     * activity finishes without setting a result here.
     */
    protected void loginClose() {
        if (isWebLogin()) {
            noLoginGoBack();
        } else {
            finish();
        }
    }

    /**
     * Reuses the launching intent as result data, adds retMsg, and returns RESULT_CANCELED.
     */
    void noLoginGoBack() {
        Intent data = getIntent();
        data.putExtra("retMsg", "Login canceled");
        setResult(RESULT_CANCELED, data);
      finish();
    }

    /**
     * Like noLoginGoBack but with RESULT_OK and a success retMsg; it runs after every successful
     * login, whether or not web-login mode is on.
     */
    void loginOk() {
        Intent data = getIntent();
        data.putExtra("retMsg", "Login success");
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On RESULT_OK, request code 17 reads a phone from signUpPhone and request code 16 reads
        // one from resetPwdPhone, and either phone replaces the phone field, which runs its
        // watcher. Other codes and non-OK results change nothing here.
        switch (requestCode) {
            case 17:
                if (resultCode == RESULT_OK) {
                    String phone = data.getStringExtra("signUpPhone");
                    etLoginPhone.setText(phone);
                }
                break;
            case 16:
                if (resultCode == RESULT_OK) {
                    String phone = data.getStringExtra("resetPwdPhone");
                    etLoginPhone.setText(phone);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onStartLoading() {
        showBaseLoading();
    }

    @Override
    public void onStopLoading() {
        stopBaseLoading();
    }

    /**
     * Any successful login ends the screen through loginOk; userInfo and message are not used
     * here.
     */
    @Override
    public void loginSuccess(UserInfo userInfo, String message) {
        loginOk();
    }

    @Override
    public void loginFail(BasicResponse<UserInfo> response) {
        // Code 106 shows an error dialog. Code 3000 shows a dialog whose button calls openSignUp
        // with true. Any other code shows a toast and moves focus to the password field.
        if(106 == response.getCode()){
            ClientDialogUtils.showErrorDialog(this,response.getMsg());
        } else if(3000 == response.getCode()){
            ClientDialogUtils.showOkAndCancelDialog(this, "", "去重置", response.getMsg(), new BchMaterialDialog.BchSingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog) {
                    ActivityJumpUtils.openSignUp(LoginActivity.this,true);
                }
            });
        } else {
            ToastUtils.show(response.getMsg());
            etLoginPwd.requestFocus();
        }
        // After every failure a new image code is requested and the typed code is cleared, so the
        // next attempt needs a fresh code. The clear also runs the code watcher, which leaves the
        // login button unclickable until a code is typed again.
        if (null != mALoginPresenter) {
            mALoginPresenter.getLoginToken();
            etLoginCode.setText("");
        }
    }

    /**
     * A null bean is ignored. The key is stored even when the picture is empty, and in that case
     * the old image stays on screen. BitmapFactory returns null for bytes it cannot decode, which
     * clears the image view.
     */
    @Override
    public void setLoginImageCodeBeanSuccess(LoginImageCodeBean imageCodeBean) {
        if (null != imageCodeBean) {
            loginCodeKey = imageCodeBean.getTokenKey();

            if (!TextUtils.isEmpty(imageCodeBean.getTokenBase64Pic())) {
                byte[] decodeBytes = Base64.decode(imageCodeBean.getTokenBase64Pic(), Base64.DEFAULT);
                Bitmap mBitmap = BitmapFactory.decodeByteArray(decodeBytes, 0, decodeBytes.length);
                if (null != imageCode)
                    imageCode.setImageBitmap(mBitmap);
            }
        }
    }

    /**
     * Lets the presenter reach this screen as a plain Activity.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Package-private so that LoginActivity_ViewBinding, in the same package, can assign these
     * fields; they are null again after its unbind.
     */
    ImageView imvLoginClose;
    TextView tvLoginRegister;
    EditText etLoginPhone;
    ImageView imvLoginPhoneDelete;
    EditText etLoginPwd;
    ImageView imvLoginPwdDelete;
    TextView btnLogin;
    TextView tvLoginForgetPwd;
    TextView versionNum;
    EditText etLoginCode;
    ImageView imageCode;
    TextView tvChangeCode;
}
