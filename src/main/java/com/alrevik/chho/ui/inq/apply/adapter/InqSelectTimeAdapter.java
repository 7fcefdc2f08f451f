package com.alrevik.chho.ui.inq.apply.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.inq.apply.bean.InqTimeBean;

import java.util.List;

/**
 * Illness duration options in the bottom choice dialog. The selected row shows its tick and the
 * main colour; the others the default text colour and no tick.
 */
public class InqSelectTimeAdapter extends BaseQuickAdapter<InqTimeBean, BaseViewHolder> {

    private Context mActivity;

    public InqSelectTimeAdapter(Context activity, List<InqTimeBean> data) {
        super(R.layout.inq_item_select_time, data);
        this.mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, InqTimeBean item) {
        if (item != null) {
            helper.setText(R.id.tv_time_name, item.getName());
            TextView tvName = helper.getView(R.id.tv_time_name);
            if (item.isSelected()) {
                tvName.setTextColor(mActivity.getResources().getColor(R.color.colorMain));
                helper.setVisible(R.id.imv_time_selected, true);
            } else {
                tvName.setTextColor(mActivity.getResources().getColor(R.color.color_default_title_text));
                helper.setVisible(R.id.imv_time_selected, false);
            }
        }
    }
}
