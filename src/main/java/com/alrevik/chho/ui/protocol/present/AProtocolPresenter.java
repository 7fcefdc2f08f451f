/*
 * Presenter contract for the protocol screen: subclasses load the registration protocol article by
 * article code and hospital id.
 */
package com.alrevik.chho.ui.protocol.present;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.protocol.view.IProtocolView;

public abstract class AProtocolPresenter extends ABasePresenter<IProtocolView> {

    /**
     * 获取注册协议
     */
    public abstract void getRegProtocol(String articalCode,int hospId);
}
