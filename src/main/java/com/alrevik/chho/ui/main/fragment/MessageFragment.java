package com.alrevik.chho.ui.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.zq.mobile.common.log.CommonLog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrevik.chho.R;
import com.alrevik.chho.base.BaseFragment;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.inq.chat.InqSystemMessageListActivity;
import com.alrevik.chho.ui.main.fragment.adapter.ImSessionAdapter;
import com.alrevik.chho.ui.main.fragment.presenter.ASessionsPresenter;
import com.alrevik.chho.ui.main.fragment.presenter.SessionsPresenterImpl;
import com.alrevik.chho.ui.main.fragment.view.IMessagesView;
import com.alrevik.chho.ui.session.NoticeGroup;
import com.alrevik.chho.ui.session.entity.RecentMessage;
import com.alrevik.chho.utils.RedUtil;
import com.alrevik.chho.views.BchMaterialDialog;
import com.alrevik.chho.views.CircleImageView;
import com.alrevik.chho.views.MyRecyclerView;
import com.alrevik.chho.views.messagebadge.BadgeViewPro;

import io.rong.eventbus.EventBus;
import io.rong.imkit.model.Event;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;

public class MessageFragment extends BaseFragment implements IMessagesView {
    private static final String TAG = "ImSessionListFragment";
    Unbinder unbinder;
    LinearLayout mNoticeHeaderView;
    MyRecyclerView mImContentRv;
    TextView mImEmptyTv;
    LinearLayout mImEmptyLl;
    private ImSessionAdapter mAdapter;
    private ASessionsPresenter mSessionsPresenter;
    private OnRcUnreadChangedListener mOnRcUnreadChangedListener;
    private int mSessionCount;
    private int mNoticeGroupCount;


    public MessageFragment() {
    }

    public void setOnRcUnreadChangedListener(OnRcUnreadChangedListener onRcUnreadChangedListener) {
        this.mOnRcUnreadChangedListener = onRcUnreadChangedListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_message, container, false);
        unbinder = ButterKnife.bind(this, mView);
        initViews(mView, savedInstanceState);
        return mView;
    }

    private void initViews(View view, Bundle savedInstanceState) {
        getConversationList();
        EventBus.getDefault().register(this);
        mImEmptyLl.setVisibility(View.VISIBLE);
        mImContentRv.setVisibility(View.GONE);
        mAdapter = new ImSessionAdapter(R.layout.layout_session_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mImContentRv.setLayoutManager(layoutManager);
        mImContentRv.setAdapter(mAdapter);
        mSessionsPresenter = new SessionsPresenterImpl();
        mSessionsPresenter.attach(this);
        mSessionsPresenter.onCreate(savedInstanceState);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mSessionsPresenter != null) {
                    RedUtil.MobclickAgent(getActivity(), "32010004");
                    RecentMessage sessionEntity = (RecentMessage) mAdapter.getItem(position);
                    mSessionsPresenter.openConversation(sessionEntity);
                }
            }
        });
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

                BchMaterialDialog.getInstance().create(getActivity())
                        .content("删除会话")
                        .positiveText("确定")
                        .negativeText("取消")
                        .setCanceledOnTouchOutside(true)
                        .onPositive(new BchMaterialDialog.BchSingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog) {
                                if (mSessionsPresenter != null) {
                                    RecentMessage sessionEntity = (RecentMessage) mAdapter.getItem(position);
                                    mSessionsPresenter.removeConversation(sessionEntity);
                                }
                            }
                        })
                        .show();

                return false;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onStartLoading() {
        ClientBaseActivity clientBaseActivity = (ClientBaseActivity) getActivity();
        if (clientBaseActivity != null) {
            clientBaseActivity.showBaseLoading();
        }
    }

    @Override
    public void onStopLoading() {
        ClientBaseActivity clientBaseActivity = (ClientBaseActivity) getActivity();
        if (clientBaseActivity != null) {
            clientBaseActivity.stopBaseLoading();
        }
    }

    @Override
    public void onSessionLoaded(List<RecentMessage> sessionEntityList) {
        if (sessionEntityList == null) {
            return;
        }
        if (sessionEntityList.isEmpty()) {
            mImEmptyLl.setVisibility(View.VISIBLE);
            mImContentRv.setVisibility(View.GONE);
        } else {
            mImEmptyLl.setVisibility(View.GONE);
            mImContentRv.setVisibility(View.VISIBLE);
            mAdapter.replaceData(sessionEntityList);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mSessionsPresenter != null) {
            mSessionsPresenter.loadNoticeGroup();
        }
    }

    @Override
    public void onLocalConversationLoadedAll(List<RecentMessage> sessionEntityList) {
        if (sessionEntityList == null || sessionEntityList.isEmpty()) {
            mSessionCount = 0;
            if (mOnRcUnreadChangedListener != null) {
                mOnRcUnreadChangedListener.onChanged(0);
            }
            mImContentRv.setVisibility(View.GONE);
        } else {
            mSessionCount = sessionEntityList.size();
            int unreadCount = 0;
            for (int i = 0; i < sessionEntityList.size(); i++) {
                RecentMessage bsSessionEntity = sessionEntityList.get(i);

                if (bsSessionEntity != null) {
                    unreadCount = unreadCount + bsSessionEntity.unreadNum;
                }
            }
            if (mOnRcUnreadChangedListener != null) {
                mOnRcUnreadChangedListener.onChanged(unreadCount);
            }

            mImContentRv.setVisibility(View.VISIBLE);
            mAdapter.replaceData(sessionEntityList);
        }

        if (mSessionCount == 0 && mNoticeGroupCount == 0) {
            mImEmptyLl.setVisibility(View.VISIBLE);
        } else {
            mImEmptyLl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNoticeGroupLoaded(List<NoticeGroup> groups) {
        if (groups == null || groups.isEmpty()) {
            mNoticeGroupCount = 0;
            mNoticeHeaderView.setVisibility(View.GONE);
        } else {
            mNoticeGroupCount = groups.size();
            mNoticeHeaderView.setVisibility(View.VISIBLE);
            mNoticeHeaderView.removeAllViews();
            LinearLayout.LayoutParams layoutParams
                    = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            for (int i = 0; i < groups.size(); i++) {
                final LinearLayout linearLayout = (LinearLayout) this.getLayoutInflater().inflate(R.layout.view_item_system_message, null);
                CircleImageView mSystemIconCIV = linearLayout.findViewById(R.id.image_message_icon);
                ImageView mSystemUnReadIV = linearLayout.findViewById(R.id.image_message_read);
                TextView mSystemTitleTV = linearLayout.findViewById(R.id.tv_message_title);
                TextView mSystemContentTV = linearLayout.findViewById(R.id.tv_message_content);
                TextView mSystemTimeTV = linearLayout.findViewById(R.id.tv_message_time);
                final NoticeGroup group = groups.get(i);
                Glide.with(getActivity())
                        .load(group.groupIcon)
                        .apply(new RequestOptions().circleCrop())
                        .into(mSystemIconCIV);
                BadgeViewPro badgeViewPro = new BadgeViewPro(getContext());
                if (group.unreadNum == 0) {
                    badgeViewPro.setVisibility(View.GONE);
                } else {
                    badgeViewPro.setStrText(String.valueOf(group.unreadNum)).setTargetView(mSystemIconCIV);
                }
                mSystemTitleTV.setText(group.groupName);
                mSystemContentTV.setText(group.lastMsgName);
                mSystemTimeTV.setText(group.lastMsgTime);
                if (mNoticeHeaderView != null) {
                    mNoticeHeaderView.addView(linearLayout, layoutParams);
                    linearLayout.setOnClickListener(v -> {
                        Intent intent = new Intent(getActivity(), InqSystemMessageListActivity.class);
                        intent.putExtra("noticeGroupId", group.groupId);
                        intent.putExtra("noticeGroupName", group.groupName);
                        getActivity().startActivity(intent);
                    });
                }
            }
        }
        if (mSessionCount == 0 && mNoticeGroupCount == 0) {
            mImEmptyLl.setVisibility(View.VISIBLE);
        } else {
            mImEmptyLl.setVisibility(View.GONE);
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(Event.OnReceiveMessageEvent event) {
        CommonLog.i(TAG, "onEventMainThread:" + event.toString());
        Message message = event.getMessage();
        if (message == null) {
            return;
        }
        if (mSessionsPresenter != null) {
            mSessionsPresenter.loadSessions();
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(Event.MessageRecallEvent event) {
        if (mSessionsPresenter != null) {
            mSessionsPresenter.loadSessions();
        }
    }

    public interface OnRcUnreadChangedListener {
        void onChanged(int totalCount);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            getConversationList();
            if (mSessionsPresenter != null) {
                mSessionsPresenter.loadSessions();
                mSessionsPresenter.loadNoticeGroup();
            }
        }
    }

    private void getConversationList() {
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        }, Conversation.ConversationType.PRIVATE,Conversation.ConversationType.GROUP);
    }


}
