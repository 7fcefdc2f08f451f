package com.eldaza.android.payLib.callback;

import com.eldaza.android.payLib.alipay.PayResult;

/**
 * 支付宝支付回调
 *
 */
public interface AliPayListener {
    /**
     * 支付宝支付结果回调
     *
     * @param resultInfo
     */
    void onResult(PayResult resultInfo);

    /**
     * 支付宝支付错误
     */
    void onError(String error);

}
