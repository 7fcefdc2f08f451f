/*
 * Lists child beans as text rows inside a parent row of InqDiseaseSeekAdapter. Each bind styles
 * the row from the bean's selected flag and sets a click handler that reports the row's index
 * through OnItemClickListener. It does not change selection itself and leaves that to the
 * listener.
 */
package com.alrevik.chho.ui.inq.disease.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrevik.chho.R;
import com.alrevik.chho.ui.inq.bean.InqCollectKeyValueBean;

import java.util.List;

public class InqDiseaseSeekChildAdapter extends RecyclerView.Adapter<InqDiseaseSeekChildAdapter.ViewHolder> {
    private Context context;
    /**
     * Shared by reference with the parent adapter, which changes the selected flags in this same
     * list when a child is tapped.
     */
    private List<InqCollectKeyValueBean> list;
    private OnItemClickListener onItemClickListener;

    public InqDiseaseSeekChildAdapter(Context context, List<InqCollectKeyValueBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inq_item_disease_seek_child_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final InqCollectKeyValueBean bean = list.get(position);
        if (bean != null) {
            holder.tvTitle.setText(bean.getContent());

            // Selected rows are main colour, bold and 16sp on white, and the others are default
            // colour, regular and 14sp on cFAFAFA. Both branches set every property so recycled
            // holders are restyled.
            if (bean.isSelected()) {
                holder.tvTitle.setTextColor(context.getResources().getColor(R.color.colorMain));
                holder.tvTitle.getPaint().setFakeBoldText(true);
                holder.tvTitle.setTextSize(16);
                holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
            } else {
                holder.tvTitle.setTextColor(context.getResources().getColor(R.color.color_default_title_text));
                holder.tvTitle.getPaint().setFakeBoldText(false);
                holder.tvTitle.setTextSize(14);
                holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.cFAFAFA));
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        // Passes the position captured at bind time, which the parent adapter uses
                        // to index the shared list.
                        onItemClickListener.onClick(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * childPosition is the adapter position of the tapped row.
         */
        void onClick(int childPosition);
    }
}
