/*
 * View callbacks for loading start and stop and for delivering a loaded card balance.
 */
package com.alrevik.chho.ui.recharge.view;

import cn.zq.mobile.common.appbase.view.IBaseView;

import com.alrevik.chho.ui.recharge.entity.CardBalance;

public interface IReChargeSelectView extends IBaseView {

    void onStartLoading();

    void onStopLoading();

    void onCardBalanceLoaded(CardBalance datas);
}
