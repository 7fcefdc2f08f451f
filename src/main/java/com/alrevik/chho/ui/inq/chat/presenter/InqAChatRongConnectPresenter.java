/*
 * Abstract presenter bound to InqIChatRongConnectView that declares a token request and a
 * connection load for a subclass to implement.
 */
package com.alrevik.chho.ui.inq.chat.presenter;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.inq.chat.view.InqIChatRongConnectView;

public abstract class InqAChatRongConnectPresenter extends ABasePresenter<InqIChatRongConnectView> {


    public abstract void getUserRCToken();

    public abstract void loadRongConnect();


}
