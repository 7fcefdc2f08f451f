package com.alrevik.chho.ui.pay.presenter;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.pay.view.ISelectPayView;

/**
 * Contract for the payment selection screen. Implementations report loading state, data and errors
 * back through ISelectPayView.
 */
public abstract class ASelectPayPresenter extends ABasePresenter<ISelectPayView> {
    /**
     * @param serviceOrderId  订单id
     * @param serviceId       服务Id
     */

    public abstract void loadPayTopInfo(String serviceOrderId, int serviceId);

    /**
     * @param outTradeNo 商户订单号
     * @param amount     金额
     */

    public abstract void applyUniWxpay(String outTradeNo, String amount);

    /**
     * @param outTradeNo 商户订单号
     * @param amount     金额
     */
    public abstract void ApplyUniAlipay(String outTradeNo, String amount);

    /**
     * @param outTradeNo 商户订单号
     * @param amount     金额
     */
    public abstract void ApplyBchUniAlipay(String outTradeNo, String amount);


    /**
     * @param orderId 订单ID
     * @param orderNo 订单号
     */
    public abstract void loadOrderInfoData(String orderId ,String orderNo);
}
