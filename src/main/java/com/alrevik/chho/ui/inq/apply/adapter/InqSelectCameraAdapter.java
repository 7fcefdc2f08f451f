/*
 * Renders each InqTimeBean as one name row. BaseQuickAdapter inflates inq_item_select_camera for
 * each row and calls convert to fill it.
 */
package com.alrevik.chho.ui.inq.apply.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.inq.apply.bean.InqTimeBean;

import java.util.List;

/**
 * Picture source options (拍照 / 相册) in the bottom choice dialog; one name per row.
 */
public class InqSelectCameraAdapter extends BaseQuickAdapter<InqTimeBean, BaseViewHolder> {

    public InqSelectCameraAdapter(Context activity, List<InqTimeBean> data) {
        super(R.layout.inq_item_select_camera, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InqTimeBean item) {
        // A null entry skips binding, so the row keeps its inflated or recycled text.
        if (item != null) {
            helper.setText(R.id.tv_camera_name, item.getName());
        }
    }
}
