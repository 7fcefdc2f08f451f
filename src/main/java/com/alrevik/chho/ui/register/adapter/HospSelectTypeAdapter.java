/*
 * Renders HospSelectTypeInfo options as single text rows and highlights the entries whose
 * isSelected is true. The adapter only reads that flag, so whoever changes the selection must
 * update the items and refresh the adapter for the style to follow.
 */
package com.alrevik.chho.ui.register.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.register.bean.HospSelectTypeInfo;

import java.util.List;

public class HospSelectTypeAdapter extends BaseQuickAdapter<HospSelectTypeInfo, BaseViewHolder> {

    private Context mContext;

    public HospSelectTypeAdapter(Context context, List<HospSelectTypeInfo> data) {
        super(R.layout.item_reg_choose_nation, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HospSelectTypeInfo item) {
        helper.setText(R.id.tv_nation_name, item.getName());
        TextView tvNationName = helper.getView(R.id.tv_nation_name);
        TextPaint paint = tvNationName.getPaint();
        // Both branches set the color and the fake-bold flag, because rows are recycled and a
        // selected style would otherwise carry over to an unselected item.
        if(item.isSelected()){
            tvNationName.setTextColor(mContext.getResources().getColor(R.color.colorMain));
            paint.setFakeBoldText(true);
        }else {
            tvNationName.setTextColor(mContext.getResources().getColor(R.color.color_default_title_text));
            paint.setFakeBoldText(false);
        }
    }
}
