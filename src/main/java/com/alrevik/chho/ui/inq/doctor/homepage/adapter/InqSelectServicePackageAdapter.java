/*
 * Binds each service package row from an InqServicesBean: name, label, a price or "not yet opened"
 * text, and an icon. The bean's status picks one of three states, which toggle the currency sign
 * and the view with id tv_not_accept. The bean's id picks the icon. The Context is kept only to
 * resolve colours when rows are bound.
 */
package com.alrevik.chho.ui.inq.doctor.homepage.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.InqServicesBean;

import java.util.List;

/**
 * 选择服务包的adapter
 */
public class InqSelectServicePackageAdapter extends BaseQuickAdapter<InqServicesBean, BaseViewHolder> {

    /**
     * Kept only for colour lookups in convert.
     */
    private Context mActivity;

    public InqSelectServicePackageAdapter(Context activity, List<InqServicesBean> data) {
        super(R.layout.inq_item_seclect_service_package, data);
        this.mActivity = activity;
    }

    /**
     * Every status branch sets the name colour, tv_not_accept visibility, the price text and
     * colour, and currency sign visibility. This means a recycled holder never carries state over
     * from a row with a different status.
     */
    @Override
    protected void convert(BaseViewHolder helper, InqServicesBean inquiryServicesBean) {
        if (null != inquiryServicesBean) {
            TextView tvServiceName = helper.getView(R.id.tv_service_name);
            // Although this variable is named as a fee, it holds the tv_not_accept view. Only
            // status 2 makes it visible.
            TextView tvServiceFee = helper.getView(R.id.tv_not_accept);
            TextView tvServiceContent = helper.getView(R.id.tv_service_content);
            // This view holds the price, or the fixed text "暂未开通" ("not yet opened") when status
            // is 0.
            TextView tvInquiryUnUse = helper.getView(R.id.tv_service_price);
            TextView tvRmb = helper.getView(R.id.tv_rmb);
            tvServiceName.setText(inquiryServicesBean.getName());
            tvServiceContent.setText(inquiryServicesBean.getLabel());
            ImageView imageServiceIcon = helper.getView(R.id.image_service_icon);
            // Status 0 greys the name and replaces the price with the not-opened text. It also
            // hides both tv_not_accept and the currency sign.
            if (0 == inquiryServicesBean.getStatus()) {
                tvServiceName.setTextColor(mActivity.getResources().getColor(R.color.color_default_content_text));
                tvServiceFee.setVisibility(View.GONE);
                tvInquiryUnUse.setTextColor(mActivity.getResources().getColor(R.color.color_default_content_text));
                tvInquiryUnUse.setText("暂未开通");
                tvRmb.setVisibility(View.GONE);
            } else if (2 == inquiryServicesBean.getStatus()) {
                tvServiceName.setTextColor(mActivity.getResources().getColor(R.color.color_default_title_text));
                tvServiceFee.setVisibility(View.VISIBLE);
                tvInquiryUnUse.setText(inquiryServicesBean.getPrice());
                tvRmb.setVisibility(View.VISIBLE);
                tvInquiryUnUse.setTextColor(mActivity.getResources().getColor(R.color.colorMain));
            } else {
                tvServiceName.setTextColor(mActivity.getResources().getColor(R.color.color_default_title_text));
                tvServiceFee.setVisibility(View.GONE);
                tvInquiryUnUse.setText(inquiryServicesBean.getPrice());
                tvRmb.setVisibility(View.VISIBLE);
                tvInquiryUnUse.setTextColor(mActivity.getResources().getColor(R.color.colorMain));
            }

            // Ids other than 1 and 2 set no icon background, so the icon keeps whatever background
            // it had.
            if (1 == inquiryServicesBean.getId()) {//问诊-医生
                imageServiceIcon.setBackgroundResource(R.mipmap.image_inquiry_icon);
            } else if (2 == inquiryServicesBean.getId()) {//视频-医生
                imageServiceIcon.setBackgroundResource(R.mipmap.image_video_icon);
            }

        }
    }
}
