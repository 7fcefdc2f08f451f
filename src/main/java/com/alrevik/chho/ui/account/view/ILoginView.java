/*
 * Callbacks for the login screen: success delivers the user info with its token, failure delivers
 * the raw response, and an image-code result and loading signals complete it.
 */
package com.alrevik.chho.ui.account.view;

import cn.zq.mobile.common.appbase.view.IBaseView;
import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.bean.UserInfo;

import com.alrevik.chho.ui.account.bean.LoginImageCodeBean;

/**
 * 账号模块
 *
 */
public interface ILoginView extends IBaseView {

    void loginSuccess(UserInfo userInfo, String token);

    void loginFail(BasicResponse<UserInfo> userInfoBean);

    void setLoginImageCodeBeanSuccess(LoginImageCodeBean loginImageCodeBean);

    void onStartLoading();

    void onStopLoading();
}
