/*
 * Shows a two-level list in which each row has a parent bean's title and a nested RecyclerView of
 * its child beans, with a fresh InqDiseaseSeekChildAdapter on every bind. Taps reach the caller
 * through one OnItemClickListener with a type code: 1 for the parent row and 2 for a child. A
 * child tap also makes that child the only selected one in its list. Whether a row is expanded
 * depends only on the parent bean's selected flag, which this adapter reads but never sets.
 */
package com.alrevik.chho.ui.inq.disease.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrevik.chho.R;
import com.alrevik.chho.ui.inq.bean.InqCollectKeyValueBean;
import com.alrevik.chho.ui.inq.doctor.list.bean.InqMyDiseaseCollectBean;
import com.alrevik.chho.views.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class InqDiseaseSeekAdapter extends RecyclerView.Adapter<InqDiseaseSeekAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference, not copied, so the caller's changes appear after this adapter is
     * notified.
     */
    private List<InqMyDiseaseCollectBean> list;//一级
    private OnItemClickListener onItemClickListener;

    public InqDiseaseSeekAdapter(Context context, List<InqMyDiseaseCollectBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inq_item_disease_seek_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final InqMyDiseaseCollectBean bean = list.get(position);
        if (bean != null) {
            holder.tvTitle.setText(bean.getContent());

            holder.childRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        // A row tap sends type 1, with 0 as the second argument because no child
                        // is involved.
                        onItemClickListener.onClick(position, 0, 1);
                    }
                }
            });
            holder.imageMore.setVisibility(View.VISIBLE);
            // The arrow shows only when the child list is non-empty. Null and empty lists both
            // hide it.
            if (bean.getmCollectKeyValueBean() != null) {
                if (bean.getmCollectKeyValueBean().size() > 0) {
                    holder.imageMore.setVisibility(View.VISIBLE);
                } else {
                    holder.imageMore.setVisibility(View.GONE);
                }
                final List<InqCollectKeyValueBean> deptsChildList = bean.getmCollectKeyValueBean();
                final InqDiseaseSeekChildAdapter deptsChildAdapter = new InqDiseaseSeekChildAdapter(context, deptsChildList);
                holder.childRecyclerView.setAdapter(deptsChildAdapter);
                deptsChildAdapter.setOnItemClickListener(new InqDiseaseSeekChildAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(int childPosition) {
                        //选中操作
                        for (int i = 0; i < deptsChildList.size(); i++) {
                            // Every flag is cleared before the tapped one is set, so at most one
                            // child is selected. For example, tapping index 2 after index 0 leaves
                            // only index 2 marked.
                            deptsChildList.get(i).setSelected(false);
                        }
                        deptsChildList.get(childPosition).setSelected(true);
                        if (deptsChildAdapter != null) {
                            deptsChildAdapter.notifyDataSetChanged();
                        }
                        if (onItemClickListener != null) {
                            // A child tap sends type 2, and the second argument is the child
                            // bean's id, not its index.
                            onItemClickListener.onClick(position, deptsChildList.get(childPosition).getId(), 2);
                        }
                    }
                });
            } else {
                // A null child list still gets an empty adapter, so a recycled holder does not
                // keep the previous row's children.
                InqDiseaseSeekChildAdapter deptsChildAdapter = new InqDiseaseSeekChildAdapter(context, new ArrayList<InqCollectKeyValueBean>());
                holder.childRecyclerView.setAdapter(deptsChildAdapter);
                holder.imageMore.setVisibility(View.GONE);
            }

            // Both branches set visibility, arrow icon, colour and bold, so a recycled holder
            // never keeps the style of the row it showed before.
            if (bean.isSelected()) {
                holder.childRecyclerView.setVisibility(View.VISIBLE);
                holder.imageMore.setBackgroundResource(R.mipmap.ic_arrow_top);
                holder.tvTitle.setTextColor(context.getResources().getColor(R.color.colorMain));
                holder.tvTitle.getPaint().setFakeBoldText(true);
            } else {
                holder.childRecyclerView.setVisibility(View.GONE);
                holder.imageMore.setBackgroundResource(R.mipmap.ic_arrow_bottom);
                holder.tvTitle.setTextColor(context.getResources().getColor(R.color.color_default_title_text));
                holder.tvTitle.getPaint().setFakeBoldText(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Its fields are filled by ButterKnife.bind through
     * InqDiseaseSeekAdapter$ViewHolder_ViewBinding, so they can be used only after the constructor
     * returns.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        ImageView imageMore;
        MyRecyclerView childRecyclerView;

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
         * type is 1 for a parent-row tap and 2 for a child tap. childPosition carries 0 or the
         * child's id to match.
         */
        void onClick(int parentPosition, int childPosition, int type);
    }
}
