/*
 * Binds a list of DiseasesBean items to rows inflated from the inq_view_search_disease_item
 * layout, and fills each row's title view with the disease name when BaseQuickAdapter calls
 * convert for that position.
 */
package com.alrevik.chho.ui.inq.search.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.inq.seek.bean.DiseasesBean;

import java.util.List;

public class InqSearchDiseaseAdapter extends BaseQuickAdapter<DiseasesBean, BaseViewHolder> {

    private Context mActivity;

    public InqSearchDiseaseAdapter(Context activity, List<DiseasesBean> data) {
        super(R.layout.inq_view_search_disease_item, data);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, DiseasesBean item) {
        // A null item leaves the row's title untouched, so a recycled row keeps whatever text it
        // showed last.
        if (item != null) {
            helper.setText(R.id.title, item.getDiseaseName());
        }
    }
}
