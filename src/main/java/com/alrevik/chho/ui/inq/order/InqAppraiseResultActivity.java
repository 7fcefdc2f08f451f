/*
 * Shows the rating result page with two actions: going to the home screen, or opening the detail
 * page for the order whose id came in the "appraiseOrderId" intent extra. Either action closes
 * this screen afterwards.
 */
package com.alrevik.chho.ui.inq.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.utils.ActivityJumpUtils;

/**
 * 评价结果页面
 */
public class InqAppraiseResultActivity extends ClientBaseActivity {
    String appraiseOrderId;

    @Override
    public int initLayout() {
        return R.layout.inq_activity_appraise_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This may be null when the extra is missing, which is why the click handler checks it.
        appraiseOrderId = getIntent().getStringExtra("appraiseOrderId");
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_appraise_result_home://返回首页
                ActivityJumpUtils.openHome(this);
                finish();
                break;
            case R.id.btn_appraise_result_info://查看详情
                // The detail page opens only for a non-empty id, but the screen closes either way.
                if (!TextUtils.isEmpty(appraiseOrderId)) {
                    ActivityJumpUtils.openOrderDetail(this, appraiseOrderId);
                }
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
