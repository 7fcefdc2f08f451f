package com.alrevik.chho.ui.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.zq.mobile.common.log.CommonLog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrevik.chho.R;
import com.alrevik.chho.base.BaseFragment;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.inq.chat.InqSystemMessageListActivity;
import com.alrevik.chho.ui.main.fragment.adapter.ImSessionLikeWeChatAdapter;
import com.alrevik.chho.ui.main.fragment.presenter.ALikeWeChatSessionsPresenter;
import com.alrevik.chho.ui.main.fragment.presenter.SessionsPresenterLikeWeChatImpl;
import com.alrevik.chho.ui.main.fragment.view.IMessagesLikeWeChatView;
import com.alrevik.chho.ui.session.entity.IndexRecentMessage;
import com.alrevik.chho.utils.RedUtil;
import com.alrevik.chho.views.BchMaterialDialog;
import com.alrevik.chho.views.CustomPopWindow;
import com.alrevik.chho.views.MyRecyclerView;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.Event;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;
import java.util.Objects;

/**
 * 说明: 首页会话列表界面
 *
 */

public class LikeWeChatMessageFragment extends BaseFragment implements IMessagesLikeWeChatView {
    private static final String TAG = "ImSessionListFragment";
    Unbinder unbinder;
    TextView title;
    MyRecyclerView mImContentRv;
    TextView mImEmptyTv;
    LinearLayout mImEmptyLl;

    private ALikeWeChatSessionsPresenter mSessionsPresenter;
    private ImSessionLikeWeChatAdapter mAdapter;
    private OnRcUnreadChangedListener mOnRcUnreadChangedListener;
    private int mSessionCount;
    private int mNoticeGroupCount;


    private CustomPopWindow popWindow;
    private Button clearNoReadMsgBtn, deleteSessionBtn;
    private View dividerLine;

    public void setOnRcUnreadChangedListener(
            OnRcUnreadChangedListener onRcUnreadChangedListener) {
        this.mOnRcUnreadChangedListener = onRcUnreadChangedListener;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_like_wechat, container, false);

        unbinder = ButterKnife.bind(this, view);
        initViews(view, savedInstanceState);

        return view;
    }

    @SuppressWarnings("unused")
    private void initViews(View view, Bundle bundle) {

        //获取融云会话列表
        getConversationList();

        EventBus.getDefault().register(this);

        mImEmptyLl.setVisibility(View.VISIBLE);
        mImContentRv.setVisibility(View.GONE);
        mAdapter = new ImSessionLikeWeChatAdapter(R.layout.layout_session_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mImContentRv.setLayoutManager(layoutManager);
        mImContentRv.setAdapter(mAdapter);

        mSessionsPresenter = new SessionsPresenterLikeWeChatImpl();
        mSessionsPresenter.attach(this);
        mSessionsPresenter.onCreate(bundle);


        mAdapter.setOnItemClickListener((adapter, view1, i) -> {
            IndexRecentMessage msg = mAdapter.getItem(i);
            dispatchClick(Objects.requireNonNull(msg));
        });

        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                IndexRecentMessage msg = mAdapter.getItem(position);
                showPopWindow(msg, position, view);
                return true;
            }
        });
    }


    private void initPopWindow() {
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_message_item, null);
        clearNoReadMsgBtn = (Button) popView.findViewById(R.id.clear_no_read_count);
        dividerLine = popView.findViewById(R.id.divider_line);
        deleteSessionBtn = (Button) popView.findViewById(R.id.delete_session);
        //创建popWindow
        popWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(popView)
                .create();
    }

    private int xOffset;
    private int yOffset;

    private void showPopWindow(IndexRecentMessage msg, int position, View view) {

        if (popWindow == null) {
            initPopWindow();
            xOffset = (int) (view.getWidth() * 0.5f);
            yOffset = (int) -(view.getHeight() * 0.5f);
        }

        boolean showClearBtn = false;
        boolean showDeleteSession = msg.deleteEnable == 1 ? true : false;

        if (msg.unreadNum > 0) {
            showClearBtn = true;
        } else {
            showClearBtn = false;
        }


        if (showClearBtn) {
            clearNoReadMsgBtn.setVisibility(View.VISIBLE);
            clearNoReadMsgBtn.setOnClickListener(v -> {
                popWindow.dissmiss();
                showPopOperateDialog("确定将消息标为已读？", (dialog) -> {
                    mSessionsPresenter.clearUnReadNum(msg, position);
                });
            });
        } else {
            clearNoReadMsgBtn.setVisibility(View.GONE);
        }
        if (showDeleteSession) {
            deleteSessionBtn.setVisibility(View.VISIBLE);
            deleteSessionBtn.setOnClickListener(v -> {
                popWindow.dissmiss();
                showPopOperateDialog("确定删除消息？", (dialog) -> {
                    mSessionsPresenter.removeConversation(msg, position);
                });
            });
        } else {
            deleteSessionBtn.setVisibility(View.GONE);
        }

        if (showClearBtn || showDeleteSession) {
            if (showClearBtn && showDeleteSession) {
                dividerLine.setVisibility(View.VISIBLE);
            } else {
                dividerLine.setVisibility(View.GONE);
            }
            popWindow.show(view, xOffset, yOffset);
        } else {
            return;
        }

    }

    /**
     * 操作确认弹窗
     *
     * @param callback
     */
    private void showPopOperateDialog(String title, BchMaterialDialog.BchSingleButtonCallback callback) {
        BchMaterialDialog.getInstance()
                .create(getActivity())
                .content(title)
                .positiveText("确定")
                .negativeText("取消")
                .setCanceledOnTouchOutside(true)
                .onPositive(callback)
                .show();
    }


    private void dispatchClick(IndexRecentMessage item) {
        if (item.entityType == 1) {
            switch (item.noticeGroupParams.groupCode) {
                case "NOTICE_SERVICE":
                    RedUtil.MobclickAgent(getActivity(), "32010005");
                    break;
                case "NOTICE_SYS":
                    RedUtil.MobclickAgent(getActivity(), "32010000");
                    break;
                case "NOTICE_LIS":
                    RedUtil.MobclickAgent(getActivity(), "32010007");
                    break;
                case "NOTICE_REG":
                    RedUtil.MobclickAgent(getActivity(), "32010001");
                    break;
                case "NOTICE_CONTENT":
                    RedUtil.MobclickAgent(getActivity(), "32010008");
                    break;
                case "NOTICE_MALL":
                    RedUtil.MobclickAgent(getActivity(), "32010006");
                    break;

            }
            Intent intent = new Intent(getActivity(), InqSystemMessageListActivity.class);
            intent.putExtra("noticeGroupId", item.noticeGroupParams.groupId);
            intent.putExtra("noticeGroupName", item.title);
            getActivity().startActivity(intent);
        } else if (item.entityType == 3) {
            if (mSessionsPresenter != null) {
                RedUtil.MobclickAgent(getActivity(), "32010004");
                mSessionsPresenter.openConversation(item);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onStartLoading() {
        ClientBaseActivity activity = (ClientBaseActivity) getActivity();
        if (activity != null) {
            activity.showBaseLoading();
        }

    }

    @Override
    public void onStopLoading() {
        ClientBaseActivity activity = (ClientBaseActivity) getActivity();
        if (activity != null) {
            activity.stopBaseLoading();
        }
    }

    @Override
    public void onSessionLoaded(List<IndexRecentMessage> messages) {
        if (messages == null) {
            return;
        }
        if (messages.isEmpty()) {
            mImEmptyLl.setVisibility(View.VISIBLE);
            mImContentRv.setVisibility(View.GONE);
        } else {
            mImEmptyLl.setVisibility(View.GONE);
            mImContentRv.setVisibility(View.VISIBLE);
            mAdapter.replaceData(messages);
        }
    }

    @Override
    public void onLocalConversationLoadedAll(List<IndexRecentMessage> conversations) {
        if (conversations == null || conversations.isEmpty()) {
            mSessionCount = 0;
            if (mOnRcUnreadChangedListener != null) {
                mOnRcUnreadChangedListener.onChanged(0);
            }
            mImContentRv.setVisibility(View.GONE);
        } else {
            mSessionCount = conversations.size();
            int unreadCount = 0;
            for (int i = 0; i < conversations.size(); i++) {
                IndexRecentMessage conversation = conversations.get(i);
                if (conversation != null) {
                    unreadCount = unreadCount + conversation.unreadNum;
                }
            }
            if (mOnRcUnreadChangedListener != null) {
                mOnRcUnreadChangedListener.onChanged(unreadCount);
            }

            if (mImContentRv != null) {
                mImContentRv.setVisibility(View.VISIBLE);
            }
            Log.d("---------------", conversations.toString());
            mAdapter.replaceData(conversations);
        }
        if (mImEmptyLl != null) {
            if (mSessionCount == 0
                    && mNoticeGroupCount == 0) {
                mImEmptyLl.setVisibility(View.VISIBLE);
            } else {
                mImEmptyLl.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onListItemUpdate(int position) {
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void onListItemRemove(int position) {
        mAdapter.remove(position);
        if (mAdapter.getItemCount() == 0) {
            mImEmptyLl.setVisibility(View.VISIBLE);
            mImContentRv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //获取链接融云的状态
        RongIMClient.ConnectionStatusListener.ConnectionStatus status = RongIM.getInstance().getCurrentConnectionStatus();
        //没有连接则重连融云
        if (RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED != status) {
            RongConnectHelper.getInstance().loadRongConnect((ClientBaseActivity) getActivity(), new RongConnectHelper.OnConnectRongCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(String errorMsg) {

                }
            });
        }
        //获取融云会话列表
        getConversationList();
        if (mSessionsPresenter != null) {
            mSessionsPresenter.loadSessions();
        }
    }

    /**
     * 会话列表的接收消息事件监听
     *
     * @param event 消息接收的事件
     */
    public void onEventMainThread(Event.OnReceiveMessageEvent event) {
        CommonLog.i(TAG, "onEventMainThread:" + event.toString());
        if (event.getMessage() == null) {
            return;
        }
        //有新消息就全部刷新会话列表
        if (mSessionsPresenter != null) {
            mSessionsPresenter.loadSessions();
        }
    }

    /**
     * 消息撤回事件监听，更新Message界面
     */
    public void onEventMainThread(Event.MessageRecallEvent event) {
        //撤回消息重新获取会话列表
        if (mSessionsPresenter != null) {
            mSessionsPresenter.loadSessions();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //如果Fragment从不可见到可见，去刷新会话列表的数据
        if (isVisibleToUser) {
            //获取融云会话列表
            getConversationList();
            if (mSessionsPresenter != null) {
                mSessionsPresenter.loadSessions();
            }
        }
    }


    public interface OnRcUnreadChangedListener {
        void onChanged(int unreadCount);
    }


    /**
     * 获取会话列表
     */
    private void getConversationList() {
        //调用融云的获取会话列表
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> list) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        }, Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP);
    }
}
