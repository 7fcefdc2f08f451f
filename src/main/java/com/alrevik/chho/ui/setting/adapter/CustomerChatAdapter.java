/*
 * Shows a feedback conversation as chat bubbles. Items whose type is 0 get view type 1000 and the
 * send layout, and all other items get 1001 and the receive layout. Both holders fill in a time
 * and a content text, and show an empty string for null. replaceAll swaps the whole list and
 * redraws it, while addAll appends and reports only the inserted range so existing rows stay in
 * place.
 */
package com.alrevik.chho.ui.setting.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrevik.chho.R;
import com.alrevik.chho.ui.setting.bean.Feedbacks;

import java.util.ArrayList;
import java.util.List;

public class CustomerChatAdapter extends RecyclerView.Adapter<CustomerChatAdapter.BaseAdapter> {
    /**
     * The adapter owns this list; callers' items are copied in, so later changes to the caller's
     * list do not show.
     */
    private List<Feedbacks> feedbacksArrayList = new ArrayList<>();

    public void replaceAll(List<Feedbacks> list) {
        feedbacksArrayList.clear();
        // Even a null or empty input still notifies, so rows from the old data disappear.
        if (list == null || list.size() == 0) {
            notifyDataSetChanged();
            return;
        }
        feedbacksArrayList.addAll(list);
        notifyDataSetChanged();
    }

    public void addAll(List<Feedbacks> list) {
        if (feedbacksArrayList == null || list == null) {
            return;
        }

        // start is the old size. With 5 rows and 3 new items, positions 5 to 7 are reported as
        // inserted.
        int start = feedbacksArrayList.size();
        feedbacksArrayList.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }


    @Override
    public int getItemViewType(int position) {
        // Type 0 marks a sent message; any other value is drawn as received.
        if (feedbacksArrayList.get(position).getType() == 0) {
            return 1000;
        } else {
            return 1001;
        }
    }

    @Override
    public CustomerChatAdapter.BaseAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1000:
                return new ChatSendViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_send, parent, false));
            case 1001:
                return new ChatReceiveViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_receive, parent, false));

        }
        // Reached only for a view type other than 1000 or 1001, which getItemViewType never
        // returns.
        return null;
    }

    @Override
    public void onBindViewHolder(CustomerChatAdapter.BaseAdapter holder, int position) {
        holder.setData(feedbacksArrayList.get(position));

    }

    @Override
    public int getItemCount() {
        return feedbacksArrayList != null ? feedbacksArrayList.size() : 0;
    }


    /**
     * Common holder type; setData does nothing here, and the subclasses override it and cast obj
     * to Feedbacks.
     */
    public class BaseAdapter extends RecyclerView.ViewHolder {
        public BaseAdapter(View itemView) {
            super(itemView);
        }

        void setData(Object obj) {

        }
    }

    private class ChatReceiveViewHolder extends BaseAdapter {
        private TextView chat_receive_time;
        private TextView chat_receive_content;
        public ChatReceiveViewHolder(View itemView) {
            super(itemView);
            chat_receive_time = itemView.findViewById(R.id.chat_receive_time);
            chat_receive_content = itemView.findViewById(R.id.chat_receive_content);
        }

        @Override
        void setData(Object obj) {
            super.setData(obj);
            Feedbacks feedbacks = (Feedbacks) obj;
            // Setting an empty string instead of skipping the call clears text left over from a
            // recycled row.
            chat_receive_time.setText(feedbacks.getRecordTime() == null? "": feedbacks.getRecordTime());
            chat_receive_content.setText(feedbacks.getContent() != null? feedbacks.getContent(): "");
        }
    }

    private class ChatSendViewHolder extends BaseAdapter{
        private TextView chat_send_time;
        private TextView chat_sent_content;

        public ChatSendViewHolder(View itemView) {
            super(itemView);
            chat_send_time = itemView.findViewById(R.id.chat_send_time);
            chat_sent_content = itemView.findViewById(R.id.chat_sent_content);
        }

        @Override
        void setData(Object obj) {
            super.setData(obj);
            Feedbacks feedbacks = (Feedbacks) obj;
            chat_send_time.setText(feedbacks.getRecordTime() == null? "": feedbacks.getRecordTime());
            chat_sent_content.setText(feedbacks.getContent() != null? feedbacks.getContent(): "");
        }
    }
}
