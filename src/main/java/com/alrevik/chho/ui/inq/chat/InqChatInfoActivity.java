/*
 * Shows a private or group inquiry chat on the RongIM kit and switches its input bar, status bar,
 * remaining-count label and countdown to match the order state. onCreate reads the title, target
 * id and conversation type from the launching Uri, then scans the latest ten messages for a JSON
 * extra carrying a v2 payload. That extra, and each later received extra for the same target, sets
 * mCurrentOrderId and asks the presenter for order info. The presenter answers through
 * orderChatInfoTemp(InqOrderChatInfo,int), which stores orderChatInfo and v2Bean, starts the
 * countdown and decides whether chatting is allowed. Every outgoing message gets the current order
 * id, v2Bean and patient identity serialized into its extra, and the service-package dialog leads
 * to InquiryApplyActivity once the presenter confirms the chosen service.
 */
package com.alrevik.chho.ui.inq.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zq.mobile.common.otherutil.KeyBoardUtil;
import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.ClientOtherSharePreference;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.chat.bean.ChatExtraInfo;
import com.alrevik.chho.chat.bean.V2Bean;
import com.alrevik.chho.chat.rongyun.MessageUtils;
import com.alrevik.chho.ui.inq.apply.InquiryApplyActivity;
import com.alrevik.chho.ui.inq.apply.bean.UserMedCardInfo;
import com.alrevik.chho.ui.inq.chat.bean.InqOrderChatInfo;
import com.alrevik.chho.ui.inq.chat.presenter.ChatInfoPresenterImpl;
import com.alrevik.chho.ui.inq.chat.presenter.InqAChatInfoPresenter;
import com.alrevik.chho.ui.inq.chat.view.InqIChatInfoView;
import com.alrevik.chho.ui.inq.doctor.homepage.adapter.InqSelectServicePackageAdapter;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.InqDoctorServicePackageBean;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.InqServicesBean;
import com.alrevik.chho.ui.main.fragment.RongConnectHelper;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.utils.CustomDialog;
import com.alrevik.chho.utils.DateUtils;
import com.alrevik.chho.utils.InquiryCountDownTimer;
import com.alrevik.chho.utils.InquiryCountDownTimerInterface;
import com.alrevik.chho.views.CommonTitleView;
import com.alrevik.chho.views.MaxHeightRecyclerView;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * @description 私聊和群聊
 */

public class InqChatInfoActivity extends ClientBaseActivity implements InqIChatInfoView, InquiryCountDownTimerInterface {


    /**
     * Title bar whose middle text receives the title query parameter; intView dereferences it
     * directly.
     */
    CommonTitleView commonTitleView;
    private RongExtension mRongExtension;
    RelativeLayout mRChatOrderDtatus;
    TextView mTvChatOrderStatus;
    TextView mTvChatCountDownTime;
    TextView mTvChatCountDownNumberOfTimes;
    /**
     * Shown only when the order has inqStatus 8, in place of the input bar, and hidden in every
     * other branch that touches it.
     */
    LinearLayout mLChatServiceExtension;

    /**
     * Created and attached in initPresenter; it reports order info, service packages, service
     * availability and medical cards back through the InqIChatInfoView callbacks of this activity.
     */
    private InqAChatInfoPresenter mAChatInfoPresenterImpl;
    /**
     * At most one timer is kept: initCountDownTimer cancels the previous one before building
     * another, and onDestroy cancels it as well.
     */
    private InquiryCountDownTimer mCountDownTimer;
    /**
     * Comes from the Uri's targetId parameter; received messages change the screen only when their
     * target id equals it, and in group chats orderChatInfoTemp compares it with
     * v2Bean.getGroupId().
     */
    private String mTargetId;

    private Conversation.ConversationType mConversationType;
    /**
     * Latest order info delivered by the presenter; the send listener uses its patient name and
     * avatar and the medical-card check uses its patId.
     */
    public InqOrderChatInfo orderChatInfo;
    public Context mContext;
    /**
     * Refreshed from each order info; it supplies the doctor or group doctor id for package
     * lookups and is serialized into every outgoing message, so it stays null until the first
     * order info arrives.
     */
    private V2Bean v2Bean;
    private InqServicesBean servicesBean;//选择的服务套餐
    private CustomDialog mServicePackageDialog;//服务套餐选择器dialog
    private String title;
    /**
     * Derived as maxCount minus currentCount; for example 5 - 3 gives 2 and the label shows "2次",
     * while 0 or less clears the label.
     */
    private int times = 0;//剩余咨询次数
    private CustomDialog mQiLuUseMedCardrDialog;//qilu完善就诊卡提示
    private List<UserMedCardInfo> mQiLuUserMedCards = new ArrayList<>();//就诊卡列表
    /**
     * Set from each message extra: the plain order id when there is no v2 part, the check-in order
     * id when msgSource is 2, otherwise the inquiry order id; it goes into every outgoing extra
     * and every order-info request.
     */
    private String mCurrentOrderId;//当前对话的orderId

    /**
     * m 层初始化
     */
    void initPresenter() {
        mAChatInfoPresenterImpl = new ChatInfoPresenterImpl();
        mAChatInfoPresenterImpl.attach(this);
        mAChatInfoPresenterImpl.onCreate(null);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the message listeners are registered because their callbacks reach the
        // presenter through mAChatInfoPresenterImpl.
        initPresenter();
        mContext = this;
        // Requires a launching Uri: title and targetId come from its query parameters and
        // getData() is used without a check.
        title = getIntent().getData().getQueryParameter("title");
        mTargetId = getIntent().getData().getQueryParameter("targetId");
        // The last path segment names the conversation type, so a Uri ending in /group becomes
        // GROUP; a segment that matches no enum constant makes valueOf throw
        // IllegalArgumentException.
        mConversationType = Conversation.ConversationType.valueOf(getIntent().getData().getLastPathSegment().toUpperCase(Locale.US));
        //隐藏输入框
        //默认先隐藏，拿到数据后再显示
        mRongExtension = (RongExtension) findViewById(R.id.rc_extension);
        // The input bar stays hidden until order info arrives and orderChatInfoTemp decides
        // whether chatting is allowed.
        mRongExtension.setVisibility(View.GONE);
        if (mLChatServiceExtension != null) mLChatServiceExtension.setVisibility(View.GONE);
        //获取最近十条
        RongIM.getInstance().getLatestMessages(mConversationType, mTargetId, 10, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                // Without history there is no order context yet, so the screen keeps its hidden
                // input until a received control message requests order info.
                if (messages == null || messages.size() == 0) {
                    return;
                }
                // Walks the messages in the order the kit returns them and uses the first whose
                // extra parses to a ChatExtraInfo with a v2 part; the scan stops entirely at the
                // first message whose extra is empty.
                for (int i = 0; i < messages.size(); i++) {
                    Gson gson = new Gson();
                    String extra = MessageUtils.getMessageExtra(messages.get(i));
                    if (TextUtils.isEmpty(extra)) return;
                    ChatExtraInfo extraInfo = gson.fromJson(extra, ChatExtraInfo.class);
                    if (extraInfo != null && extraInfo.getV2() != null) {
                        // Only this one extra drives the initial order lookup, and the return
                        // skips the remaining messages.
                        getInfoWithContidion(extraInfo, messages.get(i));
                        return;
                    }
                }


            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        });
        //设置消息中携带用户信息
        RongIM.getInstance().setMessageAttachedUserInfo(true);
        //发送融云消息之前，做的事情。
        RongIM.getInstance().setSendMessageListener(new RongIM.OnSendMessageListener() {
            @Override
            public Message onSend(Message message) {
                //发送消息之前，将一些必要的信息序列化之后保存在Message.extra字段中。
                //此处将问题id和v2字段保存在Message.extra中。
                Gson gson = new Gson();
                // mCurrentOrderId and v2Bean are read at send time, so a message sent before any
                // extra or order info arrives carries no order id or v2 data.
                String extra = gson.toJson(new ChatExtraInfo(mCurrentOrderId, v2Bean));
                UserInfo userInfo = null;
                if (orderChatInfo != null) {
                    // The sender id is "u" followed by the stored user id, paired with the patient
                    // name and avatar from the order, and it also becomes the kit's current user.
                    userInfo = new UserInfo("u" + CommonSharePreference.getUserInfo().getUserid(), orderChatInfo.patName, Uri.parse(orderChatInfo.patAvatar));
                    RongIM.getInstance().setCurrentUserInfo(userInfo);
                }
                //不管userInfo是否为空，都传给message
                MessageUtils.setMessageUserInfo(message, extra, userInfo);
                return message;
            }

            @Override
            public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
                return false;
            }
        });


        /*
         * 设置接收消息的监听器。
         */
        RongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            // Registered on RongIM itself rather than on this activity, which is why onDestroy
            // clears it; every path returns false.
            @Override
            public boolean onReceived(final Message message, int i) {
                //此处获取消息extra信息，只处理当前会话的消息。
                String messageExtra = MessageUtils.getMessageExtra(message);
                if (!TextUtils.isEmpty(messageExtra)) {

                    Gson gson = new Gson();
                    // Messages for other conversations are skipped; only this chat's target id
                    // leads to a view update.
                    if (message == null || !message.getTargetId().equals(mTargetId)) {
                        return false;
                    } else {
                        final ChatExtraInfo extraBean = gson.fromJson(messageExtra, ChatExtraInfo.class);
                        // Posted with runOnUiThread because the handler changes views from the
                        // listener callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onReciveMessageView(extraBean);
                            }
                        });
                    }
                }
                return false;
            }
        });

        intView();
        // Starts the Rong connection; both callbacks are empty, so a failed connection leaves the
        // screen as it is.
        RongConnectHelper.getInstance().loadRongConnect(this, new RongConnectHelper.OnConnectRongCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String errorMsg) {
            }
        });

    }

    /**
     * 接收到消息时 的view
     *
     * @param extraInfo
     */
    private void onReciveMessageView(ChatExtraInfo extraInfo) {

        // Reacts to a control extra: controlType 3 updates the remaining count, 6 closes the chat
        // as switched to a team, 1 and 7 request fresh order info, and any other type only updates
        // mCurrentOrderId.
        if (extraInfo != null) {


            // The order id is chosen before the control type is examined so that every request
            // below sends the new one.
            if (extraInfo.getV2() == null) {
                mCurrentOrderId = extraInfo.getOrderId();
            } else if (extraInfo.getV2().getMsgSource() == 2) {//msgSource 1：在线咨询为图文问诊消息 2：在线预约挂号为图文问诊消息
                mCurrentOrderId = extraInfo.getV2().getCheckInOrderId();//在线预约挂号的图文问诊的orderId
            } else {
                mCurrentOrderId = extraInfo.getV2().getInqorderId();
            }

            if (extraInfo.getControlType() == 3) {//服务到达上限控制
                // Example: maxCount 5 and currentCount 3 give 2 and show "2次"; maxCount 5 and
                // currentCount 5 give 0, clear the label and, when v2 is present, request order
                // info again.
                times = extraInfo.getMaxCount() - extraInfo.getCurrentCount();
                if (times > 0) {
                    mTvChatCountDownNumberOfTimes.setText(times + "次");
                } else {
                    mTvChatCountDownNumberOfTimes.setText("");

                    if (extraInfo.getV2() == null) {
                        return;
                    }

                    // Group chats query with 3 and the group doctor id, private chats with 1 and
                    // the doctor id; the same pair recurs for types 1 and 7 and in
                    // getInfoWithContidion.
                    if (mConversationType == Conversation.ConversationType.GROUP) {
                        orderChatInfoTemp(3, mCurrentOrderId, extraInfo.getV2().getGroupDoctorId(), extraInfo.getV2().getPatId(), extraInfo.getControlType());
                    } else {
                        orderChatInfoTemp(1, mCurrentOrderId, extraInfo.getV2().getDoctorId(), extraInfo.getV2().getPatId(), extraInfo.getControlType());
                    }

                }
            } else if (extraInfo.getControlType() == 6) {//问诊变更了会受限   title  变更为已切换团队咨询  buttombar隐藏，禁止聊天
                mRChatOrderDtatus.setVisibility(View.GONE);
                mTvChatCountDownTime.setVisibility(View.GONE);
                mTvChatCountDownNumberOfTimes.setVisibility(View.GONE);
                mRongExtension.setVisibility(View.GONE);
                if (mLChatServiceExtension != null) mLChatServiceExtension.setVisibility(View.GONE);

                mTvChatOrderStatus.setText("已切换团队咨询");

            } else if (extraInfo.getControlType() == 1) { //刷新状态

                if (extraInfo.getV2() == null) {
                    return;
                } else {
                    if (mConversationType == Conversation.ConversationType.GROUP) {
                        orderChatInfoTemp(3, mCurrentOrderId, extraInfo.getV2().getGroupDoctorId(), extraInfo.getV2().getPatId(), extraInfo.getControlType());
                    } else {
                        orderChatInfoTemp(1, mCurrentOrderId, extraInfo.getV2().getDoctorId(), extraInfo.getV2().getPatId(), extraInfo.getControlType());
                    }
                }


            } else if (extraInfo.getControlType() == 7) {
                if (extraInfo.getV2() == null) {
                    return;
                } else {
                    if (mConversationType == Conversation.ConversationType.GROUP) {
                        orderChatInfoTemp(3, mCurrentOrderId, extraInfo.getV2().getGroupDoctorId(), extraInfo.getV2().getPatId(), extraInfo.getControlType());
                    } else {
                        orderChatInfoTemp(1, mCurrentOrderId, extraInfo.getV2().getDoctorId(), extraInfo.getV2().getPatId(), extraInfo.getControlType());
                    }
                }
            }
        }
    }


    /**
     * Handles the extra found in the history at startup; its only caller passes extras whose v2 is
     * non-null, so the else branch reads v2 ids directly, and any control type other than 6
     * requests order info.
     */
    private void getInfoWithContidion(ChatExtraInfo extraInfo, final Message message) {

        if (extraInfo != null) {


            if (extraInfo.getV2() == null) {
                mCurrentOrderId = extraInfo.getOrderId();
            } else if (extraInfo.getV2().getMsgSource() == 2) {//msgSource 1：在线咨询为图文问诊消息 2：在线预约挂号为图文问诊消息
                mCurrentOrderId = extraInfo.getV2().getCheckInOrderId();//在线预约挂号的图文问诊的orderId
            } else {
                mCurrentOrderId = extraInfo.getV2().getInqorderId();
            }
            //问诊变更了会受限   title  变更为已切换团队咨询  buttombar隐藏，禁止聊天
            if (extraInfo != null && extraInfo.getControlType() == 6) {
                mRongExtension.setVisibility(View.GONE);
                if (mLChatServiceExtension != null) mLChatServiceExtension.setVisibility(View.GONE);
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }

                mTvChatCountDownTime.setVisibility(View.GONE);

                mTvChatCountDownNumberOfTimes.setVisibility(View.GONE);

                mRChatOrderDtatus.setVisibility(View.GONE);
                mTvChatOrderStatus.setText("已切换团队咨询");

            } else {

                if (mConversationType == Conversation.ConversationType.GROUP) {
                    orderChatInfoTemp(3, mCurrentOrderId, extraInfo.getV2().getGroupDoctorId(), extraInfo.getV2().getPatId(), extraInfo.getControlType());
                } else {
                    orderChatInfoTemp(1, mCurrentOrderId, extraInfo.getV2().getDoctorId(), extraInfo.getV2().getPatId(), extraInfo.getControlType());
                }
            }
        }
    }

    /**
     * Sets only the title; the other views are configured once order info arrives.
     */
    private void intView() {
        commonTitleView.mMiddleTextTv.setText(title);


    }

    /**
     * Rebuilds the countdown from orderChatInfo: the serverTime to validTime difference becomes
     * the timer length, with parse failures treated as 0; status 8 or a non-positive length hides
     * the countdown label and leaves no timer, otherwise the label is shown and a new timer starts
     * with 1000L and this activity as its callback.
     */
    private void initCountDownTimer() {
        // Cancelling first keeps a repeated call from leaving an older timer running next to the
        // new one.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        if (orderChatInfo != null) {
            long countDownTimerValue;
            try {
                countDownTimerValue = DateUtils.dateDiff(orderChatInfo.serverTime, orderChatInfo.validTime);
            } catch (IllegalArgumentException e) {
                countDownTimerValue = 0;
            } catch (ParseException e) {
                e.printStackTrace();
                countDownTimerValue = 0;
            }
            if (orderChatInfo.inqStatus != 8 && countDownTimerValue > 0) {
                if (mTvChatCountDownTime != null)
                    mTvChatCountDownTime.setVisibility(View.VISIBLE);

                mCountDownTimer = new InquiryCountDownTimer(countDownTimerValue, 1000L, mTvChatCountDownTime, this);
                mCountDownTimer.start();
            } else {
                if (mTvChatCountDownTime != null)
                    mTvChatCountDownTime.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Handles taps on R.id.ll_chat_service_extension: nothing happens before v2Bean arrives; group
     * chats look up packages by the group doctor id, private chats by the doctor id.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.ll_chat_service_extension) {
            if (v2Bean == null) {

                return;
            } else {
                //调用接口选择服务套餐
                if (mConversationType == Conversation.ConversationType.GROUP) {
                    if (v2Bean != null) {
                        getServicePackage(v2Bean.getGroupDoctorId());
                        return;
                    }
                }
                getServicePackage(v2Bean.getDoctorId());

            }
        }
    }

    /**
     * 获取服务套餐列表
     *
     * @param docAccountId 医生或团队的id
     */
    private void getServicePackage(int docAccountId) {
        // When no user is stored the request goes out with an empty user id instead of failing.
        if (mAChatInfoPresenterImpl != null)
            mAChatInfoPresenterImpl.getServicePackage(docAccountId, CommonSharePreference.getUserInfo() == null ? "" : CommonSharePreference.getUserInfo().getUserid());
    }

    /**
     * Forwards to the presenter in its own argument order: doctor id, patient id, the 1 or 3 given
     * as answerCount, order id and control type.
     */
    private void orderChatInfoTemp(int answerCount, String orderId, int act_id,
                                   int pat_id, int controlType) {
        mAChatInfoPresenterImpl.getUserChatInfo(act_id, pat_id, answerCount, orderId, controlType);
    }


    @Override
    protected void onDestroy() {
        // Both listeners live on RongIM beyond this activity, so they are cleared here to keep
        // later messages and sends from reaching a finished screen.
        super.onDestroy();
        //退出时 删除收发消息的监听
        RongIM.setOnReceiveMessageListener(null);
        RongIM.getInstance().setSendMessageListener(null);
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }


    @Override
    public void onFinishRefresh() {
        countDownTimerFinishRefresh();
    }

    /**
     * 倒计时结束，关闭聊天
     */
    protected void countDownTimerFinishRefresh() {
        // Hides the status bar, countdown, count, input bar and service entry and closes the
        // keyboard, so nothing more can be typed.
        mRChatOrderDtatus.setVisibility(View.GONE);
        mTvChatOrderStatus.setText("咨询结束");
        mTvChatCountDownTime.setVisibility(View.GONE);

        mTvChatCountDownNumberOfTimes.setVisibility(View.GONE);
        KeyBoardUtil.closeKeyBoard(this);
        mRongExtension.setVisibility(View.GONE);
        if (mLChatServiceExtension != null) mLChatServiceExtension.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {

        finish();
    }

    @Override
    public void onStartLoading() {
        showBaseLoading();
    }

    @Override
    public void onStopLoading() {
        stopBaseLoading();
    }

    @Override
    public void orderChatInfoTemp(InqOrderChatInfo chatInfoTemp, int controlType) {
        // Stores the presenter's answer first; refreshing v2Bean here makes later sends and
        // package lookups use the new ids.
        orderChatInfo = chatInfoTemp;
        v2Bean = orderChatInfo.v2;
        long countDownTimerValue;
        try {
            // The same difference decides below whether the status bar and input bar appear; a
            // non-positive value or a parse failure keeps both hidden.
            countDownTimerValue = DateUtils.dateDiff(orderChatInfo.serverTime, orderChatInfo.validTime);
        } catch (IllegalArgumentException e) {
            countDownTimerValue = 0;
        } catch (ParseException e) {
            e.printStackTrace();
            countDownTimerValue = 0;
        }

        // Status 6 shows the status label and, for package type 3, the remaining count; any other
        // status hides the status bar.
        if (orderChatInfo != null && orderChatInfo.inqStatus == 6) {

            // In a group chat whose target is not the order's group, the count label and input bar
            // are hidden here; the input bar is evaluated again in the branch below.
            if (mConversationType == Conversation.ConversationType.GROUP && !TextUtils.equals(mTargetId, v2Bean.getGroupId())) {
                if (mTvChatCountDownNumberOfTimes != null)
                    mTvChatCountDownNumberOfTimes.setVisibility(View.GONE);
                if (mRongExtension != null) mRongExtension.setVisibility(View.GONE);

            }

            if (mRChatOrderDtatus != null && countDownTimerValue > 0) {
                mRChatOrderDtatus.setVisibility(View.VISIBLE);
            }
            if (mTvChatOrderStatus != null)
                mTvChatOrderStatus.setText(orderChatInfo.inqStatusLabel);
            if (orderChatInfo != null && orderChatInfo.packageType == 3) {
                if (mTvChatCountDownNumberOfTimes != null)
                    mTvChatCountDownNumberOfTimes.setVisibility(View.VISIBLE);
                // Same arithmetic as control type 3: maxCount 3 and currentCount 1 show "2次".
                times = orderChatInfo.maxCount - orderChatInfo.currentCount;
                if (times > 0) {
                    if (mTvChatCountDownNumberOfTimes != null)
                        mTvChatCountDownNumberOfTimes.setText(times + "次");
                } else {
                    if (mTvChatCountDownNumberOfTimes != null)
                        mTvChatCountDownNumberOfTimes.setText("");
                }
            } else {
                if (mTvChatCountDownNumberOfTimes != null)
                    mTvChatCountDownNumberOfTimes.setVisibility(View.GONE);
            }
        } else {
            if (mRChatOrderDtatus != null)
                mRChatOrderDtatus.setVisibility(View.GONE);

        }

        // Status 8 hides the countdown, count and input bar and shows the service-extension entry;
        // initCountDownTimer is not called on this path.
        if (orderChatInfo != null && orderChatInfo.inqStatus == 8) {

            if (mTvChatCountDownTime != null)
                mTvChatCountDownTime.setVisibility(View.GONE);
            if (mTvChatCountDownNumberOfTimes != null)
                mTvChatCountDownNumberOfTimes.setVisibility(View.GONE);

            if (mRongExtension != null) mRongExtension.setVisibility(View.GONE);
            if (mLChatServiceExtension != null) mLChatServiceExtension.setVisibility(View.VISIBLE);

        } else {
            //问诊变更了会受限   title  变更为已切换团队咨询  buttombar隐藏，禁止聊天
            if (controlType == 6) {
                if (mTvChatCountDownTime != null)
                    mTvChatCountDownTime.setVisibility(View.GONE);
                if (mTvChatCountDownNumberOfTimes != null)
                    mTvChatCountDownNumberOfTimes.setVisibility(View.GONE);
                if (mRongExtension != null) mRongExtension.setVisibility(View.GONE);
                if (mLChatServiceExtension != null) mLChatServiceExtension.setVisibility(View.GONE);
                if (mTvChatOrderStatus != null)
                    mTvChatOrderStatus.setText("已切换团队咨询");

            } else {
                // Any other case restarts the countdown and shows the input bar only while time
                // remains.
                initCountDownTimer();
                if (mRongExtension != null && countDownTimerValue > 0) {
                    mRongExtension.setVisibility(View.VISIBLE);
                } else {
                    mRongExtension.setVisibility(View.GONE);
                }

                if (mLChatServiceExtension != null) mLChatServiceExtension.setVisibility(View.GONE);

            }
        }
    }

    /**
     * 获取服务套餐列表回调
     *
     * @param doctorServicePackageBean
     */
    @Override
    public void setDoctorServicePackageInfo(InqDoctorServicePackageBean doctorServicePackageBean) {
        // A null response is ignored; an empty service list is reported with a toast by
        // initSelectServiceDialog.
        if (doctorServicePackageBean != null) {
            initSelectServiceDialog(doctorServicePackageBean);
        }
    }

    /**
     * 选择服务包
     *
     * @param doctorServicePackageBean
     */
    private void initSelectServiceDialog(InqDoctorServicePackageBean doctorServicePackageBean) {
        if (doctorServicePackageBean.getServices() == null || doctorServicePackageBean.getServices().size() <= 0) {
            ToastUtils.show("暂无咨询套餐");
            return;
        }
        final List<InqServicesBean> services = doctorServicePackageBean.getServices();

        // The dialog is built once and reused; each call shows it and replaces its list adapter
        // and click listener with the new services.
        if (mServicePackageDialog == null) {
            mServicePackageDialog = new CustomDialog(getActivity(),
                    R.layout.view_select_service_layout,
                    new int[]{R.id.recyclerView, R.id.cancel}, R.style.PickerAnim, true, true, Gravity.BOTTOM);
        }

        if (!mServicePackageDialog.isShowing()) {
            mServicePackageDialog.show();
        }

        MaxHeightRecyclerView recyclerViews = (MaxHeightRecyclerView) mServicePackageDialog.getViews().get(0);
        recyclerViews.setLayoutManager(new LinearLayoutManager(this));
        InqSelectServicePackageAdapter mInqCitySelectAdapter = new InqSelectServicePackageAdapter(this, services);
        mInqCitySelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // servicesBean keeps the tapped entry so setServiceEnable can pass it on after the
                // presenter answers.
                servicesBean = services.get(position);
                if (servicesBean == null) {
                    return;
                }
                // Status 1 asks the presenter whether the service can be used and closes the
                // dialog; status 0 and any other status only show a toast.
                if (1 == servicesBean.getStatus()) {
                    //调用接口服务是否可以选择
                    if (mAChatInfoPresenterImpl != null && v2Bean != null)
                        mAChatInfoPresenterImpl.getServiceEnable(CommonSharePreference.getUserInfo().getUserid(), mConversationType == Conversation.ConversationType.GROUP ? v2Bean.getGroupDoctorId() : v2Bean.getDoctorId(), servicesBean.getId());
                    if (mServicePackageDialog != null)
                        mServicePackageDialog.dismiss();
                } else {
                    if (servicesBean.getStatus() == 0) {
                        ToastUtils.show("医生暂未开通此业务");
                    } else {
                        ToastUtils.show("医生暂停接诊");
                    }
                }
            }
        });
        recyclerViews.setAdapter(mInqCitySelectAdapter);
        mServicePackageDialog.setOnDialogItemClickListener(new CustomDialog.OnCustomDialogItemClickListener() {
            @Override
            public void OnCustomDialogItemClick(CustomDialog dialog, View view) {
                int i = view.getId();
                if (i == R.id.cancel) {
                    mServicePackageDialog.dismiss();
                }
            }
        });
    }

    /**
     * 选择服务包是否可以正常流转的接口回调
     */
    @Override
    public void setServiceEnable() {

        // Runs after the presenter accepts the selected service; it needs a selection with at
        // least one package and a v2Bean, then opens InquiryApplyActivity with the service and the
        // group doctor or doctor id as act_id.
        if (servicesBean != null && servicesBean.getPackages().size() > 0 && v2Bean != null) {

            Intent intent = new Intent(this, InquiryApplyActivity.class);
            intent.putExtra("service", servicesBean);
            intent.putExtra("act_id", mConversationType == Conversation.ConversationType.GROUP ? v2Bean.getGroupDoctorId() : v2Bean.getDoctorId());
            startActivity(intent);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_chat_info;
    }

    /**
     * 设置就诊卡列表
     *
     * @param userMedCards
     */
    @Override
    public void setQiLuUserMedCards(List<UserMedCardInfo> userMedCards) {
        // Replaces the stored card list and opens the completion dialog for the first card of the
        // order's patient whose hospital card code is empty; orderChatInfo must already be set.
        if (userMedCards == null) {
            return;
        }
        mQiLuUserMedCards.clear();
        mQiLuUserMedCards.addAll(userMedCards);
        for (int i = 0; i < mQiLuUserMedCards.size(); i++) {
            UserMedCardInfo userMedCardInfo = mQiLuUserMedCards.get(i);
            if (orderChatInfo.patId == userMedCardInfo.getPatId()) {
                if (TextUtils.isEmpty(userMedCardInfo.getHospPMedcardCode())) {
                    showPerfectMedCardDialog(userMedCardInfo.getMedCardId());
                    break;
                }
            }
        }
    }

    /**
     * 完善就诊卡弹窗
     */
    private void showPerfectMedCardDialog(final int medCardId) {
        if (orderChatInfo == null) {
            return;
        }

        // Records the order id in ClientOtherSharePreference, keyed by itself, before the dialog
        // is shown.
        ClientOtherSharePreference.set(orderChatInfo.orderId, orderChatInfo.orderId);
        // Built once and reused; the click listener is set again on each call so submit opens the
        // card page for the latest medCardId.
        if (mQiLuUseMedCardrDialog == null) {
            mQiLuUseMedCardrDialog = new CustomDialog(getActivity(),
                    R.layout.view_perfect_med_card_layout,
                    new int[]{R.id.cancel, R.id.submit}, 0, true, true, false, Gravity.CENTER);
        }
        if (!mQiLuUseMedCardrDialog.isShowing()) {
            mQiLuUseMedCardrDialog.show();
        }

        mQiLuUseMedCardrDialog.setOnDialogItemClickListener(new CustomDialog.OnCustomDialogItemClickListener() {
            @Override
            public void OnCustomDialogItemClick(CustomDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.cancel:
                        mQiLuUseMedCardrDialog.dismiss();
                        break;
                    case R.id.submit:
                        mQiLuUseMedCardrDialog.dismiss();
                        ActivityJumpUtils.openMedCardChangeNum(InqChatInfoActivity.this, medCardId, false);
                        break;
                }
            }
        });

    }


}
