/*
 * Binds medical insurance type options to list rows, showing each option's title and tips with a
 * radio icon that reflects its selected flag. The adapter only reads the selection and never
 * changes it.
 */
package com.alrevik.chho.ui.patients.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.patients.bean.MedicalInsuranceTypeBean;

import java.util.List;

public class MedicalInsuranceTypeAdapter extends BaseQuickAdapter<MedicalInsuranceTypeBean, BaseViewHolder> {

    private Context mContext;

    public MedicalInsuranceTypeAdapter(Context context, List<MedicalInsuranceTypeBean> data) {
        super(R.layout.item_medical_insurance_view, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MedicalInsuranceTypeBean item) {
        helper.setText(R.id.tv_tips, item.getTips());
        helper.setText(R.id.tv_title, item.getTitle());
        ImageView imageView = helper.getView(R.id.imv_selected);
        if (item.isSelected()) {
            imageView.setImageResource(R.mipmap.ic_radio_button_checked);
        } else {
            imageView.setImageResource(R.mipmap.ic_radio_button_normal);
        }
    }
}
