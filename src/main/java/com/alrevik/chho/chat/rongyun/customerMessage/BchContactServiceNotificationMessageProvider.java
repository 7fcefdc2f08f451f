/*
 * Renders the contact-service notification as a centred line with no portrait, ending in a blue
 * "联系客服 >" link, and opens the customer service chat when the row is tapped. It reuses the
 * appraise notification layout, and newView saves the context that the click handler uses later.
 */
package com.alrevik.chho.chat.rongyun.customerMessage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrevik.chho.R;
import com.alrevik.chho.ui.setting.CustomerChatActivity;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = BchContactServiceNotificationMessage.class, showPortrait = false, centerInHorizontal = true, showProgress = false, showSummaryWithName = false)
public class BchContactServiceNotificationMessageProvider extends IContainerItemProvider.MessageProvider<BchContactServiceNotificationMessage> {

    /**
     * Replaced on each newView call; onItemClick starts the activity from the most recently saved
     * context.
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
    public void bindView(View v, int i, BchContactServiceNotificationMessage informationNotificationMessage, UIMessage uiMessage) {
        final ViewHolder holder = (ViewHolder) v.getTag();
        String mContent = informationNotificationMessage.getContent();
        // Null or empty content clears the row rather than showing the bare link.
        if (!TextUtils.isEmpty(mContent)) {
            SpannableString temp = new SpannableString(mContent + "联系客服 >");
            ForegroundColorSpan buleSpan = new ForegroundColorSpan(Color.parseColor("#3B9FD1"));
            // The appended text has no leading spaces: four characters, a space and ">", six in
            // all, so the span runs from the content's end to the string's end. Example: content
            // "ab" gives an eight-character string and colours indices 2 to 8.
            temp.setSpan(buleSpan, mContent.length(), mContent.length() + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.rc_msg.setText(temp);
        } else {
            holder.rc_msg.setText("");
        }
    }

    @Override
    public Spannable getContentSummary(BchContactServiceNotificationMessage rongBeanMessage) {
        // Summary text is fixed regardless of the content.
        return new SpannableString("[联系客服]");
    }

    @Override
    public void onItemClick(View view, int i, BchContactServiceNotificationMessage informationNotificationMessage, UIMessage uiMessage) {
        // Opens the customer service chat without passing any data from the message.
        Intent intent = new Intent(mContext, CustomerChatActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int i, BchContactServiceNotificationMessage informationNotificationMessage, UIMessage uiMessage) {

    }

}
