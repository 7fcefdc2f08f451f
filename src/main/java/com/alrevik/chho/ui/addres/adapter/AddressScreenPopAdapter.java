/*
 * List adapter for the top-level address filter entries; each row shows the entry's content, and a
 * selected entry is highlighted with the main color, a white background, and bold, larger text.
 */
package com.alrevik.chho.ui.addres.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.addres.bean.StandardAddressBean;

import java.util.List;

/**
 * 筛选条件：标准地址
 *
 */

public class AddressScreenPopAdapter extends BaseQuickAdapter<StandardAddressBean, BaseViewHolder> {

    private Context mActivity;

    public AddressScreenPopAdapter(Context mActivity, List<StandardAddressBean> data) {
        super(R.layout.view_pop_screen_item, data);
        this.mActivity = mActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, StandardAddressBean item) {
        // A null item leaves the row's views untouched.
        if (item != null) {
            helper.setText(R.id.title, item.getContent());
            TextView textView = helper.getView(R.id.title);
            TextPaint tp = textView.getPaint();
            // Each branch sets text color, row background, bold and size, so a recycled row cannot
            // keep the styling of an item bound to it earlier; selected rows get size 16 on white,
            // others size 14 on the edit background color.
            if (item.isSelected()) {
                helper.setTextColor(R.id.title, mActivity.getResources().getColor(R.color.colorMain));
                helper.getView(R.id.lin_background).setBackgroundColor(mActivity.getResources().getColor(R.color.colorWhite));
                tp.setFakeBoldText(true);
                textView.setTextSize(16);
            } else {
                helper.setTextColor(R.id.title, mActivity.getResources().getColor(R.color.color_default_title_text));
                helper.getView(R.id.lin_background).setBackgroundColor(mActivity.getResources().getColor(R.color.color_edit_bg));
                tp.setFakeBoldText(false);
                textView.setTextSize(14);
            }
        }
    }
}
