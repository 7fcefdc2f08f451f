/*
 * Binds each PathologyListBean into one item_pathology_report row, with doctorAdvice in the name
 * text and reportDate in the date text, taken from the list handed to the constructor.
 */
package com.alrevik.chho.ui.registration.report.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.registration.report.bean.PathologyListBean;

import java.util.List;

public class PathologyListAdapter extends BaseQuickAdapter<PathologyListBean, BaseViewHolder> {


    public PathologyListAdapter(List<PathologyListBean> data) {
        super(R.layout.item_pathology_report,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PathologyListBean item) {
        helper.setText(R.id.tv_report_item_name, item.doctorAdvice)
                .setText(R.id.tv_report_item_date, item.reportDate);

    }
}
