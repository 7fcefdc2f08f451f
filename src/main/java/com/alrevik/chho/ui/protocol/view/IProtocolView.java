/*
 * View callbacks for the protocol screen: loading start and stop around the request, then display
 * of the returned article.
 */
package com.alrevik.chho.ui.protocol.view;

import cn.zq.mobile.common.appbase.view.IBaseView;

import com.alrevik.chho.common.bean.Article;

public interface IProtocolView extends IBaseView {

    /**
     * 开始请求注册协议
     */
    void onStartLoading();

    /**
     * 请求注册协议完毕
     */
    void onStopLoading();

    /**
     * *显示注册协议信息
     * @param article  服务器返回结果
     */
    void showRegProtocol(Article article);
}
