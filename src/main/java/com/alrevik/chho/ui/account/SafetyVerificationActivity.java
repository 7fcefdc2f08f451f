/*
 * Shows an image code for a given phone and checks what the user types before handing both back to
 * the caller. It reads the phone and a forget-password flag from the launching intent. It asks the
 * presenter for a new image on every resume and on the change-code click, keeping the latest key
 * in imageCodeKey. The complete click sends the key and typed code to the presenter's check.
 * Success returns them as a RESULT_OK result and finishes; failure shows a dialog whose confirm
 * button loads a new image and clears the input.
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

import com.afollestad.materialdialogs.MaterialDialog;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.account.bean.LoginImageCodeBean;
import com.alrevik.chho.ui.account.presenter.ASignUpFtPresenter;
import com.alrevik.chho.ui.account.presenter.SignUpFtPresentImpl;
import com.alrevik.chho.ui.account.view.ISignUpFtView;
import com.alrevik.chho.views.BchMaterialDialog;

public class SafetyVerificationActivity extends ClientBaseActivity implements ISignUpFtView {
    /**
     * Created and attached in initView, before onResume first calls it.
     */
    ASignUpFtPresenter mASignUpFtPresenter;
    /**
     * Key of the image currently shown; it is empty until the first image arrives and is replaced
     * on each setSignImageCodeBeanSuccess.
     */
    String imageCodeKey = "";
    String phone;
    boolean isForgetPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras are read before the first resume because every image request passes them
        // along; phone is null if the launching intent has no Phone extra.
        isForgetPwd = getIntent().getBooleanExtra("formForgetPwd",false);
        phone = getIntent().getStringExtra("Phone");
        initView();
        initEditListener();
    }

    private void initView() {
        mASignUpFtPresenter = new SignUpFtPresentImpl();
        mASignUpFtPresenter.attach(this);
        mASignUpFtPresenter.onCreate(null);
    }

    void initEditListener() {
        etSafetyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changeBtn();
            }
        });
    }

    /**
     * Trims before testing, so a code made only of spaces keeps the button unselected and
     * unclickable.
     */
    void changeBtn() {
        if (!TextUtils.isEmpty(etSafetyCode.getText().toString().trim())) {
            btnComplete.setSelected(true);
            btnComplete.setClickable(true);
        } else {
            btnComplete.setSelected(false);
            btnComplete.setClickable(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches a new image on each resume, including the first, using the phone and isForgetPwd
        // values set in onCreate.
        if (null != mASignUpFtPresenter) {
            mASignUpFtPresenter.getSmsSendImgToken(phone,isForgetPwd);
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_safety_verification;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_change_code:
                mASignUpFtPresenter.getSmsSendImgToken(phone,isForgetPwd);
                break;
            case R.id.btn_complete:
                // Repeats the trimmed non-empty test but sends the untrimmed text, which is also
                // the text setCheckSuccess returns.
                if (!TextUtils.isEmpty(etSafetyCode.getText().toString().trim()))
                    mASignUpFtPresenter.checkImgToken(imageCodeKey, etSafetyCode.getText().toString());
                break;
        }
    }


    @Override
    public void onStartLoading() {
        showBaseLoading();
    }

    @Override
    public void onStopLoading() {
        stopBaseLoading();
    }

    @Override
    public void setSignImageCodeBeanSuccess(LoginImageCodeBean imageCodeBean) {
        if (null != imageCodeBean) {
            imageCodeKey = imageCodeBean.getTokenKey();

            // With an empty picture the key is still replaced but the old image stays on screen;
            // undecodable bytes give a null bitmap, which clears the view.
            if (!TextUtils.isEmpty(imageCodeBean.getTokenBase64Pic())) {
                byte[] decodeBytes = Base64.decode(imageCodeBean.getTokenBase64Pic(), Base64.DEFAULT);
                Bitmap mBitmap = BitmapFactory.decodeByteArray(decodeBytes, 0, decodeBytes.length);
                if (null != imageSafetyCode)
                    imageSafetyCode.setImageBitmap(mBitmap);
            }
        }
    }

    @Override
    public void setCheckSuccess() {
        KeyBoardUtil.closeKeyBoard(this);
        // The result carries the checked key under ImageCodeKey and the typed code under
        // ImageCode.
        Intent intent = new Intent();
        intent.putExtra("ImageCodeKey",imageCodeKey);
        intent.putExtra("ImageCode",etSafetyCode.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void setCheckFail() {
        BchMaterialDialog.getInstance().create(this)
                .title("验证码输入错误，请重新输入")
                .positiveText("确定")
                .onPositive(new BchMaterialDialog.BchSingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog) {
                        // Requests a new image and clears the input, which through changeBtn makes
                        // the complete button unclickable again.
                        mASignUpFtPresenter.getSmsSendImgToken(phone,isForgetPwd);
                        etSafetyCode.setText("");
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    EditText etSafetyCode;
    ImageView imageSafetyCode;
    TextView btnComplete;
    TextView tvChangeCode;
}
