/*
 * Lists department groups, each row holding a nested four-column grid of that group's
 * sub-departments. A tap in a nested grid is forwarded as the tapped HospDepts to the listener set
 * through setOnItemClickListener. A dashed divider separates the rows and is hidden after the last
 * one.
 */
package com.alrevik.chho.ui.registration.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fang.dashview.DashView;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.registration.bean.HospDepts;
import com.alrevik.chho.ui.registration.bean.RegHospitalDepts;

import java.util.List;

/**
 * 挂号科室列表
 */
public class RegHomeDeptAdapter extends BaseQuickAdapter<RegHospitalDepts, BaseViewHolder> {
    private Context mContext;
    private DeptOnItemClickListener onItemClickListener;

    public RegHomeDeptAdapter(Context context, List<RegHospitalDepts> data) {
        super(R.layout.item_reg_home_dept, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, RegHospitalDepts regHospitalDepts) {
        RecyclerView recyclerView = holder.getView(R.id.reg_RecyclerView_dept_child);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        // A new grid adapter is built from the group's subDepts on every bind, so a recycled row
        // never shows another group's departments.
        DeptsAdapter deptsAdapter = new DeptsAdapter(regHospitalDepts.subDepts);
        recyclerView.setAdapter(deptsAdapter);
        deptsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener field is read when the tap happens, so a listener set after binding
                // still receives it; without one, the tap is dropped.
                final HospDepts deptsBean = regHospitalDepts.subDepts.get(position);
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(deptsBean);
                }
            }
        });

        DashView dashView = holder.getView(R.id.depts_dash_view);
        // Example: with 3 groups, the row at position 2 gives 2 + 1 == 3 and hides the divider,
        // while rows 0 and 1 show it. The visible branch is needed because recycled views may
        // arrive hidden.
        if (holder.getAdapterPosition() + 1 == getData().size()) {
            dashView.setVisibility(View.GONE);
        } else {
            dashView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 科室点击回调
     */
    public interface DeptOnItemClickListener {
        void onClick(HospDepts deptsBean);
    }

    /**
     * 设置科室点击回调
     */
    public void setOnItemClickListener(DeptOnItemClickListener mListener) {
        this.onItemClickListener = mListener;
    }
}
