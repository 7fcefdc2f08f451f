/*
 * Renders a pop-up list of ScreenCollectKeyValueBean rows with view_pop_screen_child_item, each
 * showing its title and styled by its selected flag. The caller owns the list and flags and must
 * notify the adapter after changing a selection.
 */
package com.alrevik.chho.ui.inq.doctor.list.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.inq.doctor.list.bean.ScreenCollectKeyValueBean;

import java.util.List;

public class InqScreenSoftPopAdapter extends BaseQuickAdapter<ScreenCollectKeyValueBean, BaseViewHolder> {
    /**
     * Context kept only to resolve colors in convert.
     */
    private Context mActivity;

    public InqScreenSoftPopAdapter(Context activity, List<ScreenCollectKeyValueBean> list) {
        super(R.layout.view_pop_screen_child_item, list);
        this.mActivity = activity;
    }
    /**
     * Both branches set color, weight, size and check mark since recycled rows keep the last
     * item's look. Selected means main color, bold, 16 sp and the check shown; otherwise default
     * color, 14 sp and the check hidden. A null item leaves the row unchanged.
     */
    @Override
    protected void convert(BaseViewHolder helper, ScreenCollectKeyValueBean item) {
        if (item != null) {
            helper.setText(R.id.title, item.getTitle());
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
