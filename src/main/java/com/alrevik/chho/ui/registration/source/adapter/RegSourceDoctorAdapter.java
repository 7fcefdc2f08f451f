/*
 * Binds each hospital and department registration source to a row that holds its own nested list
 * of schedules, rebuilt on every bind with a RegSourceDoctorSourceInfoAdapter. Taps on a
 * schedule's order button are passed on through OnItemSourceInfoClick with both the outer row
 * position and the inner schedule index. The row also offers "show all" and "collapse" controls
 * and a rule link as child clicks of this adapter. The expert message appears only for hospId 1
 * rows, depending on mExpert and whether the row is expanded.
 */
package com.alrevik.chho.ui.registration.source.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.registration.source.bean.RegSource;
import com.alrevik.chho.utils.RedUtil;

import java.util.Date;
import java.util.List;

public class RegSourceDoctorAdapter extends BaseQuickAdapter<RegSource, BaseViewHolder> {

    private Context mContext;
    /**
     * Handed to every inner adapter so each schedule can show how many days it is from this date.
     */
    private Date datenow;
    /**
     * Text placed in tv_expert_msg for hospId 1 rows.
     */
    private String msg;
    /**
     * A value of 1 lets the expert message show wherever the hospId 1 branch allows it; any other
     * value keeps it gone.
     */
    private int mExpert;
    /**
     * Overwritten on every convert, so it holds the inner adapter of the most recently bound row
     * rather than that of any particular position.
     */
    private RegSourceDoctorSourceInfoAdapter sourceInfoAdapter;

    /*
     *  item内部的监听
     */
    private OnItemSourceInfoClick onItemSourceInfoClick;

    public void setOnItemSourceInfoClick(OnItemSourceInfoClick onItemSourceInfoClick) {
        this.onItemSourceInfoClick = onItemSourceInfoClick;
    }

    public interface OnItemSourceInfoClick {
        /**
         * position is the outer row's adapter position, and itemPosition is the index within that
         * row's schedules list.
         */
        void onClick(View view, int position, int itemPosition);
    }

    public RegSourceDoctorSourceInfoAdapter getSourceInfoAdapter() {
        return sourceInfoAdapter;
    }

    public RegSourceDoctorAdapter(Context context, List<RegSource> list, Date datenow, String msg, int mExpert) {
        super(R.layout.item_reg_source_doctor, list);
        this.mContext = context;
        this.datenow = datenow;
        this.msg = msg;
        this.mExpert = mExpert;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, RegSource item) {
        viewHolder.setText(R.id.tv_reg_source_hospital_name, RedUtil.getHospitalInfo(item.hospId, 1))
                .setText(R.id.tv_reg_source_dept_name, item.hospDeptName);
        RecyclerView regSourceInfo = viewHolder.getView(R.id.rcv_reg_doctor_source);
        // A new inner adapter is made per bind because the ViewHolder is recycled and must show
        // this item's schedules, not the previous row's.
        sourceInfoAdapter = new RegSourceDoctorSourceInfoAdapter(mContext, item.schedules, datenow);
        regSourceInfo.setLayoutManager(new LinearLayoutManager(mContext));
        regSourceInfo.setAdapter(sourceInfoAdapter);

        sourceInfoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_reg_source_item_order:
                        if (onItemSourceInfoClick == null) {
                            return;
                        }
                        // getAdapterPosition is read when the tap happens, so it follows the row
                        // even after rows above it move; it is RecyclerView.NO_POSITION while the
                        // row is being removed.
                        onItemSourceInfoClick.onClick(view, viewHolder.getAdapterPosition(), position);
                        break;
                }
            }
        });

        // Only hospId 1 rows can show the expert message; every path in the else branch sets it
        // gone.
        if(item.hospId == 1){
            viewHolder.setText(R.id.tv_expert_msg , msg);
            if (item.isHaveMore()) {
                viewHolder.setVisible(R.id.ll_reg_source_item_more, true);
                // Registering the child click sends the toggle tap to this adapter's
                // OnItemChildClickListener; convert never changes isOpenMore and only draws its
                // current value.
                viewHolder.addOnClickListener(R.id.tv_reg_source_item_more);
                if (item.isOpenMore()) {
                    if(mExpert == 1){
                        // In BaseViewHolder, setGone with true makes the view visible and false
                        // makes it gone, so an expanded row shows the message only when mExpert is
                        // 1.
                        viewHolder.setGone(R.id.tv_expert_msg , true);
                    }else{
                        viewHolder.setGone(R.id.tv_expert_msg , false);
                    }
                    viewHolder.setText(R.id.tv_reg_source_item_more, "收起号源");
                    viewHolder.setImageDrawable(R.id.imv_reg_source_item_more, mContext.getResources().getDrawable(R.mipmap.ic_arrow_top_grey));
                } else {
                    viewHolder.setGone(R.id.tv_expert_msg , false);
                    viewHolder.setText(R.id.tv_reg_source_item_more, "显示全部号源");
                    viewHolder.setImageDrawable(R.id.imv_reg_source_item_more, mContext.getResources().getDrawable(R.mipmap.ic_arrow_bottom_grey));
                }
            } else {
                if(mExpert == 1){
                    viewHolder.setGone(R.id.tv_expert_msg , true);
                }else{
                    viewHolder.setGone(R.id.tv_expert_msg , false);
                }
                // With no extra sources the whole more bar is hidden, while the expert message
                // still follows mExpert.
                viewHolder.getView(R.id.ll_reg_source_item_more).setVisibility(View.GONE);
            }

        }else{

            viewHolder.setGone(R.id.tv_expert_msg , false);
            if (item.isHaveMore()) {
                viewHolder.setVisible(R.id.ll_reg_source_item_more, true);
                viewHolder.addOnClickListener(R.id.tv_reg_source_item_more);
                if (item.isOpenMore()) {
                    viewHolder.setText(R.id.tv_reg_source_item_more, "收起号源");
                    viewHolder.setImageDrawable(R.id.imv_reg_source_item_more, mContext.getResources().getDrawable(R.mipmap.ic_arrow_top_grey));
                } else {
                    viewHolder.setGone(R.id.tv_expert_msg , false);
                    viewHolder.setText(R.id.tv_reg_source_item_more, "显示全部号源");
                    viewHolder.setImageDrawable(R.id.imv_reg_source_item_more, mContext.getResources().getDrawable(R.mipmap.ic_arrow_bottom_grey));
                }
            } else {
                viewHolder.getView(R.id.ll_reg_source_item_more).setVisibility(View.GONE);
            }
        }

        // The rule link is registered on every row, whatever branch ran above.
        viewHolder.addOnClickListener(R.id.tv_reg_source_rule);
    }
}
