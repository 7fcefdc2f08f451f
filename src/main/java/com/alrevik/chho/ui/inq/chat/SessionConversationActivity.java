/*
 * Runs a chat screen whose input bar, order-status strip, countdown and "service extension" bar
 * are switched by session info. onCreate binds the views through
 * SessionConversationActivity_ViewBinding, reads the title from the launching intent's data URI,
 * hides the input bar and hands the intent to a new SessionMessagePresenterImpl. Each onResume
 * reconnects RongIM if it is not connected and asks the presenter to reload session info. The
 * ISessionMessageView callbacks then update the views, keep mUserSessionChatInfo and at most one
 * countdown timer, and open the med-card, service-package or group-member dialogs. The presenter's
 * results drive all of the screen's state.
 */
package com.alrevik.chho.ui.inq.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.zq.mobile.common.otherutil.KeyBoardUtil;
import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.ClientOtherSharePreference;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.inq.apply.InquiryApplyActivity;
import com.alrevik.chho.ui.inq.apply.bean.UserMedCardInfo;
import com.alrevik.chho.ui.inq.bean.InqCollectKeyValueBean;
import com.alrevik.chho.ui.inq.chat.adapter.ConversationMoreAdapter;
import com.alrevik.chho.ui.inq.chat.presenter.ASessionMessagePresenter;
import com.alrevik.chho.ui.inq.chat.presenter.InqAChatInfoPresenter;
import com.alrevik.chho.ui.inq.chat.presenter.SessionMessagePresenterImpl;
import com.alrevik.chho.ui.inq.chat.view.ISessionMessageView;
import com.alrevik.chho.ui.inq.doctor.homepage.adapter.InqSelectServicePackageAdapter;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.InqDoctorServicePackageBean;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.InqServicesBean;
import com.alrevik.chho.ui.main.fragment.RongConnectHelper;
import com.alrevik.chho.ui.session.UserSessionChatInfo;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.utils.CustomDialog;
import com.alrevik.chho.utils.DateUtils;
import com.alrevik.chho.utils.InquiryCountDownTimer;
import com.alrevik.chho.views.CommonTitleView;
import com.alrevik.chho.views.CustomPopWindow;
import com.alrevik.chho.views.MaxHeightRecyclerView;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class SessionConversationActivity extends ClientBaseActivity implements ISessionMessageView {
    /**
     * These six view fields are filled by ButterKnife.bind in onCreate and set back to null by the
     * binding's unbind, so they can only be used after binding.
     */
    CommonTitleView commonTitleView;
    RelativeLayout mRChatOrderDtatus;
    TextView mTvChatOrderStatus;
    TextView mTvChatCountDownTime;
    TextView mTvChatCountDownNumberOfTimes;
    LinearLayout mLChatServiceExtension;
    public Context mContext;
    private RongExtension mRongExtension;
    /**
     * Holds the latest med-card list; setQiLuUserMedCards clears it and replaces it whole on each
     * non-null delivery.
     */
    private List<UserMedCardInfo> mQiLuUserMedCards = new ArrayList<>();
    private ASessionMessagePresenter mSessionMessagePresenter;
    /**
     * At most one timer is kept: every path that starts a new timer or ends the chat cancels the
     * old one, so two timers never write to the same countdown view.
     */
    private InquiryCountDownTimer mCountDownTimer;
    /**
     * Null until the first non-null onSessionInfoLoaded; the med-card, dialog and popup handlers
     * read their ids and patId from it.
     */
    private UserSessionChatInfo mUserSessionChatInfo;
    //团队聊天三个点
    private CustomPopWindow mCustomMorePopWindow;
    /**
     * Created on first use in initSelectServiceDialog and then reused, with its list adapter
     * rebuilt on every call.
     */
    private CustomDialog mServicePackageDialog;
    private InqAChatInfoPresenter mAChatInfoPresenterImpl;
    /**
     * Created once by showPerfectMedCardDialog and then reused.
     */
    private CustomDialog mQiLuUseMedCardrDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initView, which writes to commonTitleView and
        // mLChatServiceExtension.
        ButterKnife.bind(this);
        initView(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reconnects only when the status is not CONNECTED; the empty callbacks mean a failed
        // reconnect is ignored here.
        RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus = RongIM.getInstance().getCurrentConnectionStatus();
        if (RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED != connectionStatus) {
            RongConnectHelper.getInstance().loadRongConnect(this, new RongConnectHelper.OnConnectRongCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(String tag) {
                }
            });
        }
        // Reloads session info on every resume, including the first one after onCreate, so the
        // status, countdown and input bar follow the current server state.
        if (mSessionMessagePresenter != null) {
            mSessionMessagePresenter.loadSessionChatInfo();
        }
    }

    private void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Requires data on the launching intent; the title comes from its "title" query parameter.
        String title = getIntent().getData()
                .getQueryParameter("title");
        commonTitleView.mMiddleTextTv.setText(title);
        mRongExtension = (RongExtension) findViewById(R.id.rc_extension);
        // The input bar stays hidden until onSessionInfoLoaded reports chatStatus 1 with time
        // left.
        mRongExtension.setVisibility(View.GONE);
        if (mLChatServiceExtension != null) {
            mLChatServiceExtension.setVisibility(View.GONE);
        }
        mSessionMessagePresenter = new SessionMessagePresenterImpl();
        // Attach comes before checkAndInitIntent and onCreate so the presenter already has its
        // view when it handles the intent.
        mSessionMessagePresenter.attach(this);
        mSessionMessagePresenter.checkAndInitIntent(intent);
        mSessionMessagePresenter.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        if (mSessionMessagePresenter != null) {
            mSessionMessagePresenter.onDestroy();
        }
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
    public void onSessionInfoLoaded(final UserSessionChatInfo sessionInfo) {
        // A null result is ignored and the views keep their previous state.
        if (sessionInfo == null) {
            return;
        }
        mUserSessionChatInfo = sessionInfo;
        // Cards are queried only when no preference is stored under this serviceOrderId;
        // showPerfectMedCardDialog writes that preference, so the query runs at most until the
        // dialog has been shown once for the order.
        if (mUserSessionChatInfo.hospId == 2 && mUserSessionChatInfo.chatStatus == 1) {
            if (TextUtils.isEmpty(ClientOtherSharePreference.get(sessionInfo.serviceOrderId, ""))) {
                mSessionMessagePresenter.getQueryUserMedCards();
            }
        }

        final int chatStatus = sessionInfo.chatStatus;
        // Only this doctorType and sessionType pair gets the "more" icon that opens the
        // group-member popup.
        if (sessionInfo.doctorType == 4 && sessionInfo.sessionType == 2) {
            commonTitleView.mRightIv.setVisibility(View.VISIBLE);
            commonTitleView.mRightIv.setImageResource(R.mipmap.ic_health_more);
            commonTitleView.mRightIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showGroupMemberPopuWindow();
                }
            });
        }
        // Hides all four areas first, so state left by an earlier load cannot carry over; a
        // chatStatus other than 1 or 2 leaves everything hidden.
        mRongExtension.setVisibility(View.GONE);
        mRChatOrderDtatus.setVisibility(View.GONE);
        mLChatServiceExtension.setVisibility(View.GONE);
        mTvChatCountDownTime.setVisibility(View.GONE);
        if (1 == chatStatus) {
            mRongExtension.setVisibility(View.VISIBLE);
            mRChatOrderDtatus.setVisibility(View.VISIBLE);
            mTvChatCountDownTime.setVisibility(View.VISIBLE);
            mTvChatOrderStatus.setText(sessionInfo.chatStatusLabel);

            // If parsing fails, dateDiffs stays 0 and the chat takes the ended branch below.
            long dateDiffs = 0;
            try {
                dateDiffs = DateUtils.dateDiff(sessionInfo.serverTime, sessionInfo.validTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // With time left, a new timer is started with dateDiffs and a 1000 interval, and it
            // writes into mTvChatCountDownTime.
            if (dateDiffs > 0) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                    mCountDownTimer = null;
                }
                mCountDownTimer = new InquiryCountDownTimer(dateDiffs, 1000, mTvChatCountDownTime, this);
                mCountDownTimer.start();
                // For packageType 3 the remaining count is maxCount minus currentCount, for
                // example 5 - 2 gives "3次"; a count of 0 or less leaves the view visible but
                // empty.
                if (sessionInfo.packageType == 3) {
                    if (mTvChatCountDownNumberOfTimes != null) {
                        mTvChatCountDownNumberOfTimes.setVisibility(View.VISIBLE);
                    }
                    int count = sessionInfo.maxCount - sessionInfo.currentCount;
                    if (count > 0) {
                        if (mTvChatCountDownNumberOfTimes != null) {
                            mTvChatCountDownNumberOfTimes.setText(count + "次");
                        }
                    } else {
                        if (mTvChatCountDownNumberOfTimes != null) {
                            mTvChatCountDownNumberOfTimes.setText("");
                        }
                    }
                } else {
                    if (mTvChatCountDownNumberOfTimes != null) {
                        mTvChatCountDownNumberOfTimes.setVisibility(View.GONE);
                    }
                }
            } else {
                // With no time left, the screen shows the ended state: the timer is stopped, the
                // input bar and status strip are hidden, and the final status text is the server's
                // chatStatusLabel.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                    mCountDownTimer = null;
                }
                mTvChatOrderStatus.setText("问诊结束");
                mTvChatCountDownTime.setVisibility(View.GONE);
                mRongExtension.setVisibility(View.GONE);
                mRChatOrderDtatus.setVisibility(View.GONE);
                mTvChatOrderStatus.setText(sessionInfo.chatStatusLabel);
                mTvChatCountDownNumberOfTimes.setVisibility(View.GONE);
            }
        }

        // For chatStatus 2 only the service-extension bar is shown; tapping it asks the presenter
        // for the packages of the doctorId captured from this load.
        if (chatStatus == 2) {
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
                mCountDownTimer = null;
            }
            mTvChatCountDownTime.setVisibility(View.GONE);
            mRongExtension.setVisibility(View.GONE);
            mRChatOrderDtatus.setVisibility(View.GONE);
            mTvChatOrderStatus.setText(sessionInfo.chatStatusLabel);
            mTvChatCountDownNumberOfTimes.setVisibility(View.GONE);
            mLChatServiceExtension.setVisibility(View.VISIBLE);
            mLChatServiceExtension.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSessionMessagePresenter != null) {
                        mSessionMessagePresenter.getServicePackage(sessionInfo.doctorId);
                    }
                }
            });
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_chat_info;
    }

    /**
     * Applies the same ended state as the expired branch and also closes the soft keyboard,
     * because the input bar disappears.
     */
    public void countDownTimerFinishRefresh() {
        mRChatOrderDtatus.setVisibility(View.GONE);
        mTvChatOrderStatus.setText("问诊结束");
        mTvChatCountDownTime.setVisibility(View.GONE);
        mTvChatCountDownNumberOfTimes.setVisibility(View.GONE);
        KeyBoardUtil.closeKeyBoard(SessionConversationActivity.this);
        mRongExtension.setVisibility(View.GONE);
    }


    @Override
    public void setDoctorServicePackageInfo(InqDoctorServicePackageBean doctorServicePackageInfo) {
        // A null result is dropped; initSelectServiceDialog also rejects null and shows a toast
        // when the service list is empty.
        if (doctorServicePackageInfo != null) {
            initSelectServiceDialog(doctorServicePackageInfo);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void setServiceEnable(int doctorServicePackageInfo, InqServicesBean bean) {
        Intent intent = new Intent(SessionConversationActivity.this, InquiryApplyActivity.class);
        intent.putExtra("service", bean);
        intent.putExtra("act_id", doctorServicePackageInfo);
        startActivity(intent);
    }

    @Override
    public void setQiLuUserMedCards(List<UserMedCardInfo> medCards) {
        // A null list leaves the stored cards unchanged. Otherwise the first card whose patId
        // matches the session's patId and has an empty hospital med-card code gets the dialog, and
        // the scan stops there.
        if (medCards != null) {
            mQiLuUserMedCards.clear();
            mQiLuUserMedCards.addAll(medCards);
            for (int i = 0; i < mQiLuUserMedCards.size(); i++) {
                UserMedCardInfo userMedCardInfo = mQiLuUserMedCards.get(i);
                if (mUserSessionChatInfo.patId == userMedCardInfo.getPatId() && TextUtils.isEmpty(userMedCardInfo.getHospPMedcardCode())) {
                    showPerfectMedCardDialog(userMedCardInfo.getMedCardId());
                    return;
                }
            }
        }
    }

    /**
     * 完善就诊卡的弹框
     */
    private void showPerfectMedCardDialog(final int medCardId) {
        // Storing serviceOrderId under its own key happens as soon as the dialog is shown,
        // whatever the user picks, and it makes onSessionInfoLoaded skip the card query for this
        // order from then on.
        if (mUserSessionChatInfo != null) {
            ClientOtherSharePreference.set(mUserSessionChatInfo.serviceOrderId, mUserSessionChatInfo.serviceOrderId);
            if (mQiLuUseMedCardrDialog == null) {
                mQiLuUseMedCardrDialog = new CustomDialog(getActivity(), R.layout.view_perfect_med_card_layout,
                        new int[]{R.id.cancel, R.id.submit}, 0, true, true, false, Gravity.CENTER);
            }
            if (!mQiLuUseMedCardrDialog.isShowing()) {
                mQiLuUseMedCardrDialog.show();
            }
            // The listener is replaced on every call, so submit opens the card screen for the
            // latest medCardId.
            mQiLuUseMedCardrDialog.setOnDialogItemClickListener(new CustomDialog.OnCustomDialogItemClickListener() {
                @Override
                public void OnCustomDialogItemClick(CustomDialog dialog, View view) {
                    switch (view.getId()) {
                        case R.id.cancel:
                            mQiLuUseMedCardrDialog.dismiss();
                            break;
                        case R.id.submit:
                            mQiLuUseMedCardrDialog.dismiss();
                            ActivityJumpUtils.openMedCardChangeNum(SessionConversationActivity.this, medCardId, false);
                            break;
                    }
                }
            });
        }
    }


    private void initSelectServiceDialog(final InqDoctorServicePackageBean doctorServicePackageInfo) {
        // A null bean, a null service list or an empty service list all end with the same "no
        // package" toast and no dialog.
        if (doctorServicePackageInfo == null || doctorServicePackageInfo.getServices() == null || doctorServicePackageInfo.getServices().size() == 0) {
            ToastUtils.show("暂无问诊套餐");
            return;
        }
        final List<InqServicesBean> services = doctorServicePackageInfo.getServices();
        if (mServicePackageDialog == null) {
            mServicePackageDialog = new CustomDialog(getActivity(), R.layout.view_select_service_layout,
                    new int[]{R.id.recyclerView, R.id.cancel}, R.style.PickerAnim, true, true, Gravity.BOTTOM);
        }
        if (!mServicePackageDialog.isShowing()) {
            mServicePackageDialog.show();
        }
        // Index 0 of getViews() matches the first id passed to the dialog, R.id.recyclerView, so
        // the order of that id array matters.
        MaxHeightRecyclerView recyclerView = (MaxHeightRecyclerView) mServicePackageDialog.getViews().get(0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        InqSelectServicePackageAdapter adapter = new InqSelectServicePackageAdapter(this, services);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                InqServicesBean inqServicesBean = services.get(position);
                if (inqServicesBean != null) {
                    // Status 1 closes the dialog and asks the presenter to check the service with
                    // the doctor id, service id and bean; status 0 and every other value show
                    // different toasts and keep the dialog open.
                    if (1 == inqServicesBean.getStatus()) {
                        mServicePackageDialog.dismiss();
                        if (mSessionMessagePresenter != null) {
                            mSessionMessagePresenter.getServiceEnable(doctorServicePackageInfo.getDoctorId(), inqServicesBean.getId(), inqServicesBean);
                        }
                    } else if (inqServicesBean.getStatus() == 0) {
                        ToastUtils.show("医生暂未开通此业务");
                    } else {
                        ToastUtils.show("医生暂停接诊");
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);
        mServicePackageDialog.setOnDialogItemClickListener(new CustomDialog.OnCustomDialogItemClickListener() {
            @Override
            public void OnCustomDialogItemClick(CustomDialog dialog, View view) {
                // Only the cancel id is handled; taps on the list go through the adapter listener
                // instead.
                switch (view.getId()) {
                    case R.id.cancel:
                        mServicePackageDialog.dismiss();
                        break;
                }
            }
        });
    }


    /**
     * 群聊
     */
    private void showGroupMemberPopuWindow() {
        // The popup and its content are rebuilt on each tap, and mCustomMorePopWindow is replaced
        // with the new instance.
        View contentView = LayoutInflater.from(this).inflate(R.layout.view_session_con_more_popwindow, null);
        RecyclerView groupMember = (RecyclerView) contentView.findViewById(R.id.more_recycler);

        List<InqCollectKeyValueBean> inqCollectKeyValueBeans = new ArrayList<>();
        // The list has a single entry, so any click position opens the group-member screen.
        InqCollectKeyValueBean grupMember = new InqCollectKeyValueBean(1, "团队成员");
        inqCollectKeyValueBeans.add(grupMember);
        ConversationMoreAdapter conversationMoreAdapter = new ConversationMoreAdapter(inqCollectKeyValueBeans, this);

        groupMember.setLayoutManager(new LinearLayoutManager(this));
        groupMember.setAdapter(conversationMoreAdapter);

        conversationMoreAdapter.setOnItemClickListener(new ConversationMoreAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                if (mUserSessionChatInfo != null) {
                    Intent intent = new Intent(SessionConversationActivity.this, GroupMemberActivity.class);
                    // The group-member screen gets the session id under "KEY_IM_SESSION_ID";
                    // nothing happens until session info has loaded.
                    intent.putExtra("KEY_IM_SESSION_ID", mUserSessionChatInfo.sessionId);
                    startActivity(intent);
                    if (mCustomMorePopWindow != null) {
                        mCustomMorePopWindow.dissmiss();
                    }
                }

            }
        });

        // A tap on the popup's R.id.lin container closes it.
        LinearLayout linearLayout = (LinearLayout) contentView.findViewById(R.id.lin);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCustomMorePopWindow.dissmiss();
            }
        });

        // The popup is focusable, full width, wraps its height, closes on an outside touch, and is
        // anchored under the title's right icon with an x offset of 50.
        mCustomMorePopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .setFocusable(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOutsideTouchable(false)
                .enableOutsideTouchableDissmiss(true)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                })
                .create();
        mCustomMorePopWindow.show(commonTitleView.mRightIv, 50, 0);
    }
}
