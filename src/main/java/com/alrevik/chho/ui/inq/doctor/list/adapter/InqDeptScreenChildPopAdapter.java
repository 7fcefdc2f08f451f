/*
 * Renders a pop-up list of InqCollectKeyValueBean rows with view_standard_child_item, each showing
 * its content text styled by its selected flag. The caller owns the list and the flags, so it must
 * notify the adapter after changing a selection.
 */
package com.alrevik.chho.ui.inq.doctor.list.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.inq.bean.InqCollectKeyValueBean;

import java.util.List;

public class InqDeptScreenChildPopAdapter extends BaseQuickAdapter<InqCollectKeyValueBean, BaseViewHolder> {
    /**
     * Context used only to resolve color resources in convert.
     */
    private Context mActivity;

    public InqDeptScreenChildPopAdapter(Context activity, List<InqCollectKeyValueBean> list) {
        super(R.layout.view_standard_child_item, list);
        this.mActivity = activity;
    }
    /**
     * Both branches set color, weight, size and check mark because a recycled row keeps the last
     * item's look. Selected means main color, bold, 16 sp and check shown; otherwise default
     * color, 14 sp and check hidden. A null item leaves the row untouched.
     */
    @Override
    protected void convert(BaseViewHolder helper, InqCollectKeyValueBean item) {
        if (item != null) {
            helper.setText(R.id.title, item.content);
            TextView tvName = helper.getView(R.id.title);
            TextPaint textPaint = tvName.getPaint();
            if (item.isSelected()) {
                tvName.setTextColor(mActivity.getResources().getColor(R.color.colorMain));
                textPaint.setFakeBoldText(true);
                tvName.setTextSize(16);
                helper.setVisible(R.id.imv_selected, true);
            } else {
                tvName.setTextColor(mActivity.getResources().getColor(R.color.color_default_title_text));
                textPaint.setFakeBoldText(false);
                tvName.setTextSize(14);
                helper.setVisible(R.id.imv_selected, false);
            }
        }
    }
}
