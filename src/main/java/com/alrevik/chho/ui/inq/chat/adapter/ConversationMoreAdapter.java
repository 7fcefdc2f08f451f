/*
 * Shows a list of key-value beans as title-only rows in a RecyclerView and reports taps by adapter
 * position. The constructor keeps the caller's list by reference, so changes to that list appear
 * only once the caller notifies the adapter. The click listener is read when a row is tapped, so
 * it can be set or replaced at any time, even after rows are bound.
 */
package com.alrevik.chho.ui.inq.chat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrevik.chho.R;
import com.alrevik.chho.ui.inq.bean.InqCollectKeyValueBean;

import java.util.List;

public class ConversationMoreAdapter extends RecyclerView.Adapter<ConversationMoreAdapter.ViewHolder> {


    private Context mContext;

    private List<InqCollectKeyValueBean> mCaseList;

    private OnItemClickListener onItemClickListener;

    public ConversationMoreAdapter(List<InqCollectKeyValueBean> cases, Context mContext) {
        this.mCaseList = cases;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing attachToRoot false lets RecyclerView attach the row itself while the row still
        // gets the parent's layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_more_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final InqCollectKeyValueBean info = mCaseList.get(position);


        holder.tvTitle.setText(info.content);


        // A new listener is set on every bind. It reports the position captured at bind time and
        // does nothing while no item listener is registered.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count comes straight from the held list, so a null list given to the constructor
        // fails here.
        return mCaseList.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
