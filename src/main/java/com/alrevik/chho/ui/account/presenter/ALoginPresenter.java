/*
 * Declares the login presenter contract for ILoginView: fetching an image-code token, then logging
 * in with phone, password and that code.
 */
package com.alrevik.chho.ui.account.presenter;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.account.view.ILoginView;

/**
 * @description 登录功能P层
 */
public abstract class ALoginPresenter extends ABasePresenter<ILoginView> {

    public abstract void login (String phone, String password, String loginToken, String imageCode);

    public abstract void getLoginToken ( );
}
