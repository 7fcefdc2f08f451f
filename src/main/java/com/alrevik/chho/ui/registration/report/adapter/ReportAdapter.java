/*
 * Shows each TestReportBean as one item_qilu_report row, with projectName as the name text and
 * reportTime as the date text, from the list passed to the constructor.
 */
package com.alrevik.chho.ui.registration.report.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.registration.report.bean.TestReportBean;

import java.util.List;

public class ReportAdapter extends BaseQuickAdapter<TestReportBean, BaseViewHolder> {


    public ReportAdapter(List<TestReportBean> data) {
        super(R.layout.item_qilu_report,data);
    }

    /**
     * Rows are recycled, so both texts are set on every call.
     */
    @Override
    protected void convert(BaseViewHolder helper, TestReportBean item) {
        helper.setText(R.id.tv_report_item_name, item.projectName)
                .setText(R.id.tv_report_item_date, item.reportTime);

    }
}
