/*
 * Binds each DiseaseObjListBean to one report_view_select_item row. The disease name goes into the
 * title view, and the image_select background shows a checked or normal radio icon according to
 * the item's isSelected field. The row only mirrors that field, so a new selection appears only
 * after the bean is changed and the row is bound again.
 */
package com.alrevik.chho.ui.patientreport.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.patientreport.bean.DiseaseObjListBean;

import java.util.List;

public class ReportSelectDiseaseAdapter extends BaseQuickAdapter<DiseaseObjListBean, BaseViewHolder> {

    private Context mActivity;

    public ReportSelectDiseaseAdapter(Context activity, List<DiseaseObjListBean> data) {
        super(R.layout.report_view_select_item, data);
        this.mActivity = activity;
    }


    @Override
    protected void convert(BaseViewHolder helper, DiseaseObjListBean item) {

        // A null entry leaves the recycled row untouched, so it keeps the title and icon it last
        // showed.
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
