package com.alrevik.chho.ui.main.fragment.presenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.zq.mobile.common.log.CommonLog;
import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.chat.rongyun.MessageContentUtils;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.main.fragment.view.IMessagesLikeWeChatView;
import com.alrevik.chho.ui.session.entity.FtExtraBean;
import com.alrevik.chho.ui.session.entity.IndexRecentMessage;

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

public class SessionsPresenterLikeWeChatImpl extends ALikeWeChatSessionsPresenter {

    private ClientBaseActivity mActivity;
    private ClientApiService mClientApiService;
    private List<IndexRecentMessage> mRecentMessages = new ArrayList<>();

    private boolean isLoadingSessions = false;

    private int maxLoadRcTimes = 10;

    private static final String TAG = "SessionsPresenterImpl";

    public void onCreate(Bundle bundle) {
        mActivity = ((ClientBaseActivity) (mView.getActivity()));
        mClientApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }

    public void loadSessions() {
        String userId = CommonSharePreference.getUserId();
        if (userId.isEmpty()) return;
        if (isLoadingSessions) return;
        isLoadingSessions = true;
        Map<String, Object> params = new HashMap<>();
        params.put("userid", userId);
        mClientApiService.userRecentMessages(params)
                .compose(mActivity.bindToLifecycle())
                .compose(mActivity.setThread())
                .subscribe(new DefaultRxObserver<BasicResponse<List<IndexRecentMessage>>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        isLoadingSessions = false;
                    }

                    @Override
                    public void onComplete() {
                        isLoadingSessions = false;
                    }

                    @Override
                    public void onSuccess(BasicResponse<List<IndexRecentMessage>> basicResponse) {
                        List<IndexRecentMessage> indexRecentMessages = basicResponse.getData();
                        if (indexRecentMessages != null) {
                            mRecentMessages.clear();
                            mRecentMessages.addAll(indexRecentMessages);
                            Collections.sort(mRecentMessages, messageListSort);
                            // The IM rows take the unread count and last message of the local conversations.
                            bindLocalConvData(mRecentMessages);
                        }
                        onComplete();
                    }

                    @Override
                    public void onBadServer(BasicResponse<List<IndexRecentMessage>> basicResponse) {
                        super.onBadServer(basicResponse);
                        Log.e("-----onBadServer---", basicResponse.getMsg());
                        onComplete();
                    }
                });
    }


    @Override
    public synchronized void bindLocalConvData(final List<IndexRecentMessage> recentMessages) {
        if (recentMessages == null) return;
        RongIMClient.getInstance().getConversationList(
                new RongIMClient.ResultCallback<List<Conversation>>() {

                    @Override
                    public void onSuccess(List<Conversation> conversations) {
                        if (conversations == null) {
                            maxLoadRcTimes--;
                            if (maxLoadRcTimes > 0) {
                                CommonLog.i("bindLocalConvData--->>>  onSuccess null maxLoadRcTimes", String.valueOf(maxLoadRcTimes));
                                bindLocalConvData(recentMessages);
                            } else {
                                maxLoadRcTimes = 10;
                            }
                        } else {
                            maxLoadRcTimes = 10;
                            CommonLog.i("bindLocalConvData--->>>  onSuccess notnull maxLoadRcTimes", String.valueOf(maxLoadRcTimes));
                            for (Conversation conv : conversations) {
                                for (IndexRecentMessage recentMessage : recentMessages) {
                                    if (recentMessage.imParams == null
                                            || recentMessage.imParams.targetId == null
                                            || !conv.getTargetId().equals(recentMessage.imParams.targetId)) {
                                        continue;
                                    }

                                    MessageContent msgContent = conv.getLatestMessage();
                                    recentMessage.unreadNum = conv.getUnreadMessageCount();
                                    recentMessage.lastMsgLabel = MessageContentUtils.getContent(msgContent);
                                    conv.getSenderUserId();
                                    recentMessage.lastMsgTime = conv.getSentTime();
                                    break;
                                }
                            }
                            ((IMessagesLikeWeChatView) mView).onLocalConversationLoadedAll(recentMessages);
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        maxLoadRcTimes--;
                        CommonLog.i("bindLocalConvData--->>>  onError maxLoadRcTimes", String.valueOf(maxLoadRcTimes));
                        if (maxLoadRcTimes > 0) {
                            bindLocalConvData(recentMessages);
                        } else {
                            maxLoadRcTimes = 10;
                        }
                        ((IMessagesLikeWeChatView) mView).onLocalConversationLoadedAll(recentMessages);
                    }
                }, Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP);
    }

    private void removeDisableConversationAndRefresh(List<IndexRecentMessage> recentMessages) {
        if (mView != null) {
            List<IndexRecentMessage> removeList = new ArrayList<>();
            for (IndexRecentMessage item : recentMessages) {
                if (item.imParams == null
                        || item.imParams.sessionStatus != 2
                        || item.unreadNum > 0) continue;
                removeList.add(item);
            }

            if (!removeList.isEmpty()) {
                for (IndexRecentMessage item : removeList) {
                    if (recentMessages.contains(item)) {
                        recentMessages.remove(item);
                    }
                }
            }

            Collections.sort(recentMessages, messageListSort);
            ((IMessagesLikeWeChatView) mView).onLocalConversationLoadedAll(recentMessages);
        }
    }


    public void  removeConversation(final IndexRecentMessage indexRecentMessage, final int position) {
        if (indexRecentMessage == null) return;
        if (TextUtils.isEmpty(CommonSharePreference.getUserId())) return;
        if (indexRecentMessage.entityType == 1) {
            ctrlNoticeGroups(indexRecentMessage, 2, new DefaultRxObserver<BasicResponse>() {
                @Override
                public void onSubscribe(Disposable disposable) {
                    super.onSubscribe(disposable);
                }

                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onSuccess(BasicResponse basicResponse) {
                    onComplete();
                    mRecentMessages.remove(position);
                    ((IMessagesLikeWeChatView) mView).onListItemRemove(position);
                }

                @Override
                public void onBadServer(BasicResponse basicResponse) {
                    onComplete();
                    ToastUtils.show("操作失败");
                    super.onBadServer(basicResponse);
                }
            });
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("cliSource", String.valueOf(1));
            params.put("userid", CommonSharePreference.getUserId());
            params.put("sessionId", String.valueOf(indexRecentMessage.imParams.sessionId));
            final String targetId = indexRecentMessage.imParams.targetId;
            params.put("targetId", targetId);
            mClientApiService.deleteConversation(params)
                    .compose(mActivity.bindToLifecycle())
                    .compose(mActivity.setThread())
                    .subscribe(new DefaultRxObserver<BasicResponse>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            super.onSubscribe(disposable);
                            if (mView != null) {
                                ((IMessagesLikeWeChatView) mView).onStartLoading();
                            }
                        }

                        @Override
                        public void onComplete() {
                            if (mView != null) {
                                ((IMessagesLikeWeChatView) mView).onStopLoading();
                            }
                        }

                        @Override
                        public void onSuccess(BasicResponse basicResponse) {
                            onComplete();
                            Log.d("-----deleteConv------", basicResponse.toString());

                            Conversation.ConversationType conversationType = Conversation.ConversationType.GROUP;
                            if (indexRecentMessage.imParams.sessionType == 0) {
                                conversationType = Conversation.ConversationType.PRIVATE;
                            }

                            RongIM.getInstance().clearMessagesUnreadStatus(conversationType, targetId,
                                    new RongIMClient.ResultCallback<Boolean>() {
                                        @Override
                                        public void onSuccess(Boolean aBoolean) {
                                            CommonLog.i(TAG, "clearMessagesUnreadStatus:onSuccess:" + aBoolean);
                                        }

                                        @Override
                                        public void onError(RongIMClient.ErrorCode errorCode) {
                                            CommonLog.i(TAG, "clearMessagesUnreadStatus:onError:" + errorCode.getMessage());
                                        }
                                    }
                            );


                            RongIM.getInstance().removeConversation(conversationType, targetId,
                                    new RongIMClient.ResultCallback<Boolean>() {
                                        @Override
                                        public void onSuccess(Boolean aBoolean) {
                                            CommonLog.i(TAG, "removeConversation:onSuccess:" + aBoolean);
                                        }

                                        @Override
                                        public void onError(RongIMClient.ErrorCode errorCode) {
                                            CommonLog.i(TAG, "removeConversation:onError:" + errorCode.getMessage());
                                        }
                                    }
                            );

                            mRecentMessages.remove(position);
                            ((IMessagesLikeWeChatView) mView).onListItemRemove(position);
                        }

                        @Override
                        public void onBadServer(BasicResponse basicResponse) {
                            super.onBadServer(basicResponse);
                            onComplete();
                        }
                    });
        }
    }


    public void openConversation(final IndexRecentMessage indexRecentMessage) {
        if (indexRecentMessage == null) return;
        if (TextUtils.isEmpty(CommonSharePreference.getUserId())) return;
        if(TextUtils.isEmpty(indexRecentMessage.imParams.targetId)) return;
        Conversation.ConversationType conversationType = Conversation.ConversationType.GROUP;
        if (indexRecentMessage.imParams.sessionType == 0) {
            conversationType = Conversation.ConversationType.PRIVATE;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_IM_SESSION_ID", indexRecentMessage.imParams.sessionId);
        RongIM.getInstance().startConversation(mActivity, conversationType, indexRecentMessage.imParams.targetId, indexRecentMessage.title, bundle);
        RongIM.getInstance().clearMessagesUnreadStatus(conversationType, indexRecentMessage.imParams.targetId,
                new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        CommonLog.i(TAG, "clearMessagesUnreadStatus->onSuccess: " + aBoolean);
                        bindLocalConvData(mRecentMessages);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        CommonLog.i(TAG, "clearMessagesUnreadStatus->onError: " + errorCode);
                        indexRecentMessage.unreadNum = 0;
                        bindLocalConvData(mRecentMessages);
                    }
                }
        );
    }


    public void clearUnReadNum(final IndexRecentMessage indexRecentMessage, final int position) {
        if (indexRecentMessage == null) return;
        if (TextUtils.isEmpty(CommonSharePreference.getUserId())) return;
        if (indexRecentMessage.entityType == 1) {
            ctrlNoticeGroups(indexRecentMessage, 1, new DefaultRxObserver<BasicResponse>() {
                @Override
                public void onSubscribe(Disposable disposable) {
                    super.onSubscribe(disposable);
                }

                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onSuccess(BasicResponse basicResponse) {
                    onComplete();
                    Log.d("-----clear_notice------", basicResponse.toString());
                    mRecentMessages.get(position).unreadNum = 0;
                    ((IMessagesLikeWeChatView) mView).onListItemUpdate(position);
                }

                @Override
                public void onBadServer(BasicResponse basicResponse) {
                    onComplete();
                    ToastUtils.show("操作失败");
                    super.onBadServer(basicResponse);
                }
            });
        } else {

            if (TextUtils.isEmpty(indexRecentMessage.imParams.targetId)) return;
            Conversation.ConversationType conversationType = Conversation.ConversationType.GROUP;
            if (indexRecentMessage.imParams.sessionType == 0) {
                conversationType = Conversation.ConversationType.PRIVATE;
            }
            RongIM.getInstance().clearMessagesUnreadStatus(conversationType, indexRecentMessage.imParams.targetId,
                    new RongIMClient.ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            CommonLog.i(TAG, "clearMessagesUnreadStatus->onSuccess: " + aBoolean);
                            bindLocalConvData(mRecentMessages);
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            CommonLog.i(TAG, "clearMessagesUnreadStatus->onError: " + errorCode);
                            mRecentMessages.get(position).unreadNum = 0;
                            ((IMessagesLikeWeChatView) mView).onListItemUpdate(position);
                        }
                    }
            );
        }

    }

    private final int CTRL_TYPE_READ = 1;
    private final int CTRL_TYPE_DELETE = 2;

    private void ctrlNoticeGroups(IndexRecentMessage indexRecentMessage, int ctrlType, DefaultRxObserver<BasicResponse> observer) {
        if (indexRecentMessage.noticeGroupParams == null) return;
        String userId = CommonSharePreference.getUserId();

        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("userid", userId);
        requestMap.put("groupId", indexRecentMessage.noticeGroupParams.groupId);
        requestMap.put("ctrlType", ctrlType);

        mClientApiService.ctrlNoticeGroups(requestMap)
                .compose(mActivity.bindToLifecycle())
                .compose(mActivity.setThread())
                .subscribe(observer);
    }

    @Override
    public void newMessageReceived(Message message) {
        if (message == null) return;
        FtExtraBean ftExtraBean = FtExtraBean.decode(MessageContentUtils.getExtraBean(message.getContent()).getFtex());
        boolean needLoadSessions = true;
        if (ftExtraBean != null) {
            for (IndexRecentMessage item : mRecentMessages) {
                if (item.imParams.sessionId == ftExtraBean.sessionId) {
                    //会话存在
                    needLoadSessions = false;
                    break;
                }
            }
        } else {
            String targetId = message.getTargetId();
            for (IndexRecentMessage item : mRecentMessages) {
                if (targetId.equals(item.imParams.targetId)) {
                    //会话存在
                    needLoadSessions = false;
                    break;
                }
            }
        }

        if (needLoadSessions) {
            loadSessions();
        } else {
            bindLocalConvData(mRecentMessages);
        }
    }

    public Comparator<IndexRecentMessage> messageListSort = new Comparator<IndexRecentMessage>() {
        public int compare(IndexRecentMessage o1, IndexRecentMessage o2) {
            long escapeTime = o2.lastMsgTime - o1.lastMsgTime;
            if (escapeTime > 0) {
                return 1;
            } else if (escapeTime == 0) {
                return 0;
            } else {
                return -1;
            }
        }
    };
}
