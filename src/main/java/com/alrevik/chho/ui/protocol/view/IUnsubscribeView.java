package com.alrevik.chho.ui.protocol.view;

import cn.zq.mobile.common.appbase.view.IBaseView;
import cn.zq.mobile.common.retrofit.bean.BasicResponse;

/**
 * Describe: 账号注销View
 */
public interface IUnsubscribeView extends IBaseView {

    /**
     * 开始请求用户账号注销
     */
    void onStartLoading();

    /**
     * 用户账号注销完毕
     */
    void onStopLoading();

    /**
     * 用户账号注销请求失败
     * @param response 服务器返回结果
     */
    void logoffFail(BasicResponse response);

    /**
     * 用户账号注销请求成功
     */
    void logoffSuccess();
}
