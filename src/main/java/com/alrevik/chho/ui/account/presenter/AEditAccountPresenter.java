/*
 * Declares the edit-account presenter contract for IEditAccountView: changing the nickname and
 * fetching avatar upload credentials.
 */
package com.alrevik.chho.ui.account.presenter;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.account.view.IEditAccountView;

public abstract class AEditAccountPresenter extends ABasePresenter<IEditAccountView> {

    public abstract void setNickname (String nickname);

    public abstract void getAvatarQiniuToken ( );

}
