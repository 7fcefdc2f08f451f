/*
 * Binds each department to a grid cell showing its name and icon, with the icon loaded from
 * iconUrl through GlideUtils. The English name is used when the "is_font_language" preference is
 * true and enName is not empty, otherwise hospDeptName.
 */
package com.alrevik.chho.ui.registration.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import cn.zq.mobile.common.storage.ClientOtherSharePreference;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.registration.bean.HospDepts;
import com.alrevik.chho.utils.GlideUtils;

import java.util.List;

public class DeptsAdapter extends BaseQuickAdapter<HospDepts, BaseViewHolder> {

    public DeptsAdapter(List<HospDepts> data) {
        super(R.layout.item_hos_depts, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HospDepts item) {
        if (ClientOtherSharePreference.get("is_font_language", false)) {
            if (!TextUtils.isEmpty(item.enName)) {
                helper.setText(R.id.tv_inquiry_dept, item.enName);
            } else {
                helper.setText(R.id.tv_inquiry_dept, item.hospDeptName);
            }
        } else {
            helper.setText(R.id.tv_inquiry_dept, item.hospDeptName);
        }

        // The icon is requested on every bind, so a recycled cell is given the current
        // department's image rather than keeping the previous one.
        final ImageView imageView = helper.getView(R.id.imv_inquiry_dept);
        GlideUtils.loadImage(mContext, 3, item.iconUrl, imageView);
    }

}
