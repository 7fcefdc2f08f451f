/*
 * List adapter for the child entries of an address filter; it binds each entry's content to a
 * title row and styles the row by the entry's selected flag.
 */
package com.alrevik.chho.ui.addres.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.addres.bean.StandardAddressChildBean;

import java.util.List;

/**
 * 筛选条件：标准地址
 *
 */

public class AddressScreenChildPopAdapter extends BaseQuickAdapter<StandardAddressChildBean, BaseViewHolder> {

    /**
     * Context used only to resolve color resources while binding.
     */
    private Context mActivity;

    public AddressScreenChildPopAdapter(Context mActivity, List<StandardAddressChildBean> data) {
        super(R.layout.view_standard_child_item, data);
        this.mActivity = mActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, StandardAddressChildBean item) {
        // A null item leaves the row's views untouched.
        if (item != null) {
            helper.setText(R.id.title, item.getContent());
            TextView textView = helper.getView(R.id.title);
            TextPaint tp = textView.getPaint();
            // Both branches set text color, bold, size and the check mark, so a recycled row never
            // keeps the look of its previous item; selected rows use size 16, others size 14.
            if (item.isSelected()) {
                textView.setTextColor(mActivity.getResources().getColor(R.color.colorMain));
                tp.setFakeBoldText(true);
                textView.setTextSize(16);
                helper.setVisible(R.id.imv_selected, true);
            } else {
                textView.setTextColor(mActivity.getResources().getColor(R.color.color_default_title_text));
                tp.setFakeBoldText(false);
                textView.setTextSize(14);
                helper.setVisible(R.id.imv_selected, false);
            }
        }
    }
}
