/*
 * Renders a recall message as a centered line that always reads the same fixed text, ignoring what
 * the message carries. The conversation list summary is likewise a constant label. newView caches
 * the TextView in a ViewHolder tag and bindView only writes that text into it, while taps and long
 * presses do nothing.
 */
package com.alrevik.chho.chat.rongyun.customerMessage;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrevik.chho.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * Marked hidden and centered, with no portrait, no progress and no sender name in the summary.
 */
@ProviderTag(messageContent = BchNewRecallMessage.class,
        hide = true,
        showProgress = false,
        showSummaryWithName = false,
        showPortrait = false,
        centerInHorizontal = true)
public class BchNewRecallMessageProvider extends IContainerItemProvider.MessageProvider<BchNewRecallMessage> {

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rong_itrm_noti, null);
        ViewHolder holder = new ViewHolder();
        holder.tvNoAnswer = view.findViewById(R.id.tv_no_answer);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int i, BchNewRecallMessage data, UIMessage uiMessage) {

        ViewHolder holder = (ViewHolder) view.getTag();
        // The text is constant, so no per-message state needs clearing when rows are reused.
        holder.tvNoAnswer.setText("撤回了一条消息");
        data.getContent();
    }


    class ViewHolder {
        TextView tvNoAnswer;
    }

    @Override
    public Spannable getContentSummary(BchNewRecallMessage data) {
        return new SpannableString("[撤回消息]");
    }

    @Override
    public void onItemClick(View view, int i, BchNewRecallMessage data, UIMessage uiMessage) {

    }

    @Override
    public void onItemLongClick(View view, int i, BchNewRecallMessage data, UIMessage uiMessage) {

    }
}
