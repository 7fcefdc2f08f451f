/*
 * Lists inspection reports as item_qilu_report rows, with projectDesc as the name and reportTime
 * as the date. InspectReportFragment hands in the same list that it later refills and reads
 * reportId from when a row is clicked.
 */
package com.alrevik.chho.ui.registration.report.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.registration.report.bean.InspectReportListBean;

import java.util.List;

public class ReportInspectAdapter extends BaseQuickAdapter<InspectReportListBean, BaseViewHolder> {


    public ReportInspectAdapter(List<InspectReportListBean> data) {
        super(R.layout.item_qilu_report,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InspectReportListBean item) {
        helper.setText(R.id.tv_report_item_name, item.projectDesc)
                .setText(R.id.tv_report_item_date, item.reportTime);

    }
}
