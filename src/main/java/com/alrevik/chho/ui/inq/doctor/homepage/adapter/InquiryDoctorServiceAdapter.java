/*
 * Binds each doctor service tile from an InqServicesBean: name, label, price and background.
 * Statuses 1 and 2 render the same active look, except that status 2 also shows the view with id
 * tv_not_accept. Every other status, including 0, renders a greyed look with "暂未开通" ("not yet
 * opened") in place of the price. Within each look, id 1 or 2 picks the background pair.
 */
package com.alrevik.chho.ui.inq.doctor.homepage.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.InqServicesBean;

import java.util.List;

/**
 * 医生服务的adapter
 */
public class InquiryDoctorServiceAdapter extends BaseQuickAdapter<InqServicesBean, BaseViewHolder> {

    /**
     * Kept only to resolve colour resources while binding.
     */
    private Context mActivity;

    /**
     * Uses its own tile layout but the same bean type as the package-selection adapter, so the
     * same data list can feed either adapter.
     */
    public InquiryDoctorServiceAdapter(Context activity, List<InqServicesBean> data) {
        super(R.layout.inq_item_doctor_service_module, data);
        this.mActivity = activity;
    }

    /**
     * A null bean binds nothing and leaves the holder as it was last bound.
     */
    @Override
    protected void convert(BaseViewHolder helper, InqServicesBean inquiryServicesBean) {
        if (null != inquiryServicesBean) {
            TextView tvServiceName = helper.getView(R.id.tv_service_name);
            TextView tvServiceFee = helper.getView(R.id.tv_not_accept);
            TextView tvServiceContent = helper.getView(R.id.tv_service_content);
            TextView tvServicePrice = helper.getView(R.id.tv_service_price);
            tvServiceName.setText(inquiryServicesBean.getName());
            tvServiceContent.setText(inquiryServicesBean.getLabel());
            LinearLayout linearInquiryBg = helper.getView(R.id.lin_inq_bg);
            TextView tvRmb = helper.getView(R.id.tv_rmb);
            // Status 1 shows the price in the accent colour and hides tv_not_accept.
            if (1 == inquiryServicesBean.getStatus()) {
                tvServiceName.setTextColor(mActivity.getResources().getColor(R.color.color_default_title_text));
                tvServiceFee.setVisibility(View.GONE);
                tvServicePrice.setText(inquiryServicesBean.getPrice());
                tvRmb.setVisibility(View.VISIBLE);
                // The price and the currency sign share the same accent colour, so they read as a
                // single amount.
                tvServicePrice.setTextColor(mActivity.getResources().getColor(R.color.cFFAC58));
                tvRmb.setTextColor(mActivity.getResources().getColor(R.color.cFFAC58));
                // Under status 1, id 1 gets the inquiry select background and id 2 gets the video
                // select background.
                if (1 == inquiryServicesBean.getId()) {
                    linearInquiryBg.setBackgroundResource(R.mipmap.image_inq_select_bg);
                } else if (2 == inquiryServicesBean.getId()) {
                    linearInquiryBg.setBackgroundResource(R.mipmap.image_video_select_bg);
                }
            } else if (2 == inquiryServicesBean.getStatus()) {
                tvServiceName.setTextColor(mActivity.getResources().getColor(R.color.color_default_title_text));
                tvServiceFee.setVisibility(View.VISIBLE);
                tvServicePrice.setText(inquiryServicesBean.getPrice());
                tvRmb.setVisibility(View.VISIBLE);
                tvServicePrice.setTextColor(mActivity.getResources().getColor(R.color.cFFAC58));
                tvRmb.setTextColor(mActivity.getResources().getColor(R.color.cFFAC58));
                if (1 == inquiryServicesBean.getId()) {
                    linearInquiryBg.setBackgroundResource(R.mipmap.image_inq_select_bg);
                } else if (2 == inquiryServicesBean.getId()) {
                    linearInquiryBg.setBackgroundResource(R.mipmap.image_video_select_bg);
                }
            } else {
                tvServiceName.setTextColor(mActivity.getResources().getColor(R.color.color_default_content_text));
                tvServiceFee.setVisibility(View.GONE);
                tvServicePrice.setTextColor(mActivity.getResources().getColor(R.color.color_default_content_text));
                tvServicePrice.setText("暂未开通");
                tvRmb.setVisibility(View.GONE);
                if (1 == inquiryServicesBean.getId()) {//问诊-医生
                    linearInquiryBg.setBackgroundResource(R.mipmap.image_inq_unselect_bg);
                } else if (2 == inquiryServicesBean.getId()) {//视频-医生
                    linearInquiryBg.setBackgroundResource(R.mipmap.image_video_unselect_bg);
                }
            }
        }
    }
}
