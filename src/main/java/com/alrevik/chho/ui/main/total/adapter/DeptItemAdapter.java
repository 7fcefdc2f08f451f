/*
 * Fills each view_home_dept_item row from a HospDepts item, showing the department name and an
 * icon in a Fresco SimpleDraweeView. The icon comes from a bundled mipmap for the marked entry,
 * from iconUrl otherwise, or is cleared when no URL is given.
 */
package com.alrevik.chho.ui.main.total.adapter;

import android.net.Uri;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.registration.bean.HospDepts;

import java.util.List;

public class DeptItemAdapter extends BaseQuickAdapter<HospDepts, BaseViewHolder> {

    public DeptItemAdapter(List<HospDepts> data) {
        super(R.layout.view_home_dept_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HospDepts item) {
        // A null item returns before anything is set, so the row keeps whatever a recycled view
        // last showed.
        if (item == null) {
            return;
        }
        helper.setText(R.id.name_iv, item.hospDeptName);
        SimpleDraweeView sdvIcon = (SimpleDraweeView) helper.itemView.findViewById(R.id.logo_iv);
        // -10000 marks the "more" entry, shown with a local resource icon
        if (item.hospDeptId == -10000) {
            // A "res" URI whose path is the resource id lets the drawee load the bundled mipmap
            // through the same setImageURI call used for remote icons.
            Uri uri = new Uri.Builder()
                    .scheme("res")
                    .path(String.valueOf(R.mipmap.ic_dafault_dept_more))
                    .build();
            sdvIcon.setImageURI(uri);
        } else {
            // An empty iconUrl clears the image, so a recycled view does not keep a previous icon.
            if (!TextUtils.isEmpty(item.iconUrl)) {
                sdvIcon.setImageURI(Uri.parse(item.iconUrl));
            } else {
                sdvIcon.setImageURI((Uri) null);
            }
        }
    }

}
