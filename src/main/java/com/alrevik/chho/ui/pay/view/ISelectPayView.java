/*
 * Contract a pay-selection screen implements so a presenter can show or hide its loading state and
 * hand it order details, header information and either of two kinds of payment parameters.
 */
package com.alrevik.chho.ui.pay.view;

import cn.zq.mobile.common.appbase.view.IBaseView;

import com.eldaza.android.payLib.param.AliPayParams;
import com.eldaza.android.payLib.param.WxPayParams;
import com.alrevik.chho.ui.inq.order.bean.InqOrderInfoBean;
import com.alrevik.chho.ui.pay.bean.PayTopInfoBean;

public interface ISelectPayView extends IBaseView {
    void onStartLoading();

    void onStopLoading();

    void setOrderInfoSuccess(InqOrderInfoBean orderInfoBean);

    void setWXData(WxPayParams wxPayParams);

    void setAlipayData(AliPayParams aliPayParams);

    void setPayTopBean(PayTopInfoBean payTopInfoBean);
}
