/*
 * Binds recent chat sessions to conversation rows whose layout the caller chooses. Each row shows
 * a circular avatar loaded with Glide, the session title, the last message label, the formatted
 * time of the last message and an unread badge.
 */
package com.alrevik.chho.ui.main.fragment.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zq.mobile.common.log.CommonLog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.chat.rongyun.MessageTimeFormatUtil;
import com.alrevik.chho.ui.session.entity.RecentMessage;

import io.rong.imkit.widget.AsyncImageView;

import java.sql.Timestamp;

public class ImSessionAdapter  extends BaseQuickAdapter<RecentMessage, BaseViewHolder> {

    public ImSessionAdapter(int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder helper, RecentMessage recentMessage) {
        // A null session returns before any view is touched.
        if (null == recentMessage) return;

        CommonLog.i("0000000000", recentMessage.sessionTitle);

        RelativeLayout itemLayout = helper.getView(R.id.rc_item_conversation);

        AsyncImageView headImage = helper.getView(R.id.image_message_icon);

        // The default doctor header is shown both while loading and when loading fails, so a row
        // never shows an empty avatar.
        Glide.with(mContext).load(recentMessage.sessionAvatar)
                .apply(new RequestOptions()
                .circleCrop()
                .error(R.mipmap.ic_default_doctor_header)
                .placeholder(R.mipmap.ic_default_doctor_header))
                .into(headImage);

        helper.setText(R.id.tv_message_title, recentMessage.sessionTitle);
        helper.setText(R.id.tv_message_content, recentMessage.lastMsgLabel);

        // The Timestamp constructor treats lastMsgTime as milliseconds since the epoch before the
        // time is formatted.
        helper.setText(R.id.tv_message_time, MessageTimeFormatUtil.getTimeStringAutoShort2(new Timestamp(recentMessage.lastMsgTime), false));

        TextView unreadTextView = helper.getView(R.id.rc_unread_message);

        unreadTextView.setVisibility(View.GONE); // 先隐藏未读数
        // For example, 7 unread shows "7", 150 shows "99+", and 0 or a negative count leaves the
        // badge hidden.
        if (recentMessage.unreadNum > 0) {
            unreadTextView.setVisibility(View.VISIBLE);
            String unread = String.valueOf(recentMessage.unreadNum);
            unreadTextView.setText(recentMessage.unreadNum > 99 ? "99+" : unread);

        }

    }
}
