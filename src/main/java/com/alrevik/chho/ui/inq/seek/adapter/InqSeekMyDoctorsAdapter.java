/*
 * Lists doctors and fills each row with the doctor's name, hospital department and avatar.
 */
package com.alrevik.chho.ui.inq.seek.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.inq.doctor.list.bean.InqDoctorBean;
import com.alrevik.chho.utils.GlideUtils;
import com.alrevik.chho.views.CircleImageView;

import java.util.List;

public class InqSeekMyDoctorsAdapter extends BaseQuickAdapter<InqDoctorBean, BaseViewHolder> {

    private Context mContext;

    public InqSeekMyDoctorsAdapter(Context context, List<InqDoctorBean> data) {
        super(R.layout.inq_item_seek_my_doctor, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, InqDoctorBean item) {
        if (item != null) {
            helper.setText(R.id.tv_doctor_name, item.getDoctorName());
            helper.setText(R.id.tv_doctor_dept, item.getHospDeptName());
            CircleImageView imageView=helper.getView(R.id.image_my_doctor);
            // The avatar is loaded through GlideUtils with the adapter's context. A row bound to a
            // null item keeps whatever its recycled view last showed.
            GlideUtils.loadDoctorImage(mContext,item.getDoctorAvatarUrl(),imageView);
        }
    }
}
