/*
 * Fills each row of the doctor search list from an InqDoctorBean: avatar, name, title, hospital
 * and department, the good-at text, and two flow layouts of tag and service chips. The base
 * adapter calls convert once per bound row, so every view is set on each call, including hidden
 * ones, so a recycled row never shows another doctor's data.
 */
package com.alrevik.chho.ui.registration.search.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.inq.bean.InqCollectKeyValueBean;
import com.alrevik.chho.ui.inq.doctor.list.bean.InqDoctorBean;
import com.alrevik.chho.ui.inq.doctor.list.bean.InqDoctorsServicesGroup;
import com.alrevik.chho.utils.GlideUtils;
import com.alrevik.chho.utils.RedUtil;
import com.alrevik.chho.views.MyCollectDetailFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class RegDoctorListAdapter extends BaseQuickAdapter<InqDoctorBean, BaseViewHolder> {

    private Context mContext;

    public RegDoctorListAdapter(Context context, List<InqDoctorBean> data) {
        super(R.layout.reg_search_item_doctor_list, data);
        this.mContext = context;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, InqDoctorBean bean) {

        ImageView image_doctor_avatar = helper.getView(R.id.image_doctor_avatar);
        // The avatar is loaded through the app's Glide helper with the adapter's stored context,
        // not the holder's.
        GlideUtils.loadDoctorImage(mContext, bean.getDoctorAvatarUrl(), image_doctor_avatar);

        String goodat;
        // An empty or null good-at value falls back to a fixed placeholder, so the line always
        // reads as the label plus some text.
        if (TextUtils.isEmpty(bean.getGoodat())) {
            goodat = "暂无";
        } else {
            goodat = bean.getGoodat();
        }

        // The doctor name is passed to limitText with a cap of 6 and the department name with a
        // cap of 8, keeping the row within one layout width.
        helper.setText(R.id.tv_doctor_name, RedUtil.limitText(bean.getDoctorName(), 6))
                .setText(R.id.tv_doctor_uniProfTitle, bean.getHospProfTitle())
                .setText(R.id.tv_service_doctor_desc, "擅长：" + goodat);

        // The hospital text comes from RedUtil keyed by hospId with mode 1, joined to the capped
        // department name by two spaces.
        helper.setText(R.id.tv_doctor_hospName, RedUtil.getHospitalInfo(bean.getHospId(), 1)
                + "  " + RedUtil.limitText(bean.getHospDeptName(), 8));

        MyCollectDetailFlowLayout doctor_tag_fl = helper.getView(R.id.doctor_tag_fl);
        // Null or empty tags hide the layout; the else branch matters because a recycled row would
        // otherwise keep the previous doctor's tags.
        if (bean.getTags() != null && bean.getTags().size() > 0) {
            doctor_tag_fl.setVisibility(View.VISIBLE);

            List<InqCollectKeyValueBean> hosp_doctor_type_arrs = new ArrayList<>();
            for (int i = 0; i < bean.getTags().size(); i++) {
                // Every tag becomes a chip of type 2 flagged true, in the bean's order.
                hosp_doctor_type_arrs.add(new InqCollectKeyValueBean(2, bean.getTags().get(i).getTagTitle(), true));
            }
            // The tag flow is held to one line, so extra tags do not grow the row height.
            doctor_tag_fl.setMaxLine(1);
            doctor_tag_fl.setFlowLayoutItemClick(R.layout.inq_view_doctor_service_tv, hosp_doctor_type_arrs, null);
        } else {
            doctor_tag_fl.setVisibility(View.GONE);
        }

        MyCollectDetailFlowLayout doctor_service_flow = helper.getView(R.id.doctor_service_flow);
        if (bean.getServicesGroup() != null && bean.getServicesGroup().size() > 0) {
            List<InqCollectKeyValueBean> hosp_doctor_type_arrs = new ArrayList<>();
            for (int i = 0; i < bean.getServicesGroup().size(); i++) {
                InqDoctorsServicesGroup doctorsServicesGroup = bean.getServicesGroup().get(i);
                // Only status 2 (chip flagged false) and status 1 (chip flagged true) add a
                // service chip; any other status is skipped, so a doctor with groups can still end
                // with an empty list.
                if (2 == doctorsServicesGroup.getServerStatus()) {
                    hosp_doctor_type_arrs.add(new InqCollectKeyValueBean(2, doctorsServicesGroup.getShortName(), false));
                } else if (1 == doctorsServicesGroup.getServerStatus()) {
                    hosp_doctor_type_arrs.add(new InqCollectKeyValueBean(2, doctorsServicesGroup.getShortName(), true));
                }

                if (hosp_doctor_type_arrs.size() > 0) {
                    doctor_service_flow.setVisibility(View.GONE);
                    doctor_service_flow.setHorizontalSpacing(4);
                    doctor_service_flow.setVerticalSpacing(0);
                    doctor_service_flow.setFlowLayoutItemClick(R.layout.inq_view_doctor_service_tv, hosp_doctor_type_arrs, null);
                } else {
                    doctor_service_flow.setVisibility(View.GONE);
                }
            }

        } else {
            doctor_service_flow.setVisibility(View.GONE);
        }

    }

}
