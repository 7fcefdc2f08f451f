/*
 * Lets the user change a medical card's password. onCreate reads the card from the medCard extra,
 * shows its name and number, then attaches EditMedCardPwdPresenterImpl. Submitting runs
 * checkIsValidate, and if it passes and a card is present, it sends the user id, card id, old
 * password and new password to the presenter. The result arrives in changeCardPwdSucc or
 * changeCardPwdFail. The forgot-password link closes this screen and opens ResetMedcardPwdActivity
 * with the same card.
 */
package com.alrevik.chho.ui.medcard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.bean.Article;
import com.alrevik.chho.ui.medcard.bean.BchMedCard;
import com.alrevik.chho.ui.medcard.presenter.EditMedCardPwdPresenterImpl;
import com.alrevik.chho.ui.medcard.presenter.MedCardInfoPresenterImpl;
import com.alrevik.chho.ui.medcard.view.IEditMedcardPwdView;
import com.alrevik.chho.views.BchMaterialDialog;

/***
 * 修改就诊卡密码
 */
public class EditMedcardPwdActivity extends ClientBaseActivity implements IEditMedcardPwdView {

    @BindView(R.id.tv_medical_card_child_name)
    TextView mTvMedicalCardChildName;
    @BindView(R.id.tv_medical_card_number)
    TextView mTvMedicalCardNumber;
    @BindView(R.id.ll_inquiry_person_name)
    LinearLayout mLlInquiryPersonName;
    @BindView(R.id.et_medical_card_old_pwd)
    EditText mEtMedicalCardOldPwd;
    @BindView(R.id.et_medical_card_new_pwd)
    EditText mEtMedicalCardNewPwd;
    @BindView(R.id.et_medical_card_new_pwd_affirm)
    EditText mEtMedicalCardNewPwdAffirm;

    private EditMedCardPwdPresenterImpl mEditMedCardPwdPresenterImpl;
    private BchMedCard mBchMedCard;
    private MedCardInfoPresenterImpl mMedCardInfoPresenter;


    @Override
    protected int initLayout() {
        return R.layout.activity_medcard_edit_pwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The card comes from the caller as a Serializable extra; without it the screen shows no
        // data, and the submit and forgot actions do nothing.
        mBchMedCard = (BchMedCard) getIntent().getSerializableExtra("medCard");
        initViewWithData();
        mEditMedCardPwdPresenterImpl = new EditMedCardPwdPresenterImpl();
        mEditMedCardPwdPresenterImpl.attach(this);
        mEditMedCardPwdPresenterImpl.onCreate(savedInstanceState);
    }

    private void initViewWithData() {
        if (mBchMedCard != null) {
            if (!TextUtils.isEmpty(mBchMedCard.getName())) {
                mTvMedicalCardChildName.setText(mBchMedCard.getName());
            }
            if (!TextUtils.isEmpty(mBchMedCard.getMcid())) {
                mTvMedicalCardNumber.setText(mBchMedCard.getMcid());
            }
        }
    }

    /**
     * ButterKnife's OnClick binds both the submit button and the forgot-password link to this
     * method.
     */
    @OnClick({R.id.btn_medical_card_edit_pwd,R.id.tv_medical_card_edit_pwd_forget})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_medical_card_edit_pwd_forget:
                if(mBchMedCard != null){
                    // finish only queues the close, so the reset screen still starts and this one
                    // leaves the back stack.
                    finish();
                    Intent intent = new Intent(EditMedcardPwdActivity.this,ResetMedcardPwdActivity.class);
                    intent.putExtra("medCard",mBchMedCard);
                    startActivity(intent);
                }
                break;
            case R.id.btn_medical_card_edit_pwd:
                String oldPassword = mEtMedicalCardOldPwd.getText().toString().trim();
                // Reads the confirmation field; after validation it equals the new-password field,
                // so either holds the value that is sent.
                String newPassword = mEtMedicalCardNewPwdAffirm.getText().toString().trim();
                // Short-circuit: without a card, validation is skipped and no toast is shown.
                if (mBchMedCard != null && checkIsValidate()) {
                    mEditMedCardPwdPresenterImpl.changeCardPwd(CommonSharePreference.getUserId(),
                            String.valueOf(mBchMedCard.getId()), oldPassword, newPassword);
                }
                break;
        }
    }

    /**
     * Trims all three fields, so " 123456 " counts as 6 characters; returns true only when every
     * rule below passes.
     */
    private boolean checkIsValidate() {
        String oldPassword = mEtMedicalCardOldPwd.getText().toString().trim();
        String newPassword = mEtMedicalCardNewPwd.getText().toString().trim();
        String newRawPassword = mEtMedicalCardNewPwdAffirm.getText().toString().trim();

        // Rules are checked in order and stop at the first failure, which shows its toast; e.g.
        // old "1", new "12345", confirm "12346" stops at the length rule, not at the mismatch.
        if (TextUtils.isEmpty(oldPassword)) {
            ToastUtils.show("原密码不能为空");
        } else if (TextUtils.isEmpty(newPassword)) {
            ToastUtils.show("新密码不能为空");
        } else if (TextUtils.isEmpty(newRawPassword)) {
            ToastUtils.show("确认新密码不能为空");
        } else if (newPassword.length() != 6) {
            ToastUtils.show("密码需为六位数字");
        } else if (!newRawPassword.equals(newPassword)) {
            ToastUtils.show("确认新密码需与新密码保持一致");
        } else {
            return true;
        }

        return false;
    }

    @Override
    public void changeCardPwdSucc(String success) {
        ToastUtils.show("修改成功");
        finish();
    }

    @Override
    public void changeCardPwdFail(String message) {
        showDialog(message);
    }

    /**
     * Shows the failure message as the dialog title, with a single button that dismisses it.
     */
    private void showDialog(String info) {
        BchMaterialDialog materialDialog =
                BchMaterialDialog.getInstance();
        materialDialog.create(EditMedcardPwdActivity.this);
        materialDialog.title(info);
        materialDialog.positiveText("知道了");
        materialDialog.onPositive(MaterialDialog::dismiss);
        materialDialog.show();
    }

    /**
     * The view contract also covers password reset and code lookups; these callbacks do nothing on
     * this screen.
     */
    @Override
    public void resetCardPasswordSucc(String token) {

    }

    @Override
    public void resetCardPasswordFail(String message) {

    }

    @Override
    public void onStartLoading() {

    }

    @Override
    public void onStopLoading() {

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void getInfoByCodeSucc(Article article) {

    }

    @Override
    public void getResetMedcardSmsTokenSucc(String smsPhone) {

    }
}
