/*
 * Callbacks for a sign-up screen step: check success or failure, an image-code result, and loading
 * start and stop signals.
 */
package com.alrevik.chho.ui.account.view;

import cn.zq.mobile.common.appbase.view.IBaseView;

import com.alrevik.chho.ui.account.bean.LoginImageCodeBean;

/**
 * 账号模块
 *
 */
public interface ISignUpFtView extends IBaseView {

    void setCheckSuccess();

    void setCheckFail();

    void setSignImageCodeBeanSuccess(LoginImageCodeBean signImageCodeBean);

    void onStartLoading();

    void onStopLoading();
}
