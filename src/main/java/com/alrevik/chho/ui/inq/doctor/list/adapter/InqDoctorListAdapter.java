/*
 * Fills each doctor row of inq_item_doctor_list from an InqDoctorBean: avatar through GlideUtils,
 * then name, title, hospital and department, specialty, rating, consultation count, and two flow
 * layouts for tags and services. BaseQuickAdapter calls convert once per bound row, and every view
 * is written on each call, with placeholder text for missing values, so recycled rows keep no
 * earlier doctor's data. convert dereferences the item directly, so the list must hold no nulls.
 */
package com.alrevik.chho.ui.inq.doctor.list.adapter;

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

/**
 * 功能描述： 医生列表adapter
 */
public class InqDoctorListAdapter extends BaseQuickAdapter<InqDoctorBean, BaseViewHolder> {

    /**
     * Context passed to GlideUtils and resolved nowhere else.
     */
    private Context mContext;

    public InqDoctorListAdapter(Context context, List<InqDoctorBean> list) {
        super(R.layout.inq_item_doctor_list, list);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, InqDoctorBean item) {
        GlideUtils.loadDoctorImage(mContext, item.getDoctorAvatarUrl(), (ImageView) helper.getView(R.id.image_doctor_avatar));
        // TextUtils.isEmpty covers both null and "", and either falls back to the "none yet"
        // placeholder after the specialty prefix.
        String goodAt = TextUtils.isEmpty(item.getGoodat()) ? "暂无" : item.getGoodat();
        // The setText calls chain because each returns the helper. The name goes through
        // RedUtil.limitText with 6, and the department below with 8.
        helper.setText(R.id.tv_doctor_name, RedUtil.limitText(item.getDoctorName(), 6))
                .setText(R.id.tv_doctor_uniProfTitle, item.getHospProfTitle())
                .setText(R.id.tv_service_doctor_wait, "一般等待时长 " + item.getServiceAcceptSpeedLabel())
                .setText(R.id.tv_service_doctor_desc, "擅长：" + goodAt);
        // Hospital text comes from RedUtil.getHospitalInfo for the bean's hospId with argument 1,
        // joined to the department by two spaces.
        helper.setText(R.id.tv_doctor_hospName, RedUtil.getHospitalInfo(item.getHospId(), 1) + "  " + RedUtil.limitText(item.getHospDeptName(), 8));
        // An empty label, or one containing "0.0", shows the "no rating yet" text instead. For
        // example, "0.0" gives the placeholder and "4.8" is shown as is.
        if (!TextUtils.isEmpty(item.getServiceRatingLabel())) {
            if (item.getServiceRatingLabel().contains("0.0")) {
                helper.setText(R.id.tv_service_doctor_score, "暂无评分");
            } else {
                helper.setText(R.id.tv_service_doctor_score, item.getServiceRatingLabel());
            }
        } else {
            helper.setText(R.id.tv_service_doctor_score, "暂无评分");
        }
        // The count label is used only for a positive getInquiryTimes; zero or below shows "none
        // yet". setGone on the wait line gets true in this branch and false in the else.
        if (item.getInquiryTimes() > 0) {
            helper.setText(R.id.tv_recent_doctor_amount,"问诊量 " + item.getInquiryTimesLabel());
            helper.setGone(R.id.tv_service_doctor_wait, true);
        } else {
            helper.setText(R.id.tv_recent_doctor_amount,"问诊量 暂无");
            helper.setGone(R.id.tv_service_doctor_wait, false);
        }
        MyCollectDetailFlowLayout myTagflowLayout = helper.getView(R.id.doctor_tag_fl);
        // Each tag becomes an InqCollectKeyValueBean built from 2, its title and true, shown in
        // one line with 4 vertical spacing and a null click handler.
        if (item.getTags() != null && item.getTags().size() > 0) {
            myTagflowLayout.setVisibility(View.VISIBLE);
            List<InqCollectKeyValueBean> tagList = new ArrayList<>();
            for (int i = 0; i < item.getTags().size(); i++) {
                tagList.add(new InqCollectKeyValueBean(2, item.getTags().get(i).getTagTitle(),
                        true));
            }
            myTagflowLayout.setVerticalSpacing(4);
            myTagflowLayout.setMaxLine(1);
            myTagflowLayout.setFlowLayoutItemClick(R.layout.inq_view_doctor_service_tv, tagList, null);
        } else {
            //标签信息为空
            myTagflowLayout.setVisibility(View.GONE);
        }
        MyCollectDetailFlowLayout myFlowLayout = helper.getView(R.id.doctor_service_flow);
        // The layout starts hidden. Statuses 2 and 1 add a service, differing only in the boolean
        // passed to the bean, and other statuses are skipped. The layout is refilled after each
        // iteration with the list so far, so the last pass leaves it visible with every added
        // service, or hidden if none was added.
        if (item.getServicesGroup() != null && item.getServicesGroup().size() > 0) {
            myFlowLayout.setVisibility(View.GONE);
            List<InqCollectKeyValueBean> serviceList = new ArrayList<>();
            for (int i = 0; i < item.getServicesGroup().size(); i++) {
                InqDoctorsServicesGroup mInqServicesGroup = item.getServicesGroup().get(i);
                if (2 == mInqServicesGroup.getServerStatus()) {
                    serviceList.add(new InqCollectKeyValueBean(2, mInqServicesGroup.getShortName(), false));
                } else if (1 == mInqServicesGroup.getServerStatus()) {
                    serviceList.add(new InqCollectKeyValueBean(2, mInqServicesGroup.getShortName(), true));
                }

                if (serviceList.size() > 0) {
                    //服务信息不为空
                    myFlowLayout.setVisibility(View.VISIBLE);
                    myFlowLayout.setHorizontalSpacing(4);
                    myFlowLayout.setVerticalSpacing(0);
                    myFlowLayout.setFlowLayoutItemClick(R.layout.inq_view_doctor_service_tv, serviceList, null);
                } else {
                    //服务信息为空
                    myFlowLayout.setVisibility(View.GONE);
                }
            }
        } else {
            //服务信息为空
            myFlowLayout.setVisibility(View.GONE);
        }
    }
}
