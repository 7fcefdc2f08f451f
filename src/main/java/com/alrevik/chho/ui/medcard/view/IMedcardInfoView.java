/*
 * Callbacks for a card detail screen: loading toggles, unbind results, a loaded card, and
 * card-creation update results.
 */
package com.alrevik.chho.ui.medcard.view;

import cn.zq.mobile.common.appbase.view.IBaseView;

import com.alrevik.chho.ui.medcard.bean.BchMedCard;

/**
 * 卡详情View
 */
public interface IMedcardInfoView extends IBaseView {

    void onStartLoading();

    void onStopLoading();

    void unbindCardSuccess();

    void unbindCardFail(String msg);

    void queryUserMedCardsSucc(BchMedCard bchMedCard);

    void updateCreateCardInfoSucc();

    void updateCreateCardInfoFail(String msg);
}
