/*
 * Binds one top-level department row per item: the item's sub-departments go into a nested
 * four-column grid, tapping one opens SeekDeptDoctorListActivity with that department's id and
 * name as extras, and the dashed divider is hidden under the last row only.
 */
package com.alrevik.chho.ui.seekdoctor.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fang.dashview.DashView;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.registration.adapter.DeptsAdapter;
import com.alrevik.chho.ui.registration.bean.HospDepts;
import com.alrevik.chho.ui.registration.bean.RegHospitalDepts;
import com.alrevik.chho.ui.seekdoctor.SeekDeptDoctorListActivity;

import java.util.List;

public class SeekDoctorHomeDeptAdapter extends BaseQuickAdapter<RegHospitalDepts, BaseViewHolder> {
    private Context mContext;

    public SeekDoctorHomeDeptAdapter(Context context, List<RegHospitalDepts> list) {
        super(R.layout.item_reg_home_dept, list);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RegHospitalDepts item) {
        //1、科室二级
        RecyclerView recyclerView = helper.getView(R.id.reg_RecyclerView_dept_child);
        // A new grid layout manager and a new DeptsAdapter are set on every bind, so a recycled
        // row never keeps the previous row's sub-departments.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        DeptsAdapter deptsAdapter = new DeptsAdapter(item.subDepts);
        recyclerView.setAdapter(deptsAdapter);
        deptsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes item.subDepts, the same list handed to DeptsAdapter, so the
                // tapped cell and the department read here always match.
                HospDepts dept = item.subDepts.get(position);
                Intent intent = new Intent(mContext, SeekDeptDoctorListActivity.class);
                intent.putExtra("act_id", dept.hospDeptId);
                intent.putExtra("act_title", dept.hospDeptName);
                mContext.startActivity(intent);
            }
        });

        // 最后一项不显示分隔线
        DashView dashLine = helper.getView(R.id.depts_dash_view);
        // With three rows, position 2 gives 2 + 1 == 3 and the divider is hidden; the else branch
        // restores it, since a recycled view may have been hidden earlier.
        if (helper.getAdapterPosition() + 1 == mData.size()) {
            dashLine.setVisibility(View.GONE);
        } else {
            dashLine.setVisibility(View.VISIBLE);
        }

    }
}
