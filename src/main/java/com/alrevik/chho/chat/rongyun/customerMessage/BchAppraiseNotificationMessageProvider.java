/*
 * Renders the appraise notification as a centred line with no portrait and a blue "立即评价 >" link
 * appended, and opens the doctor appraisal screen when the row is tapped. newView inflates the row
 * and saves its context in mContext, and bindView fills the text. onItemClick parses the message
 * extra as ChatExtraInfo to pick the doctor and the order. A row must be created through newView
 * before any click, since onItemClick relies on the saved context.
 */
package com.alrevik.chho.chat.rongyun.customerMessage;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alrevik.chho.R;
import com.alrevik.chho.chat.bean.ChatExtraInfo;
import com.alrevik.chho.utils.RedUtil;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;

@ProviderTag(messageContent = BchAppraiseNotificationMessage.class, showPortrait = false, centerInHorizontal = true, showProgress = false, showSummaryWithName = false)
public class BchAppraiseNotificationMessageProvider extends IContainerItemProvider.MessageProvider<BchAppraiseNotificationMessage> {

    /**
     * Set on every newView call and read by onItemClick; it holds the context of the most recently
     * created row.
     */
    private Context mContext;

    class ViewHolder {
        TextView rc_msg;
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_rong_appraise_notification, null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.rc_msg = (TextView) view.findViewById(R.id.rc_msg);
        view.setTag(viewHolder);

        return view;
    }

    @Override
    public void bindView(View v, int i, BchAppraiseNotificationMessage informationNotificationMessage, UIMessage uiMessage) {
        final ViewHolder holder = (ViewHolder) v.getTag();
        String mContent = informationNotificationMessage.getContent();
        // With null or empty content the row is cleared rather than showing the bare link.
        if (!TextUtils.isEmpty(mContent)) {
            SpannableString temp = new SpannableString(mContent + "  立即评价 >");
            ForegroundColorSpan buleSpan = new ForegroundColorSpan(Color.parseColor("#3B9FD1"));
            // The appended text is two spaces, four characters, a space and ">", eight characters
            // in all; the span starts after the spaces and ends at the string's end. Example:
            // content "ab" gives a ten-character string and colours indices 4 to 10, which covers
            // the words and the arrow but not the spaces.
            temp.setSpan(buleSpan, mContent.length() + 2, mContent.length() + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.rc_msg.setText(temp);
        } else {
            holder.rc_msg.setText("");
        }
    }

    @Override
    public Spannable getContentSummary(BchAppraiseNotificationMessage rongBeanMessage) {
        // Summary text is fixed and does not depend on the message content.
        return new SpannableString("[立即评价]");
    }

    @Override
    public void onItemClick(View view, int i, BchAppraiseNotificationMessage informationNotificationMessage, UIMessage uiMessage) {
        // The extra must be a JSON string describing ChatExtraInfo with its V2 part present; the
        // order id and doctor ids are read from it without null checks.
        ChatExtraInfo info = new Gson().fromJson(informationNotificationMessage.getExtra(), ChatExtraInfo.class);
        // Compares the numeric values of the conversation types: group chats open the appraisal
        // for the group doctor id, and every other type uses the doctor id.
        if (uiMessage.getConversationType().getValue() == Conversation.ConversationType.GROUP.getValue()) {
            //跳转群组评价医生界面
            RedUtil.openAppraise(mContext, info.getV2().getGroupDoctorId(), info.getOrderId());
        } else {
            //跳转个人评价医生界面
            RedUtil.openAppraise(mContext, info.getV2().getDoctorId(), info.getOrderId());
        }
    }

    @Override
    public void onItemLongClick(View view, int i, BchAppraiseNotificationMessage informationNotificationMessage, UIMessage uiMessage) {

    }

}
