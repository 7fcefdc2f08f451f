/*
 * Binds each earlier disease description to a row that shows its content, plus one line made of
 * patient name, service label and submit time separated by spaces.
 */
package com.alrevik.chho.ui.inq.apply.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.inq.apply.bean.InqHistoryDiseaseDescript;

import java.util.List;

/**
 * 问诊 历史描述
 */
public class InquiryHistorySickDescAdapter extends BaseQuickAdapter<InqHistoryDiseaseDescript, BaseViewHolder> {

    private List<InqHistoryDiseaseDescript> mData;

    public InquiryHistorySickDescAdapter(List<InqHistoryDiseaseDescript> data) {
        super(R.layout.inq_inquiry_history_sick_desc_item, data);
        this.mData = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, InqHistoryDiseaseDescript item) {
        // String concatenation turns any null getter result into the text "null" in the second
        // line.
        helper.setText(R.id.tv_history_sick_desc, item.getContent())
                .setText(R.id.tv_history_sick_type, item.getPatName() + " " + item.getServiceLabel() + " " + item.getSubmitTime());
    }
}
