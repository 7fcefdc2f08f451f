/*
 * Shows one medical card's details and lets the user fetch its QR code number, unbind the card, or
 * open the password change screen. onCreate attaches MedCardInfoPresenterImpl, takes the card id
 * from the intent or from the stored default, then asks the presenter for the card.
 * queryUserMedCardsSucc stores the card and fills the views. Clicks arrive through onViewClicked,
 * which the generated binding class wires up, and each action's result comes back through the
 * IMedcardInfoView callbacks.
 */
package com.alrevik.chho.ui.medcard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.medcard.bean.BchMedCard;
import com.alrevik.chho.ui.medcard.presenter.MedCardInfoPresenterImpl;
import com.alrevik.chho.ui.medcard.view.IMedcardInfoView;
import com.alrevik.chho.utils.ClientDialogUtils;
import com.alrevik.chho.utils.RedUtil;
import com.alrevik.chho.views.BchMaterialDialog;
import com.alrevik.chho.views.CommonTitleView;

public class BeierMedcardInfoActivity extends ClientBaseActivity implements IMedcardInfoView {

    CommonTitleView mCommTitleView;
    TextView mCardPatNameTv;
    TextView mCardPatGenderTv;
    TextView mCardPatBirthTv;
    TextView mCardPatIdcardTypeTv;
    TextView mCardIdcardTv;
    TextView mCardNumTv;
    TextView mClickGetCardTv;
    TextView mCardIdentifyTv;
    TextView mCardHospName;
    TextView mCardProvinceCityTv;
    TextView mCardAddressTv;
    TextView mCardParentNameTv;
    TextView mCardParentPhoneTv;
    TextView mCardParentIdcardTv;
    TextView mCardPatIdcardTypeLabel;
    RelativeLayout rlCardParentPatRelation;
    TextView tvCardParentPatRelation;
    Button btnChangeMedCardPwdOk;

    /**
     * Last card loaded from the server; it stays null until the first query succeeds, and while it
     * is null the password button does nothing.
     */
    private BchMedCard mBchMedCard;
    /**
     * Id of the card shown; 0 means none was passed and triggers the stored fallback.
     */
    private int mMedCardId;

    private MedCardInfoPresenterImpl mMedCardInfoPresenter;

    @Override
    protected int initLayout() {
        return R.layout.activity_beier_medcard;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The presenter is attached and created before loadNetData uses it at the end of onCreate.
        mMedCardInfoPresenter = new MedCardInfoPresenterImpl();
        mMedCardInfoPresenter.attach(this);
        mMedCardInfoPresenter.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra yields 0, which the check below treats as absent.
            mMedCardId = intent.getIntExtra("act_id", 0);
            mCardHospName.setText(RedUtil.getHospitalInfo(1, 1));
        }

        // Example: if the screen is launched without act_id, the id becomes the value stored under
        // medCard, or stays 0 if nothing is stored.
        if (mMedCardId == 0) {
            mMedCardId = CommonSharePreference.get("medCard", 0);
        }

        initView();
        loadNetData();
    }

    private void loadNetData() {
        // The result arrives in queryUserMedCardsSucc. This is also called again after a QR code
        // number is fetched, so the shown number refreshes.
        mMedCardInfoPresenter.queryUserMedCards(CommonSharePreference.getUserId(), String.valueOf(mMedCardId));
    }

    public void onViewClicked(View v) {

        switch (v.getId()) {
            case R.id.click_get_card_tv:
                // The callback passed here sends the user id and card id to the presenter; the
                // answer comes back in updateCreateCardInfoSucc or updateCreateCardInfoFail.
                ClientDialogUtils.showOkAndCancelDialog(getActivity(), "未申请", "已申请", "需在医院门诊一层建码窗口申请二维码后可获取二维码号", new BchMaterialDialog.BchSingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog) {
                        //上传服务器ID绑定
                        mMedCardInfoPresenter.updateCreateCardInfo(CommonSharePreference.getUserId(),String.valueOf(mMedCardId));
                    }
                });
                break;

            case R.id.card_delete_btn:
                ClientDialogUtils.showOkCancelDialog(this, "取消", "确定", "确定解绑该就诊二维码吗？", new BchMaterialDialog.BchSingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog) {
                        mMedCardInfoPresenter.unbindCard(String.valueOf(mMedCardId));
                    }
                });
                break;

            case R.id.btn_change_medcard_pwd_ok:
                // Only opens once a card has loaded, because the next screen reads the card from
                // the medCard extra.
                if (mBchMedCard != null) {
                    Intent intent = new Intent(this, EditMedcardPwdActivity.class);
                    intent.putExtra("medCard", mBchMedCard);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void queryUserMedCardsSucc(BchMedCard bchMedCard) {
        this.mBchMedCard = bchMedCard;
        initCardViewContent();
    }

    @Override
    public void updateCreateCardInfoSucc() {
        ToastUtils.show("二维码号获取成功");
        // Reloads the card so its new number is filled in; the visibility change below shows the
        // number field at once.
        loadNetData();
        mCardNumTv.setVisibility(View.VISIBLE);
        mClickGetCardTv.setVisibility(View.GONE);
    }

    @Override
    public void updateCreateCardInfoFail(String error) {
        ClientDialogUtils.showErrorDialog(getActivity(), error);
        mCardNumTv.setVisibility(View.GONE);
        mClickGetCardTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void unbindCardSuccess() {
        ToastUtils.show("解绑成功");
        // Closes the screen, since the card it showed is no longer bound.
        this.finish();
    }

    @Override
    public void unbindCardFail(String message) {
        ClientDialogUtils.showErrorDialog(getActivity(), message);
    }

    private void initCardViewContent() {
        if (mBchMedCard != null) {
            mCardPatNameTv.setText(mBchMedCard.getName());
            // Gender code "0" shows unknown, "1" shows male and any other value shows female; e.g.
            // "2" yields female.
            mCardPatGenderTv.setText(mBchMedCard.getGender().equals("0") ? "未知" : mBchMedCard.getGender().equals("1") ? "男" : "女");
            mCardPatBirthTv.setText(mBchMedCard.getBirthDate());
            mCardPatIdcardTypeTv.setText(mBchMedCard.idCardTypeLabel);
            mCardIdcardTv.setText(mBchMedCard.getIdCardId());
            // Set again below when the number is non-empty.
            mCardNumTv.setText(String.valueOf(mBchMedCard.getMcid()));

            mCardParentNameTv.setText(mBchMedCard.getParentName());
            mCardParentPhoneTv.setText(mBchMedCard.getParentPhone());
            mCardPatIdcardTypeLabel.setText(mBchMedCard.parentIdCardTypeLabel);
            mCardParentIdcardTv.setText(mBchMedCard.getParentIdCardId());

            // Only card type 3 is labelled as a medical insurance user; every other value shows
            // non-insured.
            mCardIdentifyTv.setText(mBchMedCard.getMcType() == 3 ? "医保用户" : "非医保用户");
            // Province and city are joined with no separator.
            mCardProvinceCityTv.setText(mBchMedCard.getProvince()+mBchMedCard.getCity());
            mCardAddressTv.setText(mBchMedCard.getAddress());

            // With a number, the number replaces the get-card link and the password button
            // appears; without one, only the password button is hidden.
            if (!TextUtils.isEmpty(mBchMedCard.getMcid())) {
                mCardNumTv.setVisibility(View.VISIBLE);
                mClickGetCardTv.setVisibility(View.GONE);
                mCardNumTv.setText(mBchMedCard.getMcid());
                btnChangeMedCardPwdOk.setVisibility(View.VISIBLE);
            } else {
                btnChangeMedCardPwdOk.setVisibility(View.GONE);
            }

            // The relation row appears only when a relation text is present.
            if (!TextUtils.isEmpty(mBchMedCard.patRelation)) {
                rlCardParentPatRelation.setVisibility(View.VISIBLE);
                tvCardParentPatRelation.setText(mBchMedCard.patRelation);
            } else {
                rlCardParentPatRelation.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onStartLoading() {

    }

    @Override
    public void onStopLoading() {

    }

    private void initView() {

    }

}
