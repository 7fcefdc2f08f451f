/*
 * Lists entries by showing only each item's content field as the row title. Unlike the other
 * adapters here, it keeps no context and does no null check on the item.
 */
package com.alrevik.chho.ui.inq.seek.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.inq.bean.InqCollectKeyValueBean;

import java.util.List;

public class MedicalMoreAdapter extends BaseQuickAdapter<InqCollectKeyValueBean, BaseViewHolder> {

    public MedicalMoreAdapter(List<InqCollectKeyValueBean> data) {
        super(R.layout.item_more_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InqCollectKeyValueBean item) {
        helper.setText(R.id.tv_title,item.content);
    }
}
