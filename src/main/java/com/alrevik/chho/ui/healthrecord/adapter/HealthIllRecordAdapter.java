/*
 * Renders each illness record of a patient archive into one item_health_ill_record row, using the
 * list passed to the constructor as the adapter's data.
 */
package com.alrevik.chho.ui.healthrecord.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.healthrecord.bean.ArchivesPatInfo;

import java.util.List;

public class HealthIllRecordAdapter extends BaseQuickAdapter<ArchivesPatInfo.ArchivesPatInfoObj, BaseViewHolder> {


    private Context mContext;

    public HealthIllRecordAdapter(Context context,List<ArchivesPatInfo.ArchivesPatInfoObj> list) {
        super(R.layout.item_health_ill_record, list);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ArchivesPatInfo.ArchivesPatInfoObj item) {
        // Only the row at adapter position 0 shows the top block; both branches set visibility
        // because rows are recycled, and a reused first row would otherwise keep the block.
        if (helper.getAdapterPosition() == 0) {
            helper.getView(R.id.ll_item_health_ill_top).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.ll_item_health_ill_top).setVisibility(View.GONE);
        }
        // The prescription label appears only when prescription equals 1; any other value hides
        // it.
        if (item.prescription == 1) {
            helper.setVisible(R.id.tv_item_health_ill_recipe,true);
        }else {
            helper.setVisible(R.id.tv_item_health_ill_recipe, false);
        }

        // The date text joins name and time with two spaces, so name A and time B give "A  B"; the
        // department line joins hospital and department the same way.
        helper.setText(R.id.tv_item_health_ill_date, item.name +"  "+item.time)
                .setText(R.id.tv_item_health_ill_diagnose, item.title)
                .setText(R.id.tv_item_health_ill_doctor,item.doctorName)
                .setText(R.id.tv_item_health_ill_dept, item.hospName+"  "+item.deptName);
    }
}
