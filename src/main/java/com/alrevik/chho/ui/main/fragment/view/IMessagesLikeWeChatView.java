/*
 * Declares callbacks for a recent-messages list: loading start and stop, the session list, the
 * full list of local conversations, and single-row removal or update by list position.
 */
package com.alrevik.chho.ui.main.fragment.view;

import cn.zq.mobile.common.appbase.view.IBaseView;

import com.alrevik.chho.ui.session.entity.IndexRecentMessage;

import java.util.List;

public interface IMessagesLikeWeChatView extends IBaseView{

    void onSessionLoaded(List<IndexRecentMessage> sessions);

    void onStartLoading();

    void onStopLoading();

    void onLocalConversationLoadedAll(List<IndexRecentMessage> conversations);

    void onListItemRemove(int pos);

    void onListItemUpdate(int pos);

}
