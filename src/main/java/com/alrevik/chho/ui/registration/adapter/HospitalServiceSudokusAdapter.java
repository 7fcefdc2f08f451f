/*
 * Binds each hospital service to a grid cell showing its icon, name and description. The icon is
 * loaded from iconUrl through GlideUtils, using the context given to the constructor.
 */
package com.alrevik.chho.ui.registration.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.registration.bean.RegHospitalInfo;
import com.alrevik.chho.utils.GlideUtils;

import java.util.List;

public class HospitalServiceSudokusAdapter extends BaseQuickAdapter<RegHospitalInfo.HospitalService, BaseViewHolder> {
    /**
     * Holds the constructor's context and hides the inherited mContext, so the icon load in
     * convert uses this one.
     */
    private Context mContext;

    public HospitalServiceSudokusAdapter(Context context, List<RegHospitalInfo.HospitalService> data) {
        super(R.layout.item_service_sudokus, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RegHospitalInfo.HospitalService item) {
        final ImageView image = helper.getView(R.id.img_item_service_icon);
        GlideUtils.loadImage(mContext, 2, item.iconUrl, image);

        helper.setText(R.id.tv_item_service_title, item.serviceName)
                .setText(R.id.tv_item_service_sub_title, item.serviceDescr);
    }

}
