/*
 * Binds each QueryUserVisibleGroupsBean.GroupListBean to one report_view_select_item row. The
 * group name goes into the title view, and the image_select background shows a checked or normal
 * radio icon according to the group's isSelected field. Selection is read but never changed here,
 * so toggling it is up to the code that owns the list.
 */
package com.alrevik.chho.ui.patientreport.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.patientreport.bean.QueryUserVisibleGroupsBean;

import java.util.List;

public class ReportSelectGroupsAdapter extends BaseQuickAdapter<QueryUserVisibleGroupsBean.GroupListBean, BaseViewHolder> {

    private Context mActivity;

    public ReportSelectGroupsAdapter(Context activity, List<QueryUserVisibleGroupsBean.GroupListBean> data) {
        super(R.layout.report_view_select_item, data);
        this.mActivity = activity;
    }


    @Override
    protected void convert(BaseViewHolder helper, QueryUserVisibleGroupsBean.GroupListBean item) {

        if (item != null) {
            helper.setText(R.id.title, item.getGroupName());
            ImageView imageView = helper.getView(R.id.image_select);
            // Both branches set the background, because a recycled row would otherwise keep the
            // icon of the item it showed before.
            if (item.isSelected) {
                imageView.setBackgroundResource(R.mipmap.ic_radio_button_checked);
            } else {
                imageView.setBackgroundResource(R.mipmap.ic_radio_button_normal);
            }
        }

    }

}
