/*
 * Declares the four requests behind the card-password screen for an IEditMedcardPwdView: changing
 * the password with the old one, requesting an SMS token by phone, resetting with an SMS token,
 * and fetching prompt text by article code.
 */
package com.alrevik.chho.ui.medcard.presenter;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.medcard.view.IEditMedcardPwdView;

/**
 * 修改就诊卡密码
 *
 */
public abstract class AEditMedCardPwdPresenter extends ABasePresenter<IEditMedcardPwdView> {

    public abstract void changeCardPwd(String userId, String medCardId, String oldPassrod, String password);

    public abstract void getResetMedcardSmsToken(String phone);

    public abstract void resetCardPassword(String userId, String medCardId, String newPwd,String smsToken);

    public abstract void getPromptContent(String articalCode,String hospId,String userid,String optionFields);
}
