/*
 * Shows the outcome of an order payment or a recharge. It reads the result, order id, service
 * type, hospital id and remaining pay time from the intent, then chooses the icon, text, colour
 * and buttons. A countdown timer writes the remaining time into the hint and hides the
 * continue-pay button when it ends. Button clicks arrive through onViewClicked, which closes
 * earlier payment screens before moving on. The title back arrow and the system back key both
 * close the whole payment flow. initView uses the bound views, so they must already be bound by
 * the time super.onCreate returns.
 */
package com.alrevik.chho.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.inq.apply.InqApplyNextActivity;
import com.alrevik.chho.ui.inq.apply.InquiryApplyActivity;
import com.alrevik.chho.ui.inq.order.InqOrderInfoActivity;
import com.alrevik.chho.ui.main.event.MainEventBus;
import com.alrevik.chho.ui.main.fragment.RongConnectHelper;
import com.alrevik.chho.ui.medcard.QiluMedcardInfoActivity;
import com.alrevik.chho.ui.recharge.ReChargeSelectActivity;
import com.alrevik.chho.utils.ActivityControllerManager;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.utils.TimeFormatUtil;
import com.alrevik.chho.views.CommonTitleView;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付结果页面
 */
public class PayResultActivity extends ClientBaseActivity {
    /**
     * These view fields are not private because PayResultActivity_ViewBinding assigns them
     * directly from the same package.
     */
    CommonTitleView commonTitleView;
    ImageView mImvPayResultImg;
    TextView mTvPayResultDesc;
    TextView mTvPayResultHint;
    LinearLayout mLlPayResultHint;
    Button mBtnPaySeeBalance;
    Button mBtnPayResultOrderInfo;
    Button mBtnContinuePay;
    Button mBtnContinueRecharge;
    Button mBtnReturnHome;

    private PayResultActivity.ShowCountDownTimer mCountDownTimer;
    private String payOrderId;
    // 是否支付   1:成功  0：失败
    private int payResult = 0;
    /**
     * Defaults to 1 when the extra is missing. Any value other than 1, 3 or 6 leaves the
     * description text and the order and balance buttons as the layout defines them.
     */
    private int mKeyResultType = 1;
    private int mKeyHospId = 0;
    /**
     * Remaining pay time in milliseconds; it starts from the intent extra and is overwritten on
     * every tick.
     */
    private long mPayTimer = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        commonTitleView.mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFinishDialog();
            }
        });
        payResult = getIntent().getIntExtra("payResult", 0);
        payOrderId = getIntent().getStringExtra("payOrderId");
        mKeyResultType = getIntent().getIntExtra("mServiceType", 1);
        mKeyHospId = getIntent().getIntExtra("hosp_id", 0);
        // Long.parseLong("0") is simply 0, so a missing extra means no remaining time.
        mPayTimer = getIntent().getLongExtra("payTimer", Long.parseLong("0"));
        // The hint text is shown only when some pay time remains.
        if (mPayTimer > 0) {
            mTvPayResultHint.setVisibility(View.VISIBLE);
        } else {
            mTvPayResultHint.setVisibility(View.GONE);
        }
        //支付倒计时
        if (mCountDownTimer != null) {
            // Any earlier timer is cancelled before a new one replaces it, so two timers never
            // write to the hint at once.
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        // The 1000 ms interval makes onTick refresh the hint about once a second.
        mCountDownTimer = new ShowCountDownTimer(mPayTimer, 1000);
        mCountDownTimer.start();
        // Return-home is visible by default; only a failed order payment hides it.
        mBtnReturnHome.setVisibility(View.VISIBLE);
        // Only 1 counts as success; every other value, including the default 0, takes the failure
        // branch.
        if (payResult == 1) {
            // 支付成功
            Glide.with(this).load(R.mipmap.ic_pay_succeed).into(mImvPayResultImg);
            // 1、3：支付订单  6：充值
            if (mKeyResultType == 1
                    || mKeyResultType == 3) {
                mTvPayResultDesc.setText("支付成功");
                mBtnPayResultOrderInfo.setVisibility(View.VISIBLE);
                mBtnPaySeeBalance.setVisibility(View.GONE);
                //支付成功后登录融云
                RongConnectHelper.getInstance().loadRongConnect(PayResultActivity.this, new RongConnectHelper.OnConnectRongCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(String errorCode) {
                    }
                });
            } else if (mKeyResultType == 6) {
                mTvPayResultDesc.setText("充值成功");
                mBtnPayResultOrderInfo.setVisibility(View.GONE);
                mBtnPaySeeBalance.setVisibility(View.VISIBLE);
            }
            // The success colour and the hidden hint, continue-pay and continue-recharge buttons
            // apply to every service type, not only to 1, 3 and 6.
            mTvPayResultDesc.setTextColor(getResources().getColor(R.color.c2BDE3F));
            mLlPayResultHint.setVisibility(View.GONE);
            mBtnContinueRecharge.setVisibility(View.GONE);
            mBtnContinuePay.setVisibility(View.GONE);
        } else {
            // 支付失败
            Glide.with(this).load(R.mipmap.ic_pay_failure).into(mImvPayResultImg);
            if (mKeyResultType == 1
                    || mKeyResultType == 3) {
                mTvPayResultDesc.setText("支付失败");
                mBtnPayResultOrderInfo.setVisibility(View.VISIBLE);
                mLlPayResultHint.setVisibility(View.VISIBLE);
                mBtnContinuePay.setVisibility(View.VISIBLE);
                mBtnPaySeeBalance.setVisibility(View.GONE);
                // A failed order payment offers continue-pay and order details instead of a way
                // back home.
                mBtnReturnHome.setVisibility(View.GONE);
                mBtnContinueRecharge.setVisibility(View.GONE);
            } else if (mKeyResultType == 6) {
                mTvPayResultDesc.setText("充值失败");
                mBtnPaySeeBalance.setVisibility(View.GONE);
                mBtnReturnHome.setVisibility(View.VISIBLE);
                mBtnPayResultOrderInfo.setVisibility(View.GONE);
                mLlPayResultHint.setVisibility(View.GONE);
                mBtnContinuePay.setVisibility(View.GONE);
                mBtnContinueRecharge.setVisibility(View.VISIBLE);
            }
            mTvPayResultDesc.setTextColor(getResources().getColor(R.color.cFEB70F));
        }
    }


    /**
     * Click handler wired by PayResultActivity_ViewBinding to all five buttons and dispatched by
     * view id. Every handled branch ends by finishing this page.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_see_balance:
                //查看余额
                ActivityControllerManager.getManager().finishActivity(ReChargeSelectActivity.class);
                ActivityControllerManager.getManager().finishActivity(RechargePayActivity.class);
                Intent intent = new Intent(PayResultActivity.this, QiluMedcardInfoActivity.class);
                intent.putExtra("act_type", 1);
                startActivity(intent);
                finish();
                break;
            case R.id.btn_pay_result_order_info:
                //查看订单详情
                ActivityControllerManager.getManager().finishActivity(InqOrderInfoActivity.class);
                ActivityControllerManager.getManager().finishActivity(SelectPayActivity.class);
                ActivityJumpUtils.openOrderDetail(this, payOrderId, 1);
                finish();
                break;
            case R.id.btn_continue_pay:
                //继续支付
                ActivityJumpUtils.openSelectPay(this, payOrderId, mKeyResultType, mKeyHospId);
                finish();
                break;
            // Only finishes this page, which returns to whatever screen lies below it in the
            // stack.
            case R.id.btn_continue_Recharge:
                finish();
                break;
            case R.id.btn_return_home:
                //返回首页
                ActivityControllerManager.getManager().finishActivity(SelectPayActivity.class);
                ActivityControllerManager.getManager().finishActivity(RechargePayActivity.class);
                ActivityJumpUtils.openHome(this);
                // After home is opened, MainEventBus(0) is posted to the default EventBus for its
                // subscribers.
                EventBus.getDefault().post(new MainEventBus(0));
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_pay_result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops further ticks from writing to views after the page is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same path as the title bar's back arrow.
        showFinishDialog();
    }

    /**
     * No dialog is shown: this closes the selection, recharge and inquiry apply screens, then this
     * page.
     */
    private void showFinishDialog() {
        ActivityControllerManager.getManager().finishActivity(SelectPayActivity.class);
        ActivityControllerManager.getManager().finishActivity(ReChargeSelectActivity.class);
        ActivityControllerManager.getManager().finishActivity(RechargePayActivity.class);
        ActivityControllerManager.getManager().finishActivity(InqApplyNextActivity.class);
        ActivityControllerManager.getManager().finishActivity(InquiryApplyActivity.class);
        finish();
    }


    /**
     * 内部类：服务时间倒计时
     */
    private class ShowCountDownTimer extends CountDownTimer {

        /**
         * millisInFuture is the remaining pay time and countDownInterval is the tick period, both
         * in milliseconds.
         */
        public ShowCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The remaining time is stored back into mPayTimer and then formatted with
            // TimeFormatUtil for the hint.
            mPayTimer = millisUntilFinished;
            String timeText = TimeFormatUtil.formatDateTimeLeft(millisUntilFinished, TimeFormatUtil.TimeLeft.ALL);
            mTvPayResultHint.setText(timeText);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, continue-pay is hidden; any exception raised while doing so
            // is ignored.
            try {
                if (null != mBtnContinuePay) {
                    mBtnContinuePay.setVisibility(View.GONE);
                }
            } catch (Exception e) {

            }

        }

    }
}
