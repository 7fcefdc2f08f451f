/*
 * Presenter contract for the IMessagesView conversation list of RecentMessage entries: loading and
 * binding sessions, opening and removing conversations, loading a notice group, and reacting to
 * incoming Rong IM messages. Unlike the IndexRecentMessage variant, removal takes no list position
 * and there is no unread-count clearing.
 */
package com.alrevik.chho.ui.main.fragment.presenter;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.main.fragment.view.IMessagesView;
import com.alrevik.chho.ui.session.entity.RecentMessage;

import io.rong.imlib.model.Message;

import java.util.List;

public abstract class ASessionsPresenter extends ABasePresenter<IMessagesView> {

    public abstract void loadSessions();

    /**
     * 将最新会话结果绑定到本地对话列表数据
     *
     * @param conversationList
     */
    public abstract void bindLocalConvData(List<RecentMessage> conversationList);

    public abstract void openConversation(RecentMessage conv);

    /**
     * 获取通知通知群
     */
    public abstract void loadNoticeGroup();

    public abstract void removeConversation(RecentMessage conv);

    public abstract void newMessageReceived(Message message);

}
