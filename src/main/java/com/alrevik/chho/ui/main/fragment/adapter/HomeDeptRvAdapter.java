/*
 * Shows home page departments as view_home_dept_item rows, each with a name and a Fresco icon, and
 * opens a screen when a row is tapped. convert picks the icon from a bundled resource, the remote
 * icon URL, or nothing. It then attaches a click listener that branches on the same deptId
 * sentinel: the sentinel opens InqDeptSeekDoctorActivity, and any other department opens its
 * doctor list through ActivityJumpUtils. Each branch first passes its own fixed code to
 * RedUtil.MobclickAgent.
 */
package com.alrevik.chho.ui.main.fragment.adapter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.inq.dept.InqDeptSeekDoctorActivity;
import com.alrevik.chho.ui.main.entity.Dept;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.utils.RedUtil;

/**
 * 首页科室Adapter
 */
public class HomeDeptRvAdapter extends BaseQuickAdapter<Dept, BaseViewHolder> {

    public HomeDeptRvAdapter() {
        super(R.layout.view_home_dept_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Dept item) {
        if (item == null) {
            return;
        }
        helper.setText(R.id.name_iv, item.deptName);
        SimpleDraweeView draweeView = (SimpleDraweeView) helper.itemView.findViewById(R.id.logo_iv);
        // deptId -10000 是"更多"入口
        if (item.deptId == -10000) {
            draweeView.setImageURI(new Uri.Builder().scheme("res")
                    .path(String.valueOf(R.mipmap.ic_dafault_dept_more)).build());
        } else {
            if (!TextUtils.isEmpty(item.iconUrl)) {
                draweeView.setImageURI(Uri.parse(item.iconUrl));
            } else {
                // Clearing the image matters because rows are recycled; without this, a previous
                // department's icon would stay visible.
                draweeView.setImageURI((Uri) null);
            }
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.deptId == -10000) {
                    RedUtil.MobclickAgent(mContext, "30010013");
                    mContext.startActivity(new Intent(mContext, InqDeptSeekDoctorActivity.class));
                } else {
                    RedUtil.MobclickAgent(mContext, "30010012");
                    ActivityJumpUtils.openInqDeptDoctorList(mContext, item.deptName, item.deptId, 0);
                }
            }
        });
    }
}
