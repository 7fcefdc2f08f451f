/*
 * Declares callbacks for a sessions screen: loading start and stop, plus the session list and the
 * full list of local conversations.
 */
package com.alrevik.chho.ui.main.fragment.view;

import cn.zq.mobile.common.appbase.view.IBaseView;

import com.alrevik.chho.ui.session.entity.RecentMessage;

import java.util.List;

public interface ISessionsView extends IBaseView{

    void onSessionLoaded(List<RecentMessage> sessions);

    void onStartLoading();

    void onStopLoading();

    void onLocalConversationLoadedAll(List<RecentMessage> conversations);
}
