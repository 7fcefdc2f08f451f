/*
 * Renders a strip of selectable dates, one RegSourceDate per cell, with week and date text. A
 * checked item gets the main colour, a visible underline and a bold date. Others get default
 * colours and plain text, so the screen moves the selection by toggling the items' checked flags
 * and refreshing.
 */
package com.alrevik.chho.ui.registration.source.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.registration.source.bean.RegSourceDate;

import java.util.List;

public class RegSourceDateAdapter extends BaseQuickAdapter<RegSourceDate, BaseViewHolder> {
    private Context mContext;

    public RegSourceDateAdapter(Context context, List<RegSourceDate> list) {
        super(R.layout.item_reg_source_date, list);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RegSourceDate item) {
        TextView textView = helper.getView(R.id.tv_reg_date_month);
        // The paint belongs to the TextView and is changed in place, so the bold flag carries over
        // to a recycled cell unless each branch resets it.
        TextPaint tp = textView.getPaint();
        tp.setFakeBoldText(true);
        if (item.isChecked()) {
            helper.setTextColor(R.id.tv_reg_date_week, mContext.getResources().getColor(R.color.colorMain));
            helper.setTextColor(R.id.tv_reg_date_month, mContext.getResources().getColor(R.color.colorMain));
            // setVisible false makes the underline INVISIBLE, not GONE, so cells keep the same
            // height whether or not they are checked.
            helper.setVisible(R.id.v_line, true);
            tp.setFakeBoldText(true);

        } else {
            helper.setTextColor(R.id.tv_reg_date_week, mContext.getResources().getColor(R.color.color_default_content_text));
            helper.setTextColor(R.id.tv_reg_date_month, mContext.getResources().getColor(R.color.color_default_title_sub_text));
            helper.setVisible(R.id.v_line, false);
            tp.setFakeBoldText(false);
        }
        // Text is set after styling; wekStr fills the week line and dateStr the date line.
        helper.setText(R.id.tv_reg_date_week, item.wekStr)
                .setText(R.id.tv_reg_date_month, item.dateStr);
    }

}
