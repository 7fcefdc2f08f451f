/*
 * Declares the confirm-screen presenter contract: load a user's medical cards for a hospital, ask
 * whether pay options apply, and submit either a same-day or an appointment registration.
 */
package com.alrevik.chho.ui.registration.source.present;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.registration.source.view.IRegSourceConfirmView;

public abstract class ARegSourceComfirmPresenter extends ABasePresenter<IRegSourceConfirmView> {

    /**
     * 获取用户就诊人
     *
     * @param hospId 医院ID
     */
    public abstract void queryMedCards(int hospId);

    /**
     * 当日号提交挂号
     */
    public abstract void putSpotReg(String regToken, int medCardId, int miBind);


    /**
     * 获取 是否支持三方支付
     */
    public abstract void getUserPayTypeOption(String regToken, int regType, int medCardId);

    /**
     * 预约提交挂号
     */
    public abstract void lockAptReg(String regToken, int medCardId, int miBind, int userPayType);
}
