/*
 * Declares the presenter contract for ISignUpFtView: requesting an image verification code for a
 * phone, then checking the entered code.
 */
package com.alrevik.chho.ui.account.presenter;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.account.view.ISignUpFtView;

public abstract class ASignUpFtPresenter extends ABasePresenter<ISignUpFtView> {

    public abstract void getSmsSendImgToken(String phone, boolean isHome);

    public abstract void checkImgToken(String phone, String code);

}
