/*
 * Renders each InqCollectKeyValueBean as one row in inq_item_select_disease. BaseQuickAdapter
 * inflates the row and calls convert to fill it.
 */
package com.alrevik.chho.ui.inq.apply.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.inq.bean.InqCollectKeyValueBean;

import java.util.List;

/**
 * Diseases a doctor treats, one name per row, for choosing the confirmed disease.
 */
public class InqSelectDiseaseAdapter extends BaseQuickAdapter<InqCollectKeyValueBean, BaseViewHolder> {

    public InqSelectDiseaseAdapter(Context activity, List<InqCollectKeyValueBean> data) {
        super(R.layout.inq_item_select_disease, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InqCollectKeyValueBean item) {
        if (item != null) {
            // Only the public content field is shown. A null item skips this, leaving a recycled
            // row's old text.
            helper.setText(R.id.tv_disease_name, item.content);
        }
    }
}
