package com.alrevik.chho.ui.registration.report.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.registration.report.bean.TestReportBean;

import java.util.List;

/**
 * Result lines of one test report.
 */
public class ReportInfoAdapter extends BaseQuickAdapter<TestReportBean.LisReportItem, BaseViewHolder> {


    public ReportInfoAdapter(List<TestReportBean.LisReportItem> data) {
        super(R.layout.item_qilu_report_info,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TestReportBean.LisReportItem item) {
        helper.setText(R.id.tv_report_info_item_name, item.itemName)
                .setText(R.id.tv_report_info_item_result, item.result)
                .setText(R.id.tv_report_info_item_unit, item.unit)
                .setText(R.id.tv_report_info_item_reference_range, item.referenceRange);
        // Constant-first equals lets a null status reach the last branch. H shows a red up
        // arrow, L a green down arrow, and any other status, null included, clears the mark.
        if ("H".equals(item.status)){
            helper.setText(R.id.test_over_normal,"↑");
            helper.setTextColor(R.id.test_over_normal, Color.RED);
        }else if ("L".equals(item.status)){
            helper.setText(R.id.test_over_normal,"↓");
            helper.setTextColor(R.id.test_over_normal, Color.GREEN);
        }else {
            helper.setText(R.id.test_over_normal,"");
        }

    }
}
