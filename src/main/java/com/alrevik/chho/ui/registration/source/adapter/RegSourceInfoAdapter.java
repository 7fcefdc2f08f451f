/*
 * Shows each schedule as a card with the schedule name, an optional remaining-count text, an
 * optional fee and an order button whose look depends on regEnable. The whole card is registered
 * as a child click, so any action is left to this adapter's child-click listener.
 */
package com.alrevik.chho.ui.registration.source.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.registration.source.bean.RegSource;

import java.util.List;

/**
 * 选择就诊时间
 */

public class RegSourceInfoAdapter extends BaseQuickAdapter<RegSource.Schedules, BaseViewHolder> {

    private Context mContext;

    public RegSourceInfoAdapter(Context context, List<RegSource.Schedules> list) {
        super(R.layout.item_reg_source_info, list);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, RegSource.Schedules item) {
        // An empty or null tokenValidNumTitle shows the name alone; otherwise the text is
        // "name:count".
        if (TextUtils.isEmpty(item.tokenValidNumTitle)) {
            holder.setText(R.id.tv_reg_source_type_and_valid_num, item.scheduleName);
        } else {
            holder.setText(R.id.tv_reg_source_type_and_valid_num, item.scheduleName + ":" + item.tokenValidNumTitle);
        }

        // Both branches set visibility because holders are recycled; feeTitle "Fee" with
        // feeValueTitle "50" shows "Fee:¥50".
        if (TextUtils.isEmpty(item.feeTitle)) {
            holder.getView(R.id.tv_reg_source_free_type_and_count).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_reg_source_free_type_and_count).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_reg_source_free_type_and_count, item.feeTitle + ":" + "¥" + item.feeValueTitle);
        }
        holder.setText(R.id.tv_reg_source_order, item.regButtonTitle);

        // regEnable 1 gives the card and button their enabled backgrounds and white text, and any
        // other value the muted set; both views are restyled on each bind so no earlier row's look
        // remains.
        if (item.regEnable == 1) {
            holder.getView(R.id.rl_reg_source).setBackground(mContext.getResources().getDrawable(R.drawable.shape_corner16_f1f4ff));
            holder.getView(R.id.tv_reg_source_order).setBackground(mContext.getResources().getDrawable(R.drawable.shape_reg_order_enable_bg));
            holder.setTextColor(R.id.tv_reg_source_order, mContext.getResources().getColor(R.color.colorWhite));
        } else {
            holder.getView(R.id.rl_reg_source).setBackground(mContext.getResources().getDrawable(R.drawable.shape_corner16_f8f9fb));
            holder.getView(R.id.tv_reg_source_order).setBackground(mContext.getResources().getDrawable(R.mipmap.ic_reg_order_disable));
            holder.setTextColor(R.id.tv_reg_source_order, mContext.getResources().getColor(R.color.color_default_content_text));
        }
        // Registered whatever regEnable holds, so disabled cards still report clicks.
        holder.addOnClickListener(R.id.rl_reg_source);

    }
}
