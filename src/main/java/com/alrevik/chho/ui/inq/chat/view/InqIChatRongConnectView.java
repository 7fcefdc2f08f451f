/*
 * Declares the callbacks that receive the connection info object and the token used to connect to
 * the RongCloud messaging service.
 */
package com.alrevik.chho.ui.inq.chat.view;

import cn.zq.mobile.common.appbase.view.IBaseView;
import cn.zq.mobile.common.retrofit.bean.RongToken;

import com.alrevik.chho.ui.main.bean.RongConnect;

public interface InqIChatRongConnectView extends IBaseView {

    /**
     * 获取融云连接矿口
     * @param connect  矿口标识
     */
    void setRongConnect(RongConnect connect);

    void setRongToken(RongToken rongToken);

}
