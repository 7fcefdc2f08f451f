/*
 * Binds each OtherListBean to one report_view_select_item row, using the same layout and radio
 * icons as the disease and group lists. The title is filled from getDiseaseName, and the
 * image_select background reflects the bean's isSelected field.
 */
package com.alrevik.chho.ui.patientreport.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.patientreport.bean.OtherListBean;

import java.util.List;

public class ReportSelectOthersAdapter extends BaseQuickAdapter<OtherListBean, BaseViewHolder> {

    private Context mActivity;

    public ReportSelectOthersAdapter(Context activity, List<OtherListBean> data) {
        super(R.layout.report_view_select_item, data);
        this.mActivity = activity;
    }


    @Override
    protected void convert(BaseViewHolder helper, OtherListBean item) {

        // A null item skips binding entirely, so a reused row keeps its previous text and icon.
        if (item != null) {
            helper.setText(R.id.title, item.getDiseaseName());
            ImageView imageView = helper.getView(R.id.image_select);
            if (item.isSelected) {
                imageView.setBackgroundResource(R.mipmap.ic_radio_button_checked);
            } else {
                imageView.setBackgroundResource(R.mipmap.ic_radio_button_normal);
            }
        }

    }

}
