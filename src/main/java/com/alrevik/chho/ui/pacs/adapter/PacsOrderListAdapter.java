/*
 * Binds PacsOrderInfoBean orders to list rows: image, type, status text, hospital, formatted visit
 * date plus time, and patient name. The status colour and the cancel button's visibility are
 * chosen from integer flags. The Context given to the constructor is used both for Glide loading
 * and for resolving colours, so it must stay non-null for the adapter's life.
 */
package com.alrevik.chho.ui.pacs.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.pacs.bean.PacsOrderInfoBean;
import com.alrevik.chho.utils.DateUtils;
import com.alrevik.chho.utils.GlideUtils;

import java.util.List;

public class PacsOrderListAdapter extends BaseQuickAdapter<PacsOrderInfoBean, BaseViewHolder> {
    /**
     * Used for Glide image loading and colour lookup in convert.
     */
    private Context mActivity;

    public PacsOrderListAdapter(Context activity, List<PacsOrderInfoBean> data) {
        super(R.layout.view_pacs_order_item, data);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, PacsOrderInfoBean item) {
        if (item != null) {
            //获取展示图片
            GlideUtils.loadImage(mActivity, 3, item.sourceTypePic, (ImageView) helper.getView(R.id.pacs_order_CircleImageView));
            helper.setText(R.id.pacs_order_title, item.sourceType)
                    .setText(R.id.pacs_status, item.orderStatusText)
                    .setText(R.id.tv_pacs_hosp_name, item.hospName)
                    .setText(R.id.tv_pacs_order_time, DateUtils.getRegConfirmDate(item.visitDate) + " " + item.visitTime)
                    .setText(R.id.tv_pacs_order_patName, item.patientName);
            // Only an orderStatus of exactly 1 gets the green colour; 0, 14 or any other value is
            // grey.
            if (item.orderStatus == 1) {
                helper.setTextColor(R.id.pacs_status, mActivity.getResources().getColor(R.color.c16CC8D));
            } else {
                helper.setTextColor(R.id.pacs_status, mActivity.getResources().getColor(R.color.c808080));
            }
            // showCancelBtn must be exactly 1 to show the button; any other value hides it. Both
            // branches set visibility because rows are recycled.
            if (item.showCancelBtn == 1) {
                helper.setGone(R.id.btn_pacs_order_cancel, true);
            } else {
                helper.setGone(R.id.btn_pacs_order_cancel, false);
            }
            // Registered even when the button is hidden, so the host handles cancel taps through
            // setOnItemChildClickListener.
            helper.addOnClickListener(R.id.btn_pacs_order_cancel);
        }
    }

}
