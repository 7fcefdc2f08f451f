/*
 * Declares callbacks for a messages screen: loading start and stop, the session list, the full
 * list of local conversations, and loaded notice groups.
 */
package com.alrevik.chho.ui.main.fragment.view;

import cn.zq.mobile.common.appbase.view.IBaseView;

import com.alrevik.chho.ui.session.NoticeGroup;
import com.alrevik.chho.ui.session.entity.RecentMessage;

import java.util.List;

public interface IMessagesView extends IBaseView{

    void onSessionLoaded(List<RecentMessage> sessions);

    void onStartLoading();

    void onStopLoading();

    void onLocalConversationLoadedAll(List<RecentMessage> conversations);

    void onNoticeGroupLoaded(List<NoticeGroup> noticeGroupList);

}
