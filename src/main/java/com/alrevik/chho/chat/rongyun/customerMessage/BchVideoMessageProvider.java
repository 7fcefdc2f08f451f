/*
 * Shows a video message as a chat bubble labelled with the video's name, choosing the right- or
 * left-hand bubble by message direction. bindView parses the message's JSON content into
 * MessageContentBean to read videoName. The row view and its two child views come from the
 * ViewHolder that newView stored as the view's tag.
 */
package com.alrevik.chho.chat.rongyun.customerMessage;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alrevik.chho.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

@ProviderTag(messageContent = BchVideoMessage.class, showPortrait = true, centerInHorizontal = false, showProgress = true)
public class BchVideoMessageProvider extends IContainerItemProvider.MessageProvider<BchVideoMessage> {
    private Context mContext;

    @Override
    public View newView(Context context, ViewGroup group) {
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_rong_video_message_item, null);
        ViewHolder holder = new ViewHolder();
        holder.mView = view.findViewById(R.id.conversation_video_item_ll);
        holder.mVideoNameTv = view.findViewById(R.id.conversation_video_name_tv);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int position, BchVideoMessage content, UIMessage message) {
        ViewHolder viewHolder = (ViewHolder) v.getTag();
        String json = content.getContent();
        Gson gson = new Gson();
        // Gson returns null for null or empty input and throws on malformed JSON, hence the null
        // check before the name is read.
        MessageContentBean bean = gson.fromJson(json, MessageContentBean.class);
        String videoName = bean != null ? bean.videoName : null;
        // A null name leaves the TextView empty, which also clears any name left from a reused
        // row.
        viewHolder.mVideoNameTv.setText(videoName);

        // SEND direction means this device sent the message, so it gets the right-hand bubble;
        // every other direction gets the left one.
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            viewHolder.mView.setBackgroundResource(R.drawable.rc_ic_bubble_right);
        } else {
            viewHolder.mView.setBackgroundResource(R.drawable.rc_ic_bubble_left);
        }
    }

    @Override
    public Spannable getContentSummary(BchVideoMessage data) {
        return new SpannableString("[视频]");
    }

    @Override
    public void onItemClick(View view, int position, BchVideoMessage content, UIMessage message) {
        Gson gson = new Gson();
        final MessageExtraBean extraBean = gson.fromJson(content.getExtra(), MessageExtraBean.class);
    }

    @Override
    public void onItemLongClick(View view, int position, BchVideoMessage content, UIMessage message) {

    }

    class ViewHolder {
        LinearLayout mView;
        TextView mVideoNameTv;
    }
}
