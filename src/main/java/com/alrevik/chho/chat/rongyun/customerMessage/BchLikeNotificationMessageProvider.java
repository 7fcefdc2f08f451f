/*
 * Draws a custom chat notification row for the io.rong.imkit conversation screen. newView inflates
 * the layout once per recycled row and keeps its TextView in a ViewHolder tag. bindView then
 * refills that row for each message: it appends a fixed call-to-action after the message text and
 * tints part of it blue. getContentSummary gives the same bracketed label for every message of
 * this type, whatever its text.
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

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * Registers the provider for BchLikeNotificationMessage and asks the kit to center the row with no
 * portrait, no send progress and no sender name in the summary.
 */
@ProviderTag(messageContent = BchLikeNotificationMessage.class, showProgress = false, showSummaryWithName = false, showPortrait = false, centerInHorizontal = true)
public class BchLikeNotificationMessageProvider extends IContainerItemProvider.MessageProvider<BchLikeNotificationMessage> {
    private Context mContext;

    @Override
    public View newView(Context context, ViewGroup group) {
        this.mContext = context;
        // Inflated with a null parent, so the layout root's own layout_* attributes are not
        // applied at this point.
        View view = LayoutInflater.from(context).inflate(R.layout.item_rong_appraise_notification, null);
        ViewHolder holder = new ViewHolder();
        holder.rc_msg = view.findViewById(R.id.rc_msg);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int position, BchLikeNotificationMessage content, UIMessage message) {
        ViewHolder viewHolder = (ViewHolder) v.getTag();
        String txt = content.getContent();
        if (!TextUtils.isEmpty(txt)) {
            // Highlight the trailing call-to-action after the two spaces
            SpannableString spannableString = new SpannableString(txt + "  立即点赞 >");
            // The suffix is two spaces, four characters, a space and '>', eight characters in all.
            // Offsets length+2 to length+8 therefore cover everything after the spaces: for txt
            // "abc" the span runs from 5 to 11 in an 11-character string.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3B9FD1")), txt.length() + 2, txt.length() + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.rc_msg.setText(spannableString);
        } else {
            // Rows are reused, so an empty message must clear the text or it would keep the
            // previous message's line.
            viewHolder.rc_msg.setText("");
        }
    }

    @Override
    public Spannable getContentSummary(BchLikeNotificationMessage data) {
        return new SpannableString("[立即点赞]");
    }

    @Override
    public void onItemClick(View view, int position, BchLikeNotificationMessage content, UIMessage message) {
        Gson gson=new Gson();
        content.getExtra();
    }

    @Override
    public void onItemLongClick(View view, int position, BchLikeNotificationMessage content, UIMessage message) {

    }

    class ViewHolder {
        TextView rc_msg;

    }
}
