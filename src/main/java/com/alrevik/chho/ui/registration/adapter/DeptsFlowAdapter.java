/*
 * Supplies department tags to a flow layout. For each position it inflates a fresh tag layout and
 * returns the text view filled with the department's display name. Names follow the same rule as
 * the list adapters: enName when the "is_font_language" preference is true and enName is not
 * empty, otherwise hospDeptName.
 */
package com.alrevik.chho.ui.registration.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.zq.mobile.common.storage.ClientOtherSharePreference;

import com.alrevik.chho.R;
import com.alrevik.chho.ui.registration.bean.HospDepts;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * 科室Adapter
 */
public class DeptsFlowAdapter extends TagAdapter<HospDepts> {

    Context context;

    public DeptsFlowAdapter(Context context, List<HospDepts> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, HospDepts deptsBean) {
        // Inflated without a parent on each call, so no view is reused between tags.
        View view = LayoutInflater.from(context).inflate(R.layout.dept_flow_layout,
                null);
        TextView tv = (TextView) view.findViewById(R.id.depts_flow_item);

        if (ClientOtherSharePreference.get("is_font_language", false)) {
            if (!TextUtils.isEmpty(deptsBean.enName)) {
                tv.setText(deptsBean.enName);
            } else {
                tv.setText(deptsBean.hospDeptName);
            }
        } else {
            tv.setText(deptsBean.hospDeptName);
        }

        return tv;
    }
}
