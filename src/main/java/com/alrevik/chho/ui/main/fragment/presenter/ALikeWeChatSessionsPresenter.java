/*
 * Presenter contract for the IMessagesLikeWeChatView conversation list of IndexRecentMessage
 * entries: loading sessions, binding fresh results to the local list, opening and removing
 * entries, clearing unread counts, and reacting to incoming Rong IM messages.
 */
package com.alrevik.chho.ui.main.fragment.presenter;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.main.fragment.view.IMessagesLikeWeChatView;
import com.alrevik.chho.ui.session.entity.IndexRecentMessage;

import io.rong.imlib.model.Message;

import java.util.List;

public abstract class ALikeWeChatSessionsPresenter extends ABasePresenter<IMessagesLikeWeChatView> {

    public abstract void loadSessions();

    /**
     * 将最新会话结果绑定到本地对话列表数据
     *
     * @param conversationList
     */
    public abstract void bindLocalConvData(List<IndexRecentMessage> conversationList);

    public abstract void openConversation(IndexRecentMessage conv);

    public abstract void removeConversation(IndexRecentMessage conv, int position);

    public abstract void clearUnReadNum(IndexRecentMessage conv, int position);

    public abstract void newMessageReceived(Message message);

}
