/*
 * Renders each schedule inside a doctor's source card. A row shows the visit date with its month,
 * day and week text, the schedule name, a label giving the distance in days from datenow, an
 * optional fee and an order button styled by regEnable. Taps on that button reach
 * RegSourceDoctorAdapter as child clicks, and that adapter adds the outer row position.
 */
package com.alrevik.chho.ui.registration.source.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.registration.source.bean.RegSource;
import com.alrevik.chho.utils.DateUtils;

import java.util.Date;
import java.util.List;

public class RegSourceDoctorSourceInfoAdapter extends BaseQuickAdapter<RegSource.Schedules, BaseViewHolder> {

    private Context mContext;
    private Date datenow;

    public RegSourceDoctorSourceInfoAdapter(Context context, List<RegSource.Schedules> list, Date datenow) {
        super(R.layout.item_reg_source_doctor_source, list);
        this.mContext = context;
        this.mData = list;
        this.datenow = datenow;
    }

    @Override
    protected void convert(BaseViewHolder holder, RegSource.Schedules item) {
        holder.setText(R.id.tv_reg_source_item_date, item.visitDate + "  " + DateUtils.getMonthDayWeekStr1(DateUtils.toData1(item.visitDate)) +"    "+ item.scheduleName)
                .setText(R.id.tv_reg_source_item_order, item.regButtonTitle);
        // getDiffDays compares the parsed visitDate with datenow; a result of 0 shows "today", and
        // any other value N shows N followed by "days later", e.g. 3 gives "3天后".
        if(DateUtils.getDiffDays(DateUtils.toData1(item.visitDate),datenow) == 0){
            holder.setText(R.id.tv_reg_source_item_time_later, "今天");
        }else{
            holder.setText(R.id.tv_reg_source_item_time_later, DateUtils.getDiffDays(DateUtils.toData1(item.visitDate),datenow)+"天后");
        }

        // Visibility is set in both branches because a recycled holder may still hide the fee from
        // an earlier row; feeTitle "Fee" with feeValueTitle "50" shows "Fee:50元".
        if (TextUtils.isEmpty(item.feeTitle)) {
            holder.getView(R.id.tv_reg_source_item_fee).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_reg_source_item_fee).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_reg_source_item_fee, item.feeTitle + ":" + item.feeValueTitle + "元");
        }

        // regEnable 1 gives the filled background with white text; every other value gets the grey
        // style.
        if (item.regEnable == 1) {
            holder.setBackgroundRes(R.id.tv_reg_source_item_order, R.drawable.shape_login_select_true_bg);
            holder.setTextColor(R.id.tv_reg_source_item_order, mContext.getResources().getColor(R.color.colorWhite));
            holder.addOnClickListener(R.id.tv_reg_source_item_order);
        } else {
            holder.setBackgroundRes(R.id.tv_reg_source_item_order, R.drawable.shape_login_select_false_bg);
            holder.setTextColor(R.id.tv_reg_source_item_order,mContext.getResources().getColor(R.color.color_default_content_text));
        }
        // Registered for every row, so the listener also receives taps on buttons whose regEnable
        // is not 1.
        holder.addOnClickListener(R.id.tv_reg_source_item_order);

    }
}
