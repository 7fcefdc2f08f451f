/*
 * Shows one row per department group, with the group's name as a title and its departments in a
 * nested four-column grid that gets a fresh InqSeekDeptChildAdapter on every bind.
 */
package com.alrevik.chho.ui.inq.seek.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.zq.mobile.common.device.ScreenUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.common.widget.GridSpacingItemDecoration;
import com.alrevik.chho.ui.inq.seek.bean.InqSeekDeptsBean;

import java.util.List;

public class InqSeekDeptAdapter extends BaseQuickAdapter<InqSeekDeptsBean, BaseViewHolder> {

    private Context mContext;

    public InqSeekDeptAdapter(Context context, List<InqSeekDeptsBean> data) {
        super(R.layout.inq_item_seek_depts, data);
        this.mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, InqSeekDeptsBean item) {
        if (item!=null){
            helper.setText(R.id.depts_title, item.getTagName());
            RecyclerView recyclerView = helper.getView(R.id.depts_child_recyclerView);
            // A new grid manager is set on each bind, replacing the one from the row's previous
            // use.
            recyclerView.setLayoutManager(new GridLayoutManager(mContext,4));
            // The tag marks a recycled view that already has its spacing decoration; without it
            // each rebind would stack another 12dp decoration.
            if (recyclerView.getTag(R.id.depts_child_recyclerView) == null) {
                recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtil.dip2px(mContext,12),false));
                recyclerView.setTag(R.id.depts_child_recyclerView, Boolean.TRUE);
            }
            recyclerView.setAdapter(new InqSeekDeptChildAdapter(mContext,item.getDepts()));
        }
    }
}
