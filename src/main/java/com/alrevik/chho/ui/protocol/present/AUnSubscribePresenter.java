/*
 * Presenter contract for the account-cancellation screen: subclasses implement logoff to cancel
 * the current user's account.
 */
package com.alrevik.chho.ui.protocol.present;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.protocol.view.IUnsubscribeView;

public abstract class AUnSubscribePresenter extends ABasePresenter<IUnsubscribeView> {

    /**
     * 注销用户账号
     */
    public abstract void logoff();
}
