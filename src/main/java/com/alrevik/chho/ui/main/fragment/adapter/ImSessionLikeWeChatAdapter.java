package com.alrevik.chho.ui.main.fragment.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zq.mobile.common.log.CommonLog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.chat.rongyun.MessageTimeFormatUtil;
import com.alrevik.chho.ui.session.entity.IndexRecentMessage;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.sql.Timestamp;

public class ImSessionLikeWeChatAdapter extends BaseQuickAdapter<IndexRecentMessage, BaseViewHolder> {

    public ImSessionLikeWeChatAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final IndexRecentMessage indexMessage) {
        if (null == indexMessage) return;

        CommonLog.i("0000000000", indexMessage.title);

        RelativeLayout itemLayout = helper.getView(R.id.rc_item_conversation);

        AsyncImageView headImage = helper.getView(R.id.image_message_icon);

        Glide.with(mContext).load(indexMessage.iconUrl)
                .apply(new RequestOptions()
                        .circleCrop()
                        .error(R.mipmap.ic_default_message_icon)
                        .placeholder(R.mipmap.ic_default_message_icon))
                .into(headImage);

        Conversation.ConversationType sessionType = Conversation.ConversationType.GROUP;

        // entityType 3: 会话; sessionType 0: 单聊
        if (indexMessage.entityType == 3
                && indexMessage.imParams != null
                && indexMessage.imParams.sessionType == 0)
            sessionType = Conversation.ConversationType.PRIVATE;

        helper.setText(R.id.tv_message_title, indexMessage.title);

        // 如果草稿箱里有未发送的草稿，则显示草稿
        helper.setText(R.id.tv_message_content, "");

        if (indexMessage.entityType == 3
                && indexMessage.imParams != null) {

            RongIM.getInstance().getTextMessageDraft(
                    sessionType, indexMessage.imParams.targetId,
                    new RongIMClient.CreateDiscussionCallback() {
                        @Override
                        public void onSuccess(String s) {

                            String draftStr = "<font color=\"red\">[草稿]</font>" + s;
                            helper.setText(R.id.tv_message_content,
                                    TextUtils.isEmpty(s) ? indexMessage.lastMsgLabel : Html.fromHtml(draftStr));
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {

                        }
                    });

        } else if (indexMessage.entityType == 1
                && indexMessage.noticeGroupParams != null) { // 群通知
            helper.setText(R.id.tv_message_content,
                    indexMessage.lastMsgLabel);
        }

        helper.setText(R.id.tv_message_time,
                MessageTimeFormatUtil.getTimeStringAutoShort2(new Timestamp(indexMessage.lastMsgTime), false));

        TextView unreadTextView = helper.getView(R.id.rc_unread_message);
        if (indexMessage.unreadNum > 0) {
            String unread = String.valueOf(indexMessage.unreadNum);
            String unreadConv = indexMessage.unreadNum > 99 ? "99+" : unread;

            unreadTextView.setVisibility(View.VISIBLE);
            unreadTextView.setText(unreadConv);

        } else {
            unreadTextView.setVisibility(View.GONE);
        }
    }

    private void setUnReadViewLayoutParams(View uiUnreadView, UIConversation.UnreadRemindType remindType) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) uiUnreadView.getLayoutParams();
        Context context = uiUnreadView.getContext();
        if (remindType == UIConversation.UnreadRemindType.REMIND_WITH_COUNTING) {
            layoutParams.width = (int) mContext.getResources().getDimension(R.dimen.rc_dimen_size_18);
            layoutParams.height = (int) mContext.getResources().getDimension(R.dimen.rc_dimen_size_18);
            layoutParams.leftMargin = (int) mContext.getResources().getDimension(R.dimen.rc_dimen_size_44);
            layoutParams.topMargin = (int) context.getResources().getDimension(R.dimen.rc_dimen_size_5);
        } else {
            layoutParams.width = (int) context.getResources().getDimension(R.dimen.rc_dimen_size_9);
            layoutParams.height = (int) context.getResources().getDimension(R.dimen.rc_dimen_size_9);
            layoutParams.leftMargin = (int) context.getResources().getDimension(R.dimen.rc_dimen_size_50);
            layoutParams.topMargin = (int) context.getResources().getDimension(R.dimen.rc_dimen_size_7);
        }
        uiUnreadView.setLayoutParams(layoutParams);
    }

}
