/*
 * Binds each hospital to a list row with a rounded picture, the name from RedUtil.getHospitalInfo,
 * and its level, city and distance text. A "上线中" label is added only when online equals 2.
 */
package com.alrevik.chho.ui.registration.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.registration.bean.RegHospital;
import com.alrevik.chho.utils.GlideUtils;
import com.alrevik.chho.utils.RedUtil;

import java.util.List;

/**
 * 注册挂号医院列表
 */
public class RegistrationHospitalAdapter extends BaseQuickAdapter<RegHospital, BaseViewHolder> {

    public RegistrationHospitalAdapter(List<RegHospital> data) {
        super(R.layout.item_registration_hospital, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RegHospital item) {
        ImageView imageView = helper.getView(R.id.imv_reg_hos_img);
        GlideUtils.loadRoundImage(mContext, 2, 4, item.url, imageView);

        helper.setText(R.id.tv_reg_hos_name, RedUtil.getHospitalInfo(item.hospId, 0))
                .setText(R.id.tv_reg_hos_level, item.medlevel)
                .setText(R.id.tv_reg_hos_city, item.cityName)
                .setText(R.id.tv_reg_hos_distance, item.distanceString);

        // The label is hidden in the else branch because a recycled row may still show it from a
        // hospital whose online value was 2.
        if (item.online == 2) {
            helper.getView(R.id.tv_reg_hos_img).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_reg_hos_img, "上线中");
        } else {
            helper.getView(R.id.tv_reg_hos_img).setVisibility(View.GONE);
        }

    }

}
