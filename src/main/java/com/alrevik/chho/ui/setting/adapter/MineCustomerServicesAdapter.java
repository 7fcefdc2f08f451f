/*
 * Lists customer-service contacts, each with a title and a phone number. The work-time line
 * appears only when worktime is non-empty. The phone area is registered as a child-click target so
 * the host can react through the adapter's child-click listener.
 */
package com.alrevik.chho.ui.setting.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.setting.bean.CustomerServer;

import java.util.List;

public class MineCustomerServicesAdapter extends BaseQuickAdapter<CustomerServer, BaseViewHolder> {

    private Context mContext;

    public MineCustomerServicesAdapter(Context context, List<CustomerServer> data) {
        super(R.layout.item_mine_customer_service, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerServer item) {
        helper.setText(R.id.tv_item_customer_service_title, item.title)
                .setText(R.id.tv_item_customer_service_phone, item.phone);

        // Null and empty strings both hide the line. The else branch makes it visible again, which
        // is needed because a recycled row may have been hidden before.
        if (TextUtils.isEmpty(item.worktime)) {
            helper.getView(R.id.ll_item_customer_service_work_time).setVisibility(View.GONE);
        } else {
            helper.setVisible(R.id.ll_item_customer_service_work_time, true)
                    .setText(R.id.tv_item_customer_service_work_time, item.worktime);
        }

        helper.addOnClickListener(R.id.ll_item_customer_service_phone);
    }
}
