/*
 * Fills each view_sel_hospital_item row from a hospital entry, showing a name looked up from the
 * entry's hospital id and the entry's prompt text.
 */
package com.alrevik.chho.ui.medcard.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.medcard.bean.HostpitalInfo;
import com.alrevik.chho.utils.RedUtil;

import java.util.List;

public class HospitalListAdapter extends BaseQuickAdapter<HostpitalInfo, BaseViewHolder> {

    public HospitalListAdapter(List<HostpitalInfo> data) {
        super(R.layout.view_sel_hospital_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HostpitalInfo item) {

        if (item == null) {
            return;
        }

        // The shown name does not come from the entry's hospName: RedUtil.getHospitalInfo looks it
        // up from hospId with the fixed argument 1.
        helper.setText(R.id.tv_sel_hospital_name, RedUtil.getHospitalInfo(item.getHospId(), 1));
        helper.setText(R.id.tv_sel_card_num, item.getPrompt());
    }
}
