/*
 * Binds each PayBean in the list to one row of item_select_pay: a channel icon picked from the
 * channel code, the channel name, and a radio image that shows whether the row is checked. The
 * base adapter calls convert for each visible row; this class only fills views and never changes
 * the checked state.
 */
package com.alrevik.chho.ui.pay.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.pay.bean.PayBean;

import java.util.List;

public class SelectPayAdapter extends BaseQuickAdapter<PayBean, BaseViewHolder> {

    private List<PayBean> mData;
    private Context mContext;
    public SelectPayAdapter(Context context, List<PayBean> data) {

        super(R.layout.item_select_pay,data);
        mData = data;
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PayBean item) {
        ImageView imgIcon = helper.getView(R.id.imv_pay_channel_img);
        // The match is exact and case-sensitive: only the code "alipay" gets the Alipay icon, and
        // every other code, "ALIPAY" included, falls to the other icon.
        if(item.channelCode.equals("alipay")){
            Glide.with(mContext).load(R.mipmap.ic_pay_alipay).into(imgIcon);
        }else {
            Glide.with(mContext).load(R.mipmap.ic_pay_wepay).into(imgIcon);
        }
        helper.setText(R.id.tv_pay_channel_name,item.channelName);
        ImageView checkImg  = helper.getView(R.id.imv_pay_channel_select);
        // Both branches set the background, so a recycled row never keeps the radio image of the
        // item it showed before.
        if (item.isChecked){
            checkImg.setBackgroundResource(R.mipmap.ic_radio_button_checked);
        }else {
            checkImg.setBackgroundResource(R.mipmap.ic_radio_button_normal);
        }

    }
}
