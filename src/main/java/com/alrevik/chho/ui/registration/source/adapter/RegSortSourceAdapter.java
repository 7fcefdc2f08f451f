/*
 * Shows registration sources in titled groups, one RegSortSourceBean per row, and each row nests
 * its own RegSourceAdapter list of the group's schedules. A tap on a nested source opens the
 * doctor page, either by specialty or by doctor id. A tap on a single time slot is passed up with
 * three indices: group, source and slot. The owner supplies a callback for those slot taps and
 * resolves the slot through the group list.
 */
package com.alrevik.chho.ui.registration.source.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.registration.source.bean.RegSortSourceBean;
import com.alrevik.chho.ui.registration.source.bean.RegSource;
import com.alrevik.chho.utils.ActivityJumpUtils;

import java.util.List;

public class RegSortSourceAdapter extends BaseQuickAdapter<RegSortSourceBean, BaseViewHolder> {
    private Context mContext;
    /**
     * Reassigned on every convert call, so it refers only to the inner adapter of the most
     * recently bound row.
     */
    private RegSourceAdapter regSourceAdapter;

    public RegSortSourceAdapter(Context context, List<RegSortSourceBean> list) {
        super(R.layout.item_reg_source_sort, list);
        this.mContext = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, RegSortSourceBean item) {
        helper.setText(R.id.tv_sort_title, item.title);
        RecyclerView recyclerView = helper.getView(R.id.reg_RecyclerView_sort);
        // Final so the anonymous listeners below can capture this row's list and index it by the
        // clicked position.
        final List<RegSource> regSourceList = item.schedules;
        // A new inner adapter and layout manager are created on each bind, so the nested list
        // always matches the current item's schedules.
        regSourceAdapter = new RegSourceAdapter(mContext, regSourceList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(regSourceAdapter);
        regSourceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Sources without a doctor open the specialty page, the others the doctor page
                if (regSourceList.get(position).doctorId == 0) {
                    ActivityJumpUtils.openRegSourceDoctor(mContext, regSourceList.get(position).hospId,
                            regSourceList.get(position).hospDeptId, regSourceList.get(position).specCode,
                            regSourceList.get(position).specName,  regSourceList.get(position).hospDeptName);
                } else {
                    // The three-argument form passes the doctor id in place of the specialty code
                    // and names.
                    ActivityJumpUtils.openRegSourceDoctor(mContext, regSourceList.get(position).hospId,
                            regSourceList.get(position).hospDeptId, regSourceList.get(position).doctorId);
                }
            }
        });

        // Relays slot taps upward and adds the row's current adapter position in front. Example:
        // the third slot of the second source in the first group arrives as (0, 1, 2).
        regSourceAdapter.setOnItemSourceInfoClick(new RegSourceAdapter.OnItemSourceInfoClick() {
            @Override
            public void onClick(View view, int parentPosition, int childPosition) {
                // With no callback set, slot taps are ignored.
                if (onItemSortSourceInfoClick != null) {
                    onItemSortSourceInfoClick.onClick(helper.getAdapterPosition(), parentPosition, childPosition);
                }
            }
        });
    }

    /**
     * The three indices are, in order, the group row, the source within that group and the
     * schedule within that source.
     */
    public interface OnItemSortSourceInfoClick {
        void onClick(int sortPosition, int parentPosition, int childPosition);
    }

    private OnItemSortSourceInfoClick onItemSortSourceInfoClick;

    public void setOnItemSortSourceInfoClick(OnItemSortSourceInfoClick onItemSortSourceInfoClick) {
        this.onItemSortSourceInfoClick = onItemSortSourceInfoClick;
    }
}
