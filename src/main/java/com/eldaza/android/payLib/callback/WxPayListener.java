package com.eldaza.android.payLib.callback;

/**
 * 微信支付回调
 *
 */
public interface WxPayListener {

    /**
     * 微信支付，吊起支付界面成功
     */
    void onSuccess();

    /**
     * 微信支付，吊起支付失败
     */
    void onError(String error);
}
