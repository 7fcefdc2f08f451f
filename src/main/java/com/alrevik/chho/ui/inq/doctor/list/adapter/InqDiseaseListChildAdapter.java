/*
 * Renders the second-level items of one expanded row of InqDiseaseListAdapter, styling each by its
 * selected flag and reporting taps by adapter position. It changes no selection itself: the
 * parent's listener updates the flags on the shared list and calls notifyDataSetChanged here.
 */
package com.alrevik.chho.ui.inq.doctor.list.adapter;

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

/**
 * 功能描述： 二级部门的adapter
 */
public class InqDiseaseListChildAdapter extends RecyclerView.Adapter<InqDiseaseListChildAdapter.ViewHolder> {
    private Context                  context;
    /**
     * The parent bean's own list, held by reference; it must not be null since getItemCount reads
     * its size.
     */
    private List<InqCollectKeyValueBean> list;
    private OnItemClickListener      onItemClickListener;

    public InqDiseaseListChildAdapter(Context context, List<InqCollectKeyValueBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inq_item_disease_seek_child_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Each branch sets color, weight, size and background, so recycled rows lose the last item's
     * look. Selected means main color, bold, 16 sp and white; otherwise default color, normal
     * weight, 14 sp and cFAFAFA.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        InqCollectKeyValueBean bean = list.get(position);
        if(bean != null){
            holder.tvTitle.setText(bean.getContent());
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
                        // Sends the position captured at bind time; the parent uses it to index
                        // the same shared list.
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

        @BindView(R.id.tv_title)
        TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(InqDiseaseListChildAdapter.OnItemClickListener onClickListener) {
        this.onItemClickListener = onClickListener;
    }

    public interface OnItemClickListener {
        /**
         * position is an index into this adapter's list.
         */
        void onClick(int position);
    }
}
