/*
 * Declares the card-detail requests for an IMedcardInfoView: loading one card's details, updating
 * its creation info and unbinding it.
 */
package com.alrevik.chho.ui.medcard.presenter;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.medcard.view.IMedcardInfoView;

/**
 * 获取就诊卡详情。
 *
 */
public abstract class AMedCardInfoPresenter extends ABasePresenter<IMedcardInfoView> {

    public abstract void queryUserMedCards(String userId, String medCardId);

    public abstract void updateCreateCardInfo(String userId, String medCardId);

    public abstract void unbindCard(String medCardId);

}
