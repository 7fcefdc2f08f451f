/*
 * Drives the messages tab. It fetches the recent-session list from the server, then merges in
 * RongIM's local private and group conversations (unread count, latest message text, send time).
 * It hides closed sessions that have no unread messages, sorts the rest and passes them to the
 * view. It also loads notice groups, deletes a conversation on the server and then in RongIM,
 * opens a conversation, and reacts to incoming messages. onCreate must run first to set the
 * activity and API service. mRecentMessages caches the last server list. Open, remove and
 * new-message handling rebind against that cache instead of refetching, and an incoming message
 * triggers a full reload only when it matches no cached session.
 */
package com.alrevik.chho.ui.main.fragment.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import cn.zq.mobile.common.log.CommonLog;
import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.chat.rongyun.MessageContentUtils;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.main.fragment.view.IMessagesView;
import com.alrevik.chho.ui.session.NoticeGroup;
import com.alrevik.chho.ui.session.entity.FtExtraBean;
import com.alrevik.chho.ui.session.entity.RecentMessage;

import io.reactivex.disposables.Disposable;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息tab presenter
 */
public class SessionsPresenterImpl extends ASessionsPresenter {
    /**
     * Log tag for the RongIM callback messages in this class.
     */
    private static final String TAG = "SessionsPresenterImpl";

    private ClientBaseActivity mActivity;

    private ClientApiService mClientApiService;

    /**
     * Cache of the last successful server session list. It holds the same RecentMessage objects
     * that the first bind works on, so field updates made while binding show in it. Removals made
     * while filtering that first bind do not.
     */
    private List<RecentMessage> mRecentMessages = new ArrayList<>();

    /**
     * Notice groups kept after filtering by groupId; the same list instance is handed to the view
     * on every load.
     */
    private List<NoticeGroup> mNoticeGroupList = new ArrayList<>();


    /**
     * True while a sessions request is in flight; cleared by onComplete, which both onSuccess and
     * onBadServer call.
     */
    private boolean isLoadingSessions = false;
    /**
     * Retry budget for reading RongIM's conversation list. It is decremented on a null result or
     * an error and reset to 10 on a usable result or once it is used up.
     */
    private int maxLoadRcTimes = 10;

    private boolean isLoadingNoticeGroup = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mActivity = (ClientBaseActivity) mView.getActivity();
        mClientApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }

    @Override
    public void loadSessions() {
        String userID = CommonSharePreference.getUserId();
        // An empty stored user id means no logged-in user, so nothing is requested.
        if (userID.isEmpty()) {
            return;
        }

        // Drops overlapping calls, such as new messages arriving while a load is running.
        if (isLoadingSessions) {
            return;
        }
        isLoadingSessions = true;
        Map<String, String> map = new HashMap<>();
        map.put("userId", userID);

        mClientApiService.userRecentMessagesOld(map)
                .compose(mActivity.bindToLifecycle())
                .compose(mActivity.setThread())
                .subscribe(new DefaultRxObserver<BasicResponse<List<RecentMessage>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onComplete() {
                        // Only clears the in-flight flag; session loads show no loading indicator.
                        isLoadingSessions = false;
                    }

                    @Override
                    public void onSuccess(BasicResponse<List<RecentMessage>> response) {
                        // Clears the flag before binding, so a new load can start while RongIM is
                        // still being queried.
                        onComplete();
                        List<RecentMessage> messages = response.getData();
                        if(messages!=null){
                            //缓冲会话
                            mRecentMessages.clear();
                            // The cache keeps the server order; the sort below applies only to the
                            // response list.
                            mRecentMessages.addAll(messages);

                            Collections.sort(messages, messageListSort);
                            // An empty list goes straight to the view without querying RongIM.
                            if(!messages.isEmpty()){
                                bindLocalConvData(messages);
                            }else{
                                ((IMessagesView) mView).onLocalConversationLoadedAll(messages);
                            }
                        }

                    }

                    @Override
                    public void onBadServer(BasicResponse<List<RecentMessage>> basicResponse) {
                        super.onBadServer(basicResponse);
                        this.onComplete();

                    }
                });

    }

    /**
     * Pinned state first, from higher top to lower, then newest lastMsgTime first. Example: a (top
     * 1, time 100) and b (top 0, time 500) give 0 - 1 = -1, so a comes first. With equal top and
     * times 100 and 500, Long.compare(500, 100) = 1, so the newer one comes first.
     */
    public Comparator<RecentMessage> messageListSort = new Comparator<RecentMessage>() {
        @Override
        public int compare(RecentMessage lm, RecentMessage rm) {
            if (rm.top == lm.top) {
                return Long.compare(rm.lastMsgTime, lm.lastMsgTime);
            }
            return rm.top - lm.top;//降序
        }
    };

    /**
     * Asks RongIM for private and group conversations, and does the merging in the callback.
     */
    @Override
    public synchronized void bindLocalConvData(final List<RecentMessage> recentMessagesList) {
        if (recentMessagesList == null) {
            return;
        }

        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversationList) {
                // A null list is treated as not ready and retried. Starting from 10, the first
                // nine null results each retry. The tenth drops the counter to 0, resets it, and
                // publishes the list without local data.
                if(conversationList==null){
                    maxLoadRcTimes--;
                    if(maxLoadRcTimes>0){
                        CommonLog.i("bindLocalConvData--->>>  onSuccess null maxLoadRcTimes", String.valueOf(maxLoadRcTimes));
                        bindLocalConvData(recentMessagesList);
                        return;
                    }else{
                        maxLoadRcTimes = 10;
                        removeDisableConversationAndRefresh(recentMessagesList);
                    }
                }else{
                    // A usable list restores the full retry budget.
                    maxLoadRcTimes = 10;//恢复次数
                    CommonLog.i("bindLocalConvData--->>>  onSuccess notnull maxLoadRcTimes", String.valueOf(maxLoadRcTimes));
                    for (Conversation conv : conversationList) {
                        //遍历比较
                        for (RecentMessage rem : recentMessagesList) {
                            // Matches by target id; only the first session with that id is updated
                            // for each conversation.
                            if (conv.getTargetId().equals(rem.targetId)) {
                                MessageContent latestMessage = conv.getLatestMessage();
                                // Local RongIM values replace the server's unread count,
                                // last-message label and time.
                                rem.unreadNum = conv.getUnreadMessageCount();
                                rem.lastMsgLabel = MessageContentUtils.getContent(latestMessage);
                                conv.getSenderUserId();
                                rem.lastMsgTime = conv.getSentTime();
                                break;
                            }
                        }
                    }
                    removeDisableConversationAndRefresh(recentMessagesList);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // Each error both retries while budget remains and publishes the current data, so
                // the view can be refreshed once per failed attempt.
                maxLoadRcTimes--;
                CommonLog.i("bindLocalConvData--->>>  onError maxLoadRcTimes", String.valueOf(maxLoadRcTimes));
                if(maxLoadRcTimes>0){
                    bindLocalConvData(recentMessagesList);
                }else{
                    maxLoadRcTimes = 10;
                }
                removeDisableConversationAndRefresh(recentMessagesList);
            }

        }, Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP);
    }

    /**
     * 去除 sessionStatus == 2 且 没有未读消息的会话
     * session 列表优化
     */
    private void removeDisableConversationAndRefresh(List<RecentMessage> recentMessagesList) {
        // Without a view, nothing is filtered or published.
        if (null == mView) {
            return;
        }
        // Matches are collected first and removed afterwards, so the list is not changed while it
        // is being iterated.
        List<RecentMessage> rmRecentMessages = new ArrayList<>();
        for (RecentMessage rm : recentMessagesList) {
            // A session with status 2 stays visible while it still has unread messages.
            if (2 == rm.sessionStatus && rm.unreadNum <= 0) {
                rmRecentMessages.add(rm);
            }
        }
        if (!rmRecentMessages.isEmpty()) {
            for (RecentMessage rrm : rmRecentMessages) {
                if (recentMessagesList.contains(rrm)) {
                    recentMessagesList.remove(rrm);
                }
            }
        }
        // Sorts again, because local send times may have changed the order.
        Collections.sort(recentMessagesList, messageListSort);
        ((IMessagesView) mView).onLocalConversationLoadedAll(recentMessagesList);
    }

    @Override
    public void removeConversation(final RecentMessage recentMessage) {
        if (recentMessage == null) {
            return;
        }
        if(TextUtils.isEmpty(CommonSharePreference.getUserId())){
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        // The client source is sent as "1".
        map.put("cliSource", String.valueOf(1));
        map.put("userid", CommonSharePreference.getUserId());
        map.put("sessionId", String.valueOf(recentMessage.sessionId));
        final String targetId = recentMessage.targetId;
        map.put("targetId", targetId);
        mClientApiService.deleteConversation(map)
                .compose(mActivity.bindToLifecycle())
                .compose(mActivity.setThread())
                .subscribe(new DefaultRxObserver<BasicResponse>() {
                    @Override
                    public void onComplete() {
                        if(null != mView){
                            ((IMessagesView)mView).onStopLoading();
                        }

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if(null != mView){
                            ((IMessagesView)mView).onStartLoading();
                        }
                    }

                    @Override
                    public void onSuccess(BasicResponse basicResponse) {
                        this.onComplete();
                        Conversation.ConversationType type;
                        // sessionType 0 maps to a private conversation, and any other value to a
                        // group.
                        if(recentMessage.sessionType==0){
                            type = Conversation.ConversationType.PRIVATE;
                        }else{
                            type = Conversation.ConversationType.GROUP;
                        }

                        //清除未读消息
                        RongIM.getInstance().clearMessagesUnreadStatus(type, targetId, new RongIMClient.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                CommonLog.i(TAG, "clearMessagesUnreadStatus:onSuccess:" + aBoolean);
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                CommonLog.i(TAG, "clearMessagesUnreadStatus:onError:" + errorCode.getMessage());

                            }
                        });
                        //清除会话记录
                        RongIM.getInstance().removeConversation(type, targetId, new RongIMClient.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                CommonLog.i(TAG, "removeConversation:onSuccess:" + aBoolean);

                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                CommonLog.i(TAG, "removeConversation:onError:" + errorCode.getMessage());

                            }
                        });

                        // The conversation is dropped from the cache and the rest are rebound. A
                        // session that is not cached leaves the view unchanged.
                        if (mRecentMessages.contains(recentMessage)) {
                            mRecentMessages.remove(recentMessage);
                            bindLocalConvData(mRecentMessages);
                        }


                    }

                    @Override
                    public void onBadServer(BasicResponse basicResponse) {
                        super.onBadServer(basicResponse);
                        this.onComplete();
                    }
                });
    }

    @Override
    public void openConversation(final RecentMessage recentMessage){
        if(recentMessage==null){
            return;
        }
        if(TextUtils.isEmpty(CommonSharePreference.getUserId())){
            return;
        }
        // Without a target id, RongIM cannot address the conversation, so nothing happens.
        if(TextUtils.isEmpty(recentMessage.targetId)){
            return;
        }

        Conversation.ConversationType type;
        if(recentMessage.sessionType==0){
            type = Conversation.ConversationType.PRIVATE;
        }else{
            type = Conversation.ConversationType.GROUP;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_IM_SESSION_ID", recentMessage.sessionId);

        RongIM.getInstance().startConversation(mActivity, type, recentMessage.targetId, recentMessage.sessionTitle, bundle);

        RongIM.getInstance().clearMessagesUnreadStatus(type, recentMessage.targetId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                CommonLog.i(TAG, "clearMessagesUnreadStatus->onSuccess: "+aBoolean);
                // Rebinds the cache so the cleared unread count reaches the list.
                bindLocalConvData(mRecentMessages);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                CommonLog.i(TAG, "clearMessagesUnreadStatus->onError: "+errorCode);
                // Zeroes the count locally on failure. The rebind can still overwrite it with
                // RongIM's count when the conversation is found locally.
                recentMessage.unreadNum = 0;
                bindLocalConvData(mRecentMessages);
            }
        });
    }

    @Override
    public void newMessageReceived(Message message) {
        if(message==null){
            return;
        }
        boolean hasSession = false;
        // Identifies the session from the message's extra "ftex" payload when it decodes, and
        // falls back to the target id when it does not.
        FtExtraBean ftExtraBean = FtExtraBean.decode(MessageContentUtils.getExtraBean(message.getContent()).getFtex());
        if(ftExtraBean!=null){
            for (RecentMessage rm : mRecentMessages) {
                if(ftExtraBean.sessionId==rm.sessionId){
                    hasSession = true;
                    break;
                }
            }
        }else{
            String targetId = message.getTargetId();
            //没有缓冲ftExtraBean对象的
            for (RecentMessage rm : mRecentMessages) {
                if(targetId.equals(rm.targetId)){
                    hasSession = true;
                    break;
                }
            }
        }
        // A known session only needs its local data refreshed; an unknown one needs the server
        // list, which loadSessions skips if a load is already running.
        if(hasSession){
            //更新缓存数据
            bindLocalConvData(mRecentMessages);
        }else{
            //如果没有更新远端数据
            loadSessions();
        }
    }


    @Override
    public void loadNoticeGroup() {
        String userID = CommonSharePreference.getUserId();
        if (userID.isEmpty()) {
            return;
        }

        // Same in-flight guard as for sessions, with its own flag.
        if (isLoadingNoticeGroup) {
            return;
        }
        isLoadingNoticeGroup = true;
        Map<String, String> map = new HashMap<>();
        map.put("userid", userID);
        mClientApiService.noticeGroup(map)
                .compose(mActivity.bindToLifecycle())
                .compose(mActivity.setThread())
                .subscribe(new DefaultRxObserver<BasicResponse<List<NoticeGroup>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onComplete() {
                        // Only clears the in-flight flag; notice-group loads show no loading
                        // indicator.
                        isLoadingNoticeGroup = false;
                    }

                    @Override
                    public void onSuccess(BasicResponse<List<NoticeGroup>> response) {
                        onComplete();
                        List<NoticeGroup> mNoticeList = response.getData();
                        if (null != mNoticeList) {
                            // Refills the shared list in server order, keeping only groups with id
                            // 4 or -1. For example, ids [1, 4, -1, 7] become [4, -1].
                            mNoticeGroupList.clear();
                            for(int i=0;i<mNoticeList.size();i++){
                                if(4 == mNoticeList.get(i).groupId){
                                    mNoticeGroupList.add(mNoticeList.get(i));
                                }else if(-1 == mNoticeList.get(i).groupId){
                                    mNoticeGroupList.add(mNoticeList.get(i));
                                }
                            }
                            ((IMessagesView) mView).onNoticeGroupLoaded(mNoticeGroupList);
                        }

                    }

                    @Override
                    public void onBadServer(BasicResponse<List<NoticeGroup>> basicResponse) {
                        super.onBadServer(basicResponse);
                        // Clears the in-flight flag when the server reports a failure, so the next
                        // call can request again.
                        onComplete();
                    }
                });

    }

}
