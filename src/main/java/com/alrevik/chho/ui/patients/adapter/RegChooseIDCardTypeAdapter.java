/*
 * Renders DictionaryInfo entries as single text rows, reusing the item_reg_choose_nation layout
 * and its tv_nation_name view. The selected entry is highlighted in the main color with fake bold
 * text.
 */
package com.alrevik.chho.ui.patients.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.patients.bean.DictionaryInfo;

import java.util.List;

public class RegChooseIDCardTypeAdapter extends BaseQuickAdapter<DictionaryInfo, BaseViewHolder> {

    /**
     * Needed to resolve the two color resources in convert.
     */
    private Context mContext;

    public RegChooseIDCardTypeAdapter(Context context, List<DictionaryInfo> data) {
        super(R.layout.item_reg_choose_nation, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DictionaryInfo item) {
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
