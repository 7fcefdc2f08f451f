/*
 * Renders QuluNation entries as text rows, with the selected entry in the main color and fake
 * bold. It uses the same layout and styling as the DictionaryInfo adapter above.
 */
package com.alrevik.chho.ui.patients.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.patients.bean.QuluNation;

import java.util.List;

public class RegChooseNationAdapter extends BaseQuickAdapter<QuluNation, BaseViewHolder> {

    private Context mContext;

    public RegChooseNationAdapter(Context context, List<QuluNation> data) {
        super(R.layout.item_reg_choose_nation, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuluNation item) {
        helper.setText(R.id.tv_nation_name, item.name);
        TextView textView = helper.getView(R.id.tv_nation_name);
        TextPaint textPaint = textView.getPaint();
        if (item.isSelected()) {
            textView.setTextColor(mContext.getResources().getColor(R.color.colorMain));
            textPaint.setFakeBoldText(true);
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.color_default_title_text));
            textPaint.setFakeBoldText(false);
        }
    }
}
