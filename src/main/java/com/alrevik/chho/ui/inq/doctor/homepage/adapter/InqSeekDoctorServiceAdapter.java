/*
 * Binds each service group to a tile showing its service name and status label. The first tile
 * shows the left-hand image and the last tile shows the right-hand image. The tile background,
 * name colour and label selection come from the pair of service id and server status.
 * BaseQuickAdapter calls convert every time a holder is bound or rebound. The only state the
 * adapter keeps besides the data list is the Context, which it uses to resolve colours.
 */
package com.alrevik.chho.ui.inq.doctor.homepage.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.inq.doctor.list.bean.InqDoctorsServicesGroup;

import java.util.List;

/**
 * 向医生求助
 */
public class InqSeekDoctorServiceAdapter extends BaseQuickAdapter<InqDoctorsServicesGroup, BaseViewHolder> {

    /**
     * Used only to resolve colour resources inside convert, and kept for as long as the adapter
     * lives.
     */
    private Context mActivity;

    /**
     * The list passed in becomes mData, which convert reads to find the last position, so each
     * tile's end images depend on the current list size.
     */
    public InqSeekDoctorServiceAdapter(Context activity, List<InqDoctorsServicesGroup> data) {
        super(R.layout.inq_item_doctor_service_module_seek, data);
        this.mActivity = activity;
    }

    /**
     * Holders are recycled, so each end image is set both VISIBLE and GONE explicitly. Otherwise
     * an image shown for an earlier position would stay on a reused holder.
     */
    @Override
    protected void convert(BaseViewHolder helper, InqDoctorsServicesGroup inquiryServicesBean) {
        // A null group binds nothing and leaves the holder exactly as it was last bound.
        if (null != inquiryServicesBean) {
            ImageView zwtImageLeft = helper.getView(R.id.image_doctor_service_zwt_left);
            // Only position 0 gets the left-hand image.
            if (helper.getAdapterPosition() == 0) {
                zwtImageLeft.setVisibility(View.VISIBLE);
            } else {
                zwtImageLeft.setVisibility(View.GONE);
            }
            // Only the last position gets the right-hand image. With 3 items, position 2 shows it
            // and positions 0 and 1 hide it. With a single item, position 0 shows both the left
            // and the right image.
            if (mData.size()>0){
                ImageView zwtImageRight = helper.getView(R.id.image_doctor_service_zwt_right);
                if (helper.getAdapterPosition()==mData.size()-1){
                    zwtImageRight.setVisibility(View.VISIBLE);
                }else {
                    zwtImageRight.setVisibility(View.GONE);
                }
            }
            // The name and label texts are set for every non-null group, whatever its id. Only the
            // styling below depends on the id.
            TextView tvServiceName = helper.getView(R.id.tv_doctor_title);
            TextView tvServiceContent = helper.getView(R.id.tv_doctor_content);
            LinearLayout linearServiceBg = helper.getView(R.id.lin_service_bg);
            tvServiceName.setText(inquiryServicesBean.getServiceName());
            tvServiceContent.setText(inquiryServicesBean.getServerStatusLabel());
            // Ids 2000, 4 and 5 follow the same three-way rule on status, each with its own
            // background pair. Status 0 gives the content text colour and the unselect background.
            // Status 2 gives the title colour and the select background with the label not
            // selected. Any other status gives the title colour and the select background with the
            // label selected.
            if (2000 == inquiryServicesBean.getServiceId()) {
                if (inquiryServicesBean.getServerStatus() == 0) {
                    tvServiceName.setTextColor(mActivity.getResources().getColor(R.color.color_default_content_text));
                    linearServiceBg.setBackgroundResource(R.mipmap.ic_doctor_service_inq_unselect_bg);
                    // Status 2 is the only case that clears the label's selected state. Every
                    // other branch, including id 10, sets it.
                    tvServiceContent.setSelected(true);
                } else if (2 == inquiryServicesBean.getServerStatus()) {
                    tvServiceName.setTextColor(mActivity.getResources().getColor(R.color.color_default_title_text));
                    linearServiceBg.setBackgroundResource(R.mipmap.ic_doctor_service_inq_select_bg);
                    tvServiceContent.setSelected(false);
                } else {
                    tvServiceName.setTextColor(mActivity.getResources().getColor(R.color.color_default_title_text));
                    linearServiceBg.setBackgroundResource(R.mipmap.ic_doctor_service_inq_select_bg);
                    tvServiceContent.setSelected(true);
                }
            } else if (4 == inquiryServicesBean.getServiceId()) {
                if (inquiryServicesBean.getServerStatus() == 0) {
                    tvServiceName.setTextColor(mActivity.getResources().getColor(R.color.color_default_content_text));
                    linearServiceBg.setBackgroundResource(R.mipmap.ic_doctor_service_reg_unselect_bg);
                    tvServiceContent.setSelected(true);
                } else if (2 == inquiryServicesBean.getServerStatus()) {
                    tvServiceName.setTextColor(mActivity.getResources().getColor(R.color.color_default_title_text));
                    linearServiceBg.setBackgroundResource(R.mipmap.ic_doctor_service_reg_select_bg);
                    tvServiceContent.setSelected(false);
                } else {
                    tvServiceName.setTextColor(mActivity.getResources().getColor(R.color.color_default_title_text));
                    linearServiceBg.setBackgroundResource(R.mipmap.ic_doctor_service_reg_select_bg);
                    tvServiceContent.setSelected(true);
                }
            } else if (5 == inquiryServicesBean.getServiceId()) {
                if (inquiryServicesBean.getServerStatus() == 0) {
                    tvServiceName.setTextColor(mActivity.getResources().getColor(R.color.color_default_content_text));
                    linearServiceBg.setBackgroundResource(R.mipmap.ic_doctor_service_report_unselect_bg);
                    tvServiceContent.setSelected(true);
                } else if (2 == inquiryServicesBean.getServerStatus()) {
                    tvServiceName.setTextColor(mActivity.getResources().getColor(R.color.color_default_title_text));
                    linearServiceBg.setBackgroundResource(R.mipmap.ic_doctor_service_report_select_bg);
                    tvServiceContent.setSelected(false);
                } else {
                    tvServiceName.setTextColor(mActivity.getResources().getColor(R.color.color_default_title_text));
                    linearServiceBg.setBackgroundResource(R.mipmap.ic_doctor_service_report_select_bg);
                    tvServiceContent.setSelected(true);
                }
            } else if (10 == inquiryServicesBean.getServiceId()) {
                tvServiceName.setTextColor(mActivity.getResources().getColor(R.color.color_default_content_text));
                linearServiceBg.setBackgroundResource(R.mipmap.ic_doctor_service_srys_unselect_bg);
                tvServiceContent.setSelected(true);
            }
        }
    }
}
