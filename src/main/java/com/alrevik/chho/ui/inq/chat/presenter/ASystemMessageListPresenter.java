package com.alrevik.chho.ui.inq.chat.presenter;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.inq.chat.view.InqISystemMessageListView;

/**
 * Read and remove both send the message's status along with its id, so callers need the current
 * status value at hand.
 */
public abstract class ASystemMessageListPresenter extends ABasePresenter<InqISystemMessageListView> {
    /**
     * 阅读信息
     *
     * @param id     消息ID
     * @param status 阅读状态
     */
    public abstract void readNotice(int id, int status);

    /**
     * 删除消息通知
     *
     * @param id     消息ID
     * @param status 阅读状态类型
     */
    public abstract void removeNotice(int id, int status);

    /**
     * 获取消息通知列表
     */
    public abstract void getMessageList();

    public abstract void noticeGroup();

}
