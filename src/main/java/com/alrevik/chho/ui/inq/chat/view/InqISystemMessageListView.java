/*
 * Declares the callbacks for a system-notice list: delivery of the message bean, and success of
 * marking notices read or removing them.
 */
package com.alrevik.chho.ui.inq.chat.view;

import cn.zq.mobile.common.appbase.view.IBaseView;

import com.alrevik.chho.ui.inq.chat.bean.InqSystemMessageBean;

public interface InqISystemMessageListView extends IBaseView {

    void setSystemMessageList(InqSystemMessageBean messageBean);
    void readNoticeSuccess();
    void removeNoticeSuccess();
}
