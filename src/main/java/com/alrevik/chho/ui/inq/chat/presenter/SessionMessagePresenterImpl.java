/*
 * Presenter for a RongIM chat session that ties IM messages to session info fetched from the
 * server. checkAndInitIntent reads the target id from the launch URI and the session id from the
 * extras. onCreate then gets the API service and host activity and registers RongIM connect, send
 * and receive listeners. loadSessionChatInfo stores the fetched UserSessionChatInfo, which the
 * send listener needs to attach extra data to outgoing messages. The receive listener re-runs that
 * load for certain incoming messages. onDestroy removes both message listeners, and the other
 * methods fetch service and card data around loading indicators.
 */
package com.alrevik.chho.ui.inq.chat.presenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.zq.mobile.common.log.CommonLog;
import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.google.gson.Gson;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.chat.bean.ChatExtraInfo;
import com.alrevik.chho.chat.bean.V2Bean;
import com.alrevik.chho.chat.rongyun.MessageContentUtils;
import com.alrevik.chho.chat.rongyun.MessageUtils;
import com.alrevik.chho.chat.rongyun.customerMessage.MessageExtraBean;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.inq.apply.bean.UserMedCardInfo;
import com.alrevik.chho.ui.inq.chat.view.ISessionMessageView;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.InqDoctorServicePackageBean;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.InqServiceEnableBean;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.InqServicesBean;
import com.alrevik.chho.ui.main.fragment.RongConnectHelper;
import com.alrevik.chho.ui.session.UserSessionChatInfo;
import com.alrevik.chho.ui.session.entity.FtExtraBean;

import io.reactivex.disposables.Disposable;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SessionMessagePresenterImpl extends ASessionMessagePresenter {


    /**
     * Log tag for the connection callbacks.
     */
    private static final String CONTAG = "ASessionMessagePresenter";
    private ClientBaseActivity mClientBaseActivity;

    private ClientApiService mClientApiService;

    /**
     * Chat target taken from the launch URI's targetId query parameter; if it is null or empty,
     * loadSessionChatInfo does nothing.
     */
    private String mTargetId;

    /**
     * Server session id from the KEY_IM_SESSION_ID extra; it stays 0 when absent, and 0 blocks
     * loadSessionChatInfo. The same value is also written into the extra data of outgoing
     * messages.
     */
    private int mImSessionId;

    /**
     * Latest successful session info, written only by loadSessionChatInfo and read by the send
     * listener, which returns null instead of the message while this is still null.
     */
    private UserSessionChatInfo mUserSessionChatInfo;


    @Override
    public boolean checkAndInitIntent(Intent intent) {
        // Without an intent nothing is read and the check fails.
        if (intent == null) {
            return false;
        }

        // The intent is expected to carry a data URI; a missing targetId parameter leaves
        // mTargetId null.
        Uri uri = intent.getData();
        String targetId = uri.getQueryParameter("targetId");
        mTargetId = targetId;

        Bundle extras = intent.getExtras();
        if (extras != null) {
            mImSessionId = extras.getInt("KEY_IM_SESSION_ID", 0);
        }

        return super.checkAndInitIntent(intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        mClientApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
        // The cast requires a ClientBaseActivity host, and it must run before initImListener,
        // which hands this activity to the connect helper.
        mClientBaseActivity = (ClientBaseActivity) mView.getActivity();

        initImListener();
    }

    private void initImListener() {
        // Asks RongIM to carry sender user info inside messages, matching the user info the send
        // listener attaches below.
        RongIM.getInstance().setMessageAttachedUserInfo(true);
        //建立融云连接
        RongConnectHelper.getInstance().loadRongConnect(mClientBaseActivity, new RongConnectHelper.OnConnectRongCallback() {

            // Connection outcomes are only logged; neither success nor error reaches the view.
            @Override
            public void onSuccess() {
                CommonLog.i(CONTAG, "loadRongConnect:Success");
            }

            @Override
            public void onError(String error) {
                CommonLog.i(CONTAG, "loadRongConnect:onError" + error);
            }
        });

        //发送消息监听器
        RongIM.getInstance().setSendMessageListener(new RongIM.OnSendMessageListener() {
            @Override
            public Message onSend(Message message) {
                //mUserSessionChatInfo 是 在 loadSessionChatInfo 这个方法中
                if (mUserSessionChatInfo == null) return null;
                // Every outgoing message reads the session type, v2 data and service order id from
                // the last loaded session info, so a reload changes what later messages carry.
                int _type = mUserSessionChatInfo.sessionType;
                V2Bean _v2Bean = mUserSessionChatInfo.v2;
                Gson _gson = new Gson();

                // Example: with sessionType 2 and mImSessionId 15, ftex holds the encoding of
                // FtExtraBean(15, 0, 2), and the whole ChatExtraInfo is then serialized to JSON by
                // Gson.
                ChatExtraInfo extraInfo = new ChatExtraInfo(mUserSessionChatInfo.serviceOrderId, _v2Bean);
                FtExtraBean ftExtraBean = new FtExtraBean(mImSessionId, 0, _type);
                extraInfo.setFtex(ftExtraBean.encode());
                String extraJson = _gson.toJson(extraInfo);

                //设置定制消息用户信息
                UserInfo userInfo = null;
                // The RongIM user id is the stored user id prefixed with "u" (user 123 becomes
                // "u123"), shown with the patient name and avatar from session info. It is also
                // set as RongIM's current user.
                if (mUserSessionChatInfo != null) {
                    //设置当前用户信息
                    userInfo = new UserInfo("u" + CommonSharePreference.getUserInfo().getUserid(), mUserSessionChatInfo.patName, Uri.parse(mUserSessionChatInfo.patAvatar));
                    RongIM.getInstance().setCurrentUserInfo(userInfo);
                }
                // MessageUtils applies the JSON extra and the user info to the message before it
                // is handed back to RongIM.
                MessageUtils.setMessageUserInfo(message, extraJson, userInfo);
                return message;
            }

            @Override
            public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
                // Send results, including error codes, are not acted on here.
                return false;
            }
        });

        RongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(Message message, int left) {
                MessageContent messageContent = message.getContent();
                try {
                    // Messages whose content yields no extra bean are ignored. Any exception while
                    // extracting or decoding is printed and swallowed, so the listener still
                    // returns.
                    MessageExtraBean messageExtraBean = MessageContentUtils.getExtraBean(messageContent);
                    //提取扩展信息
                    if (messageExtraBean != null) {
                        int controlType = 0;
                        FtExtraBean ftExtraBean = FtExtraBean.decode(messageExtraBean.getFtex());
                        // The decoded ftex control type overrides the bean's own: bean 0 with ftex
                        // 3 gives 3, and bean 2 with ftex decoding to null gives 2. Any non-zero
                        // result triggers a reload.
                        controlType = messageExtraBean.getControlType();
                        if (ftExtraBean != null) {
                            controlType = ftExtraBean.controlType;
                        }
                        if (controlType != 0) {
                            // The reload is posted to mMainHandler, so the request starts from
                            // that handler's thread rather than from the IM callback.
                            mMainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    loadSessionChatInfo();
                                }
                            });
                        } else {
                            String objectName = message.getObjectName();
                            // With control type 0, only messages whose object name is
                            // BCH:OrderInfo trigger a reload of session info.
                            if (objectName != null && objectName.equals("BCH:OrderInfo")) {
                                mMainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadSessionChatInfo();
                                    }
                                });
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returns false for every message, whether or not a reload was scheduled.
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both listeners live on RongIM globals and reference this presenter, so they are cleared
        // here to stop callbacks after the screen is destroyed.
        RongIM.getInstance().setSendMessageListener(null);
        RongIM.setOnReceiveMessageListener(null);
    }

    @Override
    public void loadSessionChatInfo() {
        String userId = CommonSharePreference.getUserId();
        // Nothing is requested without a stored user id, a non-zero session id and a target id.
        // The call relies on onCreate having set the service and the activity.
        if (TextUtils.isEmpty(userId)) return;
        if (mImSessionId == 0 || TextUtils.isEmpty(mTargetId)) return;
        Map<String, String> mapParam = new HashMap<>();
        mapParam.put("userid", userId);
        mapParam.put("sessionId", mImSessionId + "");
        mapParam.put("targetId", mTargetId);

        mClientApiService.userSessionChatInfo(mapParam).compose(mClientBaseActivity.setThread())
                .compose(mClientBaseActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<UserSessionChatInfo>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Loading is shown when the subscription starts; onComplete below hides it
                        // after a success or a server error.
                        if (mView != null) {
                            ((ISessionMessageView) mView).onStartLoading();
                        }
                    }

                    @Override
                    public void onSuccess(BasicResponse<UserSessionChatInfo> response) {
                        // Loading is stopped before the data is delivered to the view.
                        onComplete();
                        if (mView != null) {
                            UserSessionChatInfo data = response.getData();
                            // The info is stored only while a view is attached, so a response that
                            // arrives after detachment leaves the send listener using the older
                            // value.
                            mUserSessionChatInfo = data;
                            ((ISessionMessageView) mView).onSessionInfoLoaded(data);
                        }
                    }

                    @Override
                    public void onBadServer(BasicResponse<UserSessionChatInfo> response) {
                        super.onBadServer(response);
                        onComplete();
                        // The server message is toasted even if no view is attached.
                        ToastUtils.show(response.getMsg());
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            ((ISessionMessageView) mView).onStopLoading();
                        }
                    }
                });
    }

    @Override
    public void getServicePackage(int doctorId) {
        final String userId = CommonSharePreference.getUserId();
        if (TextUtils.isEmpty(userId)) return;
        if (mClientApiService != null) {
            // doctorId and the stored user id are the request inputs, and the response data is
            // handed to the view unchanged.
            mClientApiService.getServicePackage(doctorId, userId)
                    .compose(mClientBaseActivity.setThread())
                    .compose(mClientBaseActivity.bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse<InqDoctorServicePackageBean>>() {

                        @Override
                        public void onSubscribe(Disposable disposable) {
                            super.onSubscribe(disposable);
                            if (mView != null) {
                                ((ISessionMessageView) mView).onStartLoading();
                            }
                        }


                        @Override
                        public void onSuccess(BasicResponse<InqDoctorServicePackageBean> updatePatInfo) {
                            onComplete();
                            if (mView != null) {
                                ((ISessionMessageView) mView).setDoctorServicePackageInfo(updatePatInfo.getData());
                            }
                        }

                        @Override
                        public void onBadServer(BasicResponse<InqDoctorServicePackageBean> basicResponse) {
                            super.onBadServer(basicResponse);
                            onComplete();
                            if (mView != null) {
                                ToastUtils.show(basicResponse.getMsg());
                            }
                        }

                        @Override
                        public void onComplete() {
                            if (mView != null) {
                                ((ISessionMessageView) mView).onStopLoading();
                            }
                        }
                    });
        }
    }

    @Override
    public void getServiceEnable(final int doctorId, int serviceType, final InqServicesBean mPayServiceBean) {
        // doctorId and mPayServiceBean are final so the observer can hand them back to the view
        // when the service turns out to be enabled.
        final String userId = CommonSharePreference.getUserId();
        if (TextUtils.isEmpty(userId)) return;
        if (mClientApiService != null) {
            mClientApiService.serviceEnable(doctorId, userId, serviceType)
                    .compose(mClientBaseActivity.setThread())
                    .compose(mClientBaseActivity.bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse<InqServiceEnableBean>>() {


                        @Override
                        public void onSubscribe(Disposable disposable) {
                            super.onSubscribe(disposable);
                            if (mView != null) {
                                ((ISessionMessageView) mView).onStartLoading();
                            }
                        }

                        @Override
                        public void onSuccess(BasicResponse<InqServiceEnableBean> updatePatInfo) {
                            onComplete();
                            if (mView != null) {
                                // Only non-null data with isEnable true goes to the view; a
                                // missing body or a disabled service shows a fixed toast instead.
                                if (updatePatInfo.getData() != null && updatePatInfo.getData().isEnable()) {
                                    ((ISessionMessageView) mView).setServiceEnable(doctorId, mPayServiceBean);
                                } else {
                                    ToastUtils.show("暂时不能发起问诊");
                                }
                            }
                        }

                        @Override
                        public void onBadServer(BasicResponse basicResponse) {
                            super.onBadServer(basicResponse);
                            onComplete();
                            if (mView != null) {
                                ToastUtils.show(basicResponse.getMsg());
                            }
                        }

                        @Override
                        public void onComplete() {
                            if (mView != null) {
                                ((ISessionMessageView) mView).onStopLoading();
                            }
                        }

                    });
        }
    }

    @Override
    public void getQueryUserMedCards() {
        Map<String, String> mapParam = new HashMap<>();
        // The card query is sent only when a user id is stored; otherwise the empty map is dropped
        // and no callback occurs.
        if (!TextUtils.isEmpty(CommonSharePreference.getUserId())) {
            mapParam.put("userid", CommonSharePreference.getUserId());
            mClientApiService.queryUserMedCards(mapParam)
                    .compose(mClientBaseActivity.setThread())
                    .compose(mClientBaseActivity.bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse<List<UserMedCardInfo>>>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            if (mView != null) {
                                ((ISessionMessageView) mView).onStartLoading();
                            }
                        }

                        @Override
                        public void onSuccess(BasicResponse<List<UserMedCardInfo>> response) {
                            onComplete();
                            if (mView != null) {
                                ((ISessionMessageView) mView).setQiLuUserMedCards(response.getData());
                            }
                        }

                        @Override
                        public void onBadServer(BasicResponse<List<UserMedCardInfo>> basicResponse) {
                            super.onBadServer(basicResponse);
                            onComplete();
                            ToastUtils.show(basicResponse.getMsg());
                        }

                        @Override
                        public void onComplete() {
                            if (mView != null) {
                                ((ISessionMessageView) mView).onStopLoading();
                            }
                        }
                    });
        }
    }

}
