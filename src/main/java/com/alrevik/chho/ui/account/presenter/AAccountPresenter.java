/*
 * Declares the account presenter contract for IAccountView: requesting sign-up and reset SMS
 * tokens with an image code, registering, then getting a reset token and resetting the password.
 */
package com.alrevik.chho.ui.account.presenter;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.account.view.IAccountView;

public abstract class AAccountPresenter extends ABasePresenter<IAccountView> {

    public abstract void getSignUpSmToken(String phone, String key, String code);

    public abstract void signUp(String phone, String authCode, String password);

    public abstract void getResetPwdSMSToken(String phone, String key, String code);

    public abstract void getResetPwdToken(String phone, String authCode);

    public abstract void resetPwd(String phone, String token, String pwd);
}
