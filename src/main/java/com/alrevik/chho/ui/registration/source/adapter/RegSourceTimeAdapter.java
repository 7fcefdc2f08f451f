/*
 * Shows schedule groups, each a title above a three-column grid of time slots drawn by a
 * RegSourceTimeItemAdapter built on every bind. A tap on a slot flips the selected flag on the
 * slot model and redraws the grid. For enabled slots it then reports the group position, slot
 * index and new state through OnItemSourceTimeClick. A group with a null or empty slot list hides
 * both its title and its grid.
 */
package com.alrevik.chho.ui.registration.source.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.registration.source.bean.RegSourceSchedule;

import java.util.List;

public class RegSourceTimeAdapter extends BaseQuickAdapter<RegSourceSchedule, BaseViewHolder> {

    private Context mContext;

    public RegSourceTimeAdapter(Context context, List<RegSourceSchedule> list) {
        super(R.layout.item_reg_source_time, list);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, RegSourceSchedule item) {
        if (item.items != null && item.items.size() != 0) {
            // Both views are made visible again because a recycled holder may have been hidden by
            // the empty branch.
            viewHolder.getView(R.id.tv_reg_source_name).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.rcv_reg_source_time).setVisibility(View.VISIBLE);

            viewHolder.setText(R.id.tv_reg_source_name, item.scheName);
            RecyclerView time = viewHolder.getView(R.id.rcv_reg_source_time);
            RegSourceTimeItemAdapter timeItemAdapter = new RegSourceTimeItemAdapter(mContext, item.items);
            GridLayoutManager manager = new GridLayoutManager(mContext, 3);
            manager.setOrientation(GridLayoutManager.VERTICAL);
            time.setLayoutManager(manager);
            time.setAdapter(timeItemAdapter);
            timeItemAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The flag is flipped before the enable and listener checks, so disabled slots
                    // flip too but report nothing; it lives on the model, so it survives
                    // rebinding.
                    if(item.items.get(position).isSelected()){
                        item.items.get(position).setSelected(false);
                    }else{
                        item.items.get(position).setSelected(true);
                    }
                    timeItemAdapter.notifyDataSetChanged();
                    if (onItemSourceTimeClick == null) {
                        return;
                    }
                    // Only slots with enable 1 reach the callback, and isSelect carries the state
                    // after the flip, e.g. a slot that was unselected reports true.
                    if (item.items.get(position).enable == 1){
                        onItemSourceTimeClick.onClick(viewHolder.getAdapterPosition(), position, item.items.get(position).isSelected());
                    }
                }
            });

        } else {
            viewHolder.getView(R.id.tv_reg_source_name).setVisibility(View.GONE);
            viewHolder.getView(R.id.rcv_reg_source_time).setVisibility(View.GONE);
        }
    }

    /*
     *  item内部的监听
     */
    private OnItemSourceTimeClick onItemSourceTimeClick;

    public void setOnItemSourceTimeClick(OnItemSourceTimeClick onItemSourceTimeClick) {
        this.onItemSourceTimeClick = onItemSourceTimeClick;
    }

    public interface OnItemSourceTimeClick {
        /**
         * position is the group's adapter position read at tap time, and itemPosition is the
         * slot's index in that group's items.
         */
        void onClick(int position, int itemPosition, boolean isSelect);
    }

}
