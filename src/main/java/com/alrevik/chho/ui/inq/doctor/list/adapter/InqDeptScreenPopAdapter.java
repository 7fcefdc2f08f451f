/*
 * Renders the rows of a pop-up screening list from InqStandardScreenBean with
 * view_pop_screen_item, styling title and row background by each bean's selected flag. The caller
 * owns the list and its flags and must notify the adapter after changing them.
 */
package com.alrevik.chho.ui.inq.doctor.list.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.inq.doctor.list.bean.InqStandardScreenBean;

import java.util.List;

public class InqDeptScreenPopAdapter extends BaseQuickAdapter<InqStandardScreenBean, BaseViewHolder> {
    /**
     * Context used only to look up color resources in convert.
     */
    private Context mActivity;

    public InqDeptScreenPopAdapter(Context activity, List<InqStandardScreenBean> list) {
        super(R.layout.view_pop_screen_item, list);
        this.mActivity = activity;
    }

    /**
     * Every style property is written in both branches so recycled rows drop the previous item's
     * look. Selected means main color, bold, 16 sp and a colorWhite background on lin_background;
     * otherwise default color, normal weight, 14 sp and the cEEEEEE background. A null item leaves
     * the row as it was.
     */
    @Override
    protected void convert(BaseViewHolder helper, InqStandardScreenBean item) {
        if (item != null) {
            helper.setText(R.id.title, item.content);
            TextView tvName = helper.getView(R.id.title);
            TextPaint textPaint = tvName.getPaint();
            if (item.isSelected()) {
                helper.setTextColor(R.id.title, mActivity.getResources().getColor(R.color.colorMain));
                helper.getView(R.id.lin_background).setBackgroundColor(mActivity.getResources().getColor(R.color.colorWhite));
                textPaint.setFakeBoldText(true);
                tvName.setTextSize(16);
            } else {
                helper.setTextColor(R.id.title, mActivity.getResources().getColor(R.color.color_default_title_text));
                helper.getView(R.id.lin_background).setBackgroundColor(mActivity.getResources().getColor(R.color.cEEEEEE));
                textPaint.setFakeBoldText(false);
                tvName.setTextSize(14);
            }
        }
    }
}
