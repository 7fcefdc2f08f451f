/*
 * Shows the department intro text passed in the intent extra DeptInfo in a single text view.
 */
package com.alrevik.chho.ui.registration;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;

public class DeptInfoActivity extends ClientBaseActivity {

    @BindView(R.id.tv_dept_info_desc)
    TextView tvDeptInfoDesc;
    String deptInfo;

    @Override
    protected int initLayout() {
        return R.layout.activity_dept_info;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deptInfo = getIntent().getStringExtra("DeptInfo");
        // A null or empty extra shows an empty string instead.
        tvDeptInfoDesc.setText(TextUtils.isEmpty(deptInfo) ? "" : deptInfo);
    }
}
