/*
 * View callbacks for loading start and stop and for delivering loaded WxPayParams for payment.
 */
package com.alrevik.chho.ui.recharge.view;

import cn.zq.mobile.common.appbase.view.IBaseView;

import com.eldaza.android.payLib.param.WxPayParams;

public interface IRechargePayView extends IBaseView {

    void onStartLoading();

    void onStopLoading();

    void onUnipayLoaded(WxPayParams params);

}
