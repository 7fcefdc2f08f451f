/*
 * Shows a short transition screen and then, after a countdown, opens the HuaRun card list and
 * closes itself. The timer is created and started in onCreate, and its onFinish does the jump.
 * onDestroy cancels the timer so a screen that is already gone never launches the list. The title
 * bar's more button opens a popup with a single placeholder entry. finish is overridden so that
 * every close, including the timed one, plays a slide-out animation.
 */
package com.alrevik.chho.ui.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import butterknife.BindView;

import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.inq.bean.InqCollectKeyValueBean;
import com.alrevik.chho.ui.medcard.HuaRunCardListActivity;
import com.alrevik.chho.utils.RedUtil;
import com.alrevik.chho.views.CommonFuTangTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 倒计时后跳转华润就诊卡列表的过渡页面
 */
public class HuaRunExcessiveActivity extends ClientBaseActivity{

    private ShowCountDownTimer myCountDownTimer;
    @BindView(R.id.commonFuTangTitleView)
    CommonFuTangTitleView commonFuTangTitleView;

    @Override
    protected int initLayout() {
        return R.layout.activity_excessive_huarun;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //倒计时后打开就诊卡列表
        myCountDownTimer = new ShowCountDownTimer(1500, 1000);
        myCountDownTimer.start();

        commonFuTangTitleView.mActionbarRightMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<InqCollectKeyValueBean> keyValueBeanList = new ArrayList<>();
                keyValueBeanList.add(new InqCollectKeyValueBean(1, "暂无更多信息"));
                RedUtil.initPopMoreWindow(HuaRunExcessiveActivity.this, commonFuTangTitleView.mActionbarRightMore, keyValueBeanList);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myCountDownTimer != null) {
            // Cancelling stops the pending onFinish, so leaving early does not open the card list
            // afterwards.
            myCountDownTimer.cancel();
            myCountDownTimer = null;
        }
    }

    /**
     * 倒计时
     */
    private class ShowCountDownTimer extends CountDownTimer {

        public ShowCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            // Any exception from starting the list or finishing is dropped, and the screen then
            // stays open.
            try {
                Intent jumpIntent = new Intent(HuaRunExcessiveActivity.this, HuaRunCardListActivity.class);
                startActivity(jumpIntent);
                HuaRunExcessiveActivity.this.finish();
            } catch (Exception e){}
        }
    }


    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the bottom slide-out transition replaces the default one.
        overridePendingTransition(R.anim.bottom_silent, R.anim.slide_bottom_out);
    }
}
