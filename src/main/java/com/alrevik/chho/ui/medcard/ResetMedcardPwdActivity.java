/*
 * Lets the user reset the password of a medical card passed in under the "medCard" extra. It shows
 * the card's name, number and the stored user's phone, requests an SMS code for that phone, and
 * submits the new password with the code. Requests go through EditMedCardPwdPresenterImpl, and its
 * results come back through the IEditMedcardPwdView callbacks here. The isGetSMS flag ties the
 * steps together, because submission is refused until a code request has succeeded. A successful
 * reset closes the screen, while failures show a one-button dialog.
 */
package com.alrevik.chho.ui.medcard;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.bean.Article;
import com.alrevik.chho.ui.medcard.bean.BchMedCard;
import com.alrevik.chho.ui.medcard.presenter.EditMedCardPwdPresenterImpl;
import com.alrevik.chho.ui.medcard.view.IEditMedcardPwdView;
import com.alrevik.chho.views.BchMaterialDialog;
import com.alrevik.chho.views.ButtonVerificationCode;

/**
 * @Description: 重置就诊卡密码
 */

public class ResetMedcardPwdActivity extends ClientBaseActivity implements IEditMedcardPwdView {

    TextView mTvMedicalCardChildName;
    LinearLayout mLlInquiryPersonName;
    TextView mTvMedicalCardNumber;
    TextView mTvMedicalCardPhone;
    ButtonVerificationCode mBtnVerificationCode;
    EditText mEtMedicalCardCode;
    EditText mEtMedicalCardNewPwd;
    EditText mEtMedicalCardNewPwdAffirm;
    TextView mTvMedicalCardAgreementContent;
    private EditMedCardPwdPresenterImpl mEditMedCardPwdPresenterImpl;
    private BchMedCard mBchMedCard;
    private boolean isGetSMS = false;

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_medcard_reset_pwd;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The button is dereferenced right after super.onCreate, so the view fields must already
        // be assigned when that call returns; the saved state goes to both the button and the
        // presenter.
        mBtnVerificationCode.onCreate(savedInstanceState);
        mEditMedCardPwdPresenterImpl = new EditMedCardPwdPresenterImpl();
        mEditMedCardPwdPresenterImpl.attach(this);
        mEditMedCardPwdPresenterImpl.onCreate(savedInstanceState);

        // May be null when the extra is absent; initViewWithData then leaves the card fields,
        // phone and agreement text as the layout defines them.
        mBchMedCard = (BchMedCard) getIntent().getSerializableExtra("medCard");
        initViewWithData();

    }

    private void initViewWithData() {
        // Sets the countdown labels and a length of 60 * 1000 = 60000; getResetMedcardSmsTokenSucc
        // sets the same length again before it starts the timer.
        mBtnVerificationCode.setTextAfter("秒").setTextBefore("获取验证码").setLenght(60 * 1000);
        if (mBchMedCard != null) {
            // The agreement text is requested only when a card is present, and only
            // getInfoByCodeSucc writes it to the screen.
            mEditMedCardPwdPresenterImpl.getPromptContent("beier_012", String.valueOf(1), CommonSharePreference.getUserId(), "content");
            if (!TextUtils.isEmpty(mBchMedCard.getName()))
                mTvMedicalCardChildName.setText(mBchMedCard.getName());
            if (!TextUtils.isEmpty(mBchMedCard.getMcid()))
                mTvMedicalCardNumber.setText(mBchMedCard.getMcid());
            // The phone shown here is the value the SMS code request later reads back from this
            // view.
            if (CommonSharePreference.getUserInfo() != null)
                mTvMedicalCardPhone.setText(CommonSharePreference.getUserInfo().getPhone());
        }
    }


    @Override
    public void changeCardPwdSucc(String response) {

    }

    @Override
    public void changeCardPwdFail(String message) {
        showDialog(message);
    }

    @Override
    public void getResetMedcardSmsTokenSucc(String message) {
        // Only this callback sets the flag, so checkIsValidate refuses submission until a code
        // request has succeeded; the countdown also starts only on success.
        isGetSMS = true;
        if(mBtnVerificationCode!=null){
            mBtnVerificationCode.setLenght(60 * 1000);
            mBtnVerificationCode.startTimer();
        }
    }

    @Override
    public void resetCardPasswordSucc(String response) {
        ToastUtils.show("重置成功");
        finish();
    }

    @Override
    public void resetCardPasswordFail(String message) {
        showDialog(message);
    }

    @Override
    public void getInfoByCodeSucc(Article mArticle) {
        mTvMedicalCardAgreementContent.setText(mArticle.content);
    }

    @Override
    public void onStartLoading() {

    }

    @Override
    public void onStopLoading() {
        // Hides the indicator that onViewClicked shows before a reset request.
        stopBaseLoading();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_verification_code:
                // No code is requested while the phone view is empty, for example when no stored
                // user info was found.
                if (!TextUtils.isEmpty(mTvMedicalCardPhone.getText()))
                    mEditMedCardPwdPresenterImpl.getResetMedcardSmsToken(mTvMedicalCardPhone.getText().toString().trim());

                break;
            case R.id.btn_medical_card_edit_pwd:
                String smsCode = mEtMedicalCardCode.getText().toString().trim();
                // The confirmation copy is what gets sent; once checkIsValidate passes, it equals
                // the first password entry.
                String secondCardPwd = mEtMedicalCardNewPwdAffirm.getText().toString().trim();
                if (checkIsValidate()) {
                    showBaseLoading();
                    // The card id is converted to text and sent with the stored user id, the new
                    // password and the SMS code.
                    mEditMedCardPwdPresenterImpl.resetCardPassword(CommonSharePreference.getUserId(), String.valueOf(mBchMedCard.getId()), secondCardPwd, smsCode);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBtnVerificationCode != null)
            mBtnVerificationCode.onDestroy();
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows one toast: code
     * requested, code present, both passwords present, length six, then a match. Values are
     * trimmed first, so " 123456 " passes the length check as 123456, while "12345" fails it.
     */
    private boolean checkIsValidate() {
        String smsCode = mEtMedicalCardCode.getText().toString().trim();
        String cardPwd = mEtMedicalCardNewPwd.getText().toString().trim();
        String secondCardPwd = mEtMedicalCardNewPwdAffirm.getText().toString().trim();
        if (!isGetSMS) {
            ToastUtils.show("请获取验证码");
            return false;
        }
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtils.show("验证码不能为空");
            return false;
        }
        if (TextUtils.isEmpty(cardPwd)) {
            ToastUtils.show("新密码不能为空");
            return false;
        }
        if (TextUtils.isEmpty(secondCardPwd)) {
            ToastUtils.show("确认新密码不能为空");
            return false;
        }
        if (cardPwd.length() != 6) {
            ToastUtils.show("密码需为六位数字");
            return false;
        }
        if (!secondCardPwd.equals(cardPwd)) {
            ToastUtils.show("确认新密码需与新密码保持一致");
            return false;
        }
        return true;
    }

    /**
     * Builds a one-button dialog titled with the message; pressing the button only dismisses it,
     * and the user stays on this screen.
     */
    private void showDialog(String content) {
        BchMaterialDialog dialog = BchMaterialDialog.getInstance();
        dialog.create(this);
        dialog.title(content);
        dialog.positiveText("知道了");
        dialog.onPositive(MaterialDialog::dismiss);
        dialog.show();
    }
}
