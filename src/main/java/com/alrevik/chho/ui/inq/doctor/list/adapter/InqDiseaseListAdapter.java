/*
 * Drives a two-level picker in which each top-level InqMyDiseaseCollectBean row shows its title
 * and, while that bean is selected, an expanded nested list of its InqCollectKeyValueBean children
 * rendered by InqDiseaseListChildAdapter. Clicks on both levels go through one OnItemClickListener
 * with a type code, 1 for a top row and 2 for a child, and the host then updates top-level flags
 * and rebinds. The adapter itself changes only child selection flags, never top-level ones.
 */
package com.alrevik.chho.ui.inq.doctor.list.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrevik.chho.R;
import com.alrevik.chho.ui.inq.bean.InqCollectKeyValueBean;
import com.alrevik.chho.ui.inq.doctor.list.bean.InqMyDiseaseCollectBean;
import com.alrevik.chho.views.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述： 一级部门的选择器Adapter
 */
public class InqDiseaseListAdapter extends RecyclerView.Adapter<InqDiseaseListAdapter.ViewHolder> {
    private Context                  context;
    /**
     * Held by reference from the caller; getItemCount reads its size, so it must not be null.
     */
    private List<InqMyDiseaseCollectBean> list;
    /**
     * Optional; every click path checks it for null before calling.
     */
    private OnItemClickListener      onItemClickListener;

    public InqDiseaseListAdapter(Context context, List<InqMyDiseaseCollectBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inq_item_disease_seek_list, parent, false);
        InqDiseaseListAdapter.ViewHolder viewHolder = new InqDiseaseListAdapter.ViewHolder(view);
        return viewHolder;
    }

    /**
     * Each bind builds a fresh LinearLayoutManager and child adapter for the nested list, so a
     * recycled row never shows an earlier item's children. Both click handlers capture this bind's
     * position, so the list must be rebound after rows move.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final InqMyDiseaseCollectBean bean = list.get(position);
        if (bean != null) {
            holder.tvTitle.setText(bean.getContent());
            holder.childRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        // Top-level click reports id 0 and type 1, which lets the host tell it
                        // from a child click.
                        onItemClickListener.onClick(position, 0, 1);
                    }
                }
            });
            // Visible by default; the branches below hide the arrow when the child list is empty
            // or null.
            holder.imageMore.setVisibility(View.VISIBLE);
            if (bean.getmCollectKeyValueBean() != null) {
                if (bean.getmCollectKeyValueBean().size() > 0) {
                    holder.imageMore.setVisibility(View.VISIBLE);
                } else {
                    holder.imageMore.setVisibility(View.GONE);
                }
                //二级科分类
                final List<InqCollectKeyValueBean> deptsChildList = bean.getmCollectKeyValueBean();
                // The child adapter wraps the bean's own list, so selection flags set in the child
                // click stay on the bean across rebinds.
                final InqDiseaseListChildAdapter deptsChildAdapter = new InqDiseaseListChildAdapter(context, deptsChildList);
                holder.childRecyclerView.setAdapter(deptsChildAdapter);
                deptsChildAdapter.setOnItemClickListener(new InqDiseaseListChildAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(int childPosition) {
                        //选中点击的二级科室
                        for (int i = 0; i < deptsChildList.size(); i++) {
                            // Single selection: clear every child, then mark the clicked one.
                            // Clicking child 2 of 4 leaves only index 2 selected.
                            deptsChildList.get(i).setSelected(false);
                        }
                        deptsChildList.get(childPosition).setSelected(true);
                        if (deptsChildAdapter != null) {
                            // Only the nested list is refreshed here; styling of the parent row is
                            // left to the host through the listener.
                            deptsChildAdapter.notifyDataSetChanged();
                        }
                        if (onItemClickListener != null) {
                            // Child click reports the parent position, the clicked child's id and
                            // type 2.
                            onItemClickListener.onClick(position, deptsChildList.get(childPosition).getId(), 2);
                        }
                    }
                });
            } else {
                //二级科分类
                InqDiseaseListChildAdapter deptsChildAdapter = new InqDiseaseListChildAdapter(context, new ArrayList<InqCollectKeyValueBean>());
                // A null child list still gets an empty adapter so the nested list drops the
                // children of a recycled row.
                holder.childRecyclerView.setAdapter(deptsChildAdapter);
                holder.imageMore.setVisibility(View.GONE);
            }

            // A selected bean expands its row with the nested list shown, up arrow, main color and
            // bold title. Otherwise the row collapses with a down arrow and default styling.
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
     * Fields are filled by the generated binding when ButterKnife.bind runs in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView      tvTitle;
        @BindView(R.id.image_more)
        ImageView     imageMore;
        @BindView(R.id.child_recyclerView)
        MyRecyclerView childRecyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(InqDiseaseListAdapter.OnItemClickListener onClickListener) {
        this.onItemClickListener = onClickListener;
    }

    /**
     * type is 1 for a top-level row (id 0) and 2 for a child (id from the child bean). position is
     * always the top-level index.
     */
    public interface OnItemClickListener {
        void onClick(int position, int id, int type);
    }
}
