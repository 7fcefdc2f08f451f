/*
 * Shows the outcome of a WeChat Pay request and sends the user on to the next screen. onCreate
 * binds the views and hands the launching intent to the WeChat API, which calls back onResp.
 * onResp stores the error code and reruns initView on the UI thread. initView uses that code, plus
 * the service type and countdown saved in CommonSharePreference, to choose the image, text, color
 * and visible buttons. A ShowCountDownTimer updates the hint text while time remains and hides the
 * continue-pay button when it ends. Button clicks arrive in onViewClicked through the binding
 * class, and the back paths close the tracked payment and application screens via
 * ActivityControllerManager.
 */
package com.alrevik.chho.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.zq.mobile.common.log.CommonLog;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.bumptech.glide.Glide;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.inq.apply.InqApplyNextActivity;
import com.alrevik.chho.ui.inq.apply.InquiryApplyActivity;
import com.alrevik.chho.ui.inq.order.InqOrderInfoActivity;
import com.alrevik.chho.ui.main.event.MainEventBus;
import com.alrevik.chho.ui.main.fragment.RongConnectHelper;
import com.alrevik.chho.ui.medcard.QiluMedcardInfoActivity;
import com.alrevik.chho.ui.pay.RechargePayActivity;
import com.alrevik.chho.ui.pay.SelectPayActivity;
import com.alrevik.chho.ui.recharge.ReChargeSelectActivity;
import com.alrevik.chho.utils.ActivityControllerManager;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.utils.TimeFormatUtil;
import com.alrevik.chho.views.CommonTitleView;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends ClientBaseActivity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";
    /**
     * Created in onCreate and reused by onNewIntent, so onNewIntent relies on onCreate having run
     * first.
     */
    private IWXAPI api;
    /**
     * Released in onDestroy; unbinding sets every bound view field below to null.
     */
    private Unbinder mBinder;
    CommonTitleView commonTitleView;

    //支付结果 0==成功
    private int payResult = 0;

    ImageView mImvPayResultImg;
    TextView mTvPayResultDesc;
    TextView mTvPayResultHint;
    LinearLayout mLlPayResultHint;
    Button mBtnPaySeeBalance;
    Button mBtnPayResultOrderInfo;
    Button mBtnContinuePay;
    Button mBtnContinueRecharge;
    Button mBtnReturnHome;
    /**
     * Read from preferences in initView and passed on to the pay selection and order detail
     * screens; it is an empty string when nothing was saved.
     */
    private String payOrderId;
    /**
     * Service type from the preference key mServiceType: 1 and 3 are handled as order payment and
     * 6 as recharge; 1 is used when the key is absent.
     */
    private int mKeyResultType = 1;
    private WXPayEntryActivity.ShowCountDownTimer mCountDownTimer;
    /**
     * Remaining payment time in milliseconds. Only types 1 and 3 reload it, and each tick
     * overwrites it, so other types keep whatever value the field already holds (0 on a fresh
     * screen).
     */
    private long mPayTimer = 0;

    @Override
    protected int initLayout() {
        return R.layout.activity_pay_result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before handleIntent, because the callback it triggers reaches
        // initView, which dereferences the bound views.
        mBinder = ButterKnife.bind(this);

        api = WXAPIFactory.createWXAPI(this, null);
        // Dispatches the result carried in the launching intent to this handler's onReq or onResp.
        api.handleIntent(getIntent(), this);
    }

    /**
     * Rebuilds the screen from payResult and preference values each time onResp runs. It first
     * makes return-home visible again, then each branch sets the buttons it cares about.
     */
    private void initView() {

        // The title back arrow takes the same exit path as the system back key.
        commonTitleView.mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFinishDialog();
            }
        });

        // Both keys must be written elsewhere before payment; missing values give an empty order
        // id and type 1.
        payOrderId = CommonSharePreference.get("payOrderId", "");
        mKeyResultType = CommonSharePreference.get("mServiceType", 1);
        //支付服务类型(type == 1 || type == 3)倒计时
        if (mKeyResultType == 1 ||
                mKeyResultType == 3) {
            mPayTimer = CommonSharePreference.getLong("payTimer", Long.parseLong("0"));
        }
        // Example: a stored 90000 ms shows the hint and counts down once per second for about 90
        // ticks; 0 or a negative value hides the hint.
        if (mPayTimer > 0) {
            mTvPayResultHint.setVisibility(View.VISIBLE);
            // A second onResp (via onNewIntent) would otherwise leave two timers writing the same
            // hint text.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
                mCountDownTimer = null;
            }
            mCountDownTimer = new WXPayEntryActivity.ShowCountDownTimer(mPayTimer, 1000);
            mCountDownTimer.start();

        } else {
            mTvPayResultHint.setVisibility(View.GONE);
        }
        //可以点击返回按钮
        mBtnReturnHome.setVisibility(View.VISIBLE);

        // 0 is WeChat's success code; any other errCode, such as -2 when the user cancels, takes
        // the failure branch.
        if (payResult == 0) {

            Glide.with(this).load(R.mipmap.ic_pay_succeed).into(mImvPayResultImg);
            // A type other than 1, 3 or 6 sets no text here, so the description keeps its previous
            // text.
            switch (mKeyResultType) {
                //支付|预约    成功 , "查看订单" 可见
                case 1:
                case 3:
                    // Order payment or booking succeeded: show the order button, hide the balance
                    // button and start the Rong connection. Its callbacks are empty, so this
                    // screen does not depend on the connection's outcome.
                    mTvPayResultDesc.setText("支付成功");
                    mBtnPayResultOrderInfo.setVisibility(View.VISIBLE);
                    mBtnPaySeeBalance.setVisibility(View.GONE);

                    //融云登录
                    RongConnectHelper.getInstance().loadRongConnect(this, new RongConnectHelper.OnConnectRongCallback()
                    {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(String errorResult) {

                        }
                    });
                    break;
                //充值   成功 , "查看余额" 可见
                case 6:
                    mTvPayResultDesc.setText("充值成功");
                    mBtnPayResultOrderInfo.setVisibility(View.GONE);
                    mBtnPaySeeBalance.setVisibility(View.VISIBLE);
                    break;
            }
            // These steps apply to every success type: the hint row and both continue buttons are
            // hidden whatever the type.
            mTvPayResultDesc.setTextColor(getResources().getColor(R.color.c2BDE3F));
            mLlPayResultHint.setVisibility(View.GONE);
            mBtnContinueRecharge.setVisibility(View.GONE);
            mBtnContinuePay.setVisibility(View.GONE);
        } else {
            Glide.with(this).load(R.mipmap.ic_pay_failure).into(mImvPayResultImg);
            switch (mKeyResultType) {
                //支付|预约   失败 , "继续支付" 可见
                case 1:
                case 3:
                    // A failed order payment keeps the order and continue-pay buttons but hides
                    // return home, leaving retry, view order or back as the ways out.
                    mTvPayResultDesc.setText("支付失败");
                    mBtnPayResultOrderInfo.setVisibility(View.VISIBLE);
                    mLlPayResultHint.setVisibility(View.VISIBLE);
                    mBtnContinuePay.setVisibility(View.VISIBLE);
                    mBtnPaySeeBalance.setVisibility(View.GONE);
                    mBtnReturnHome.setVisibility(View.GONE);
                    mBtnContinueRecharge.setVisibility(View.GONE);
                    break;
                //充值   失败 , "继续充值" 可见
                case 6:
                    // A failed recharge offers only continue recharge and return home.
                    mTvPayResultDesc.setText("充值失败");
                    mBtnPaySeeBalance.setVisibility(View.GONE);
                    mBtnReturnHome.setVisibility(View.VISIBLE);
                    mBtnPayResultOrderInfo.setVisibility(View.GONE);
                    mLlPayResultHint.setVisibility(View.GONE);
                    mBtnContinuePay.setVisibility(View.GONE);
                    mBtnContinueRecharge.setVisibility(View.VISIBLE);
                    break;
                // Other types change no visibility, so the buttons keep the state set above or by
                // an earlier run.
                default:

                    break;
            }
            mTvPayResultDesc.setTextColor(getResources().getColor(R.color.cFEB70F));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current; handleIntent then runs onResp and initView again for
        // the new result.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are only logged.
        CommonLog.e(TAG, "+++++++++++++++++++++onReq" + req.getType());
    }

    @Override
    public void onResp(BaseResp resp) {
        CommonLog.e(TAG, "+++++++++++++++++++++BaseResp" + resp.errCode);
        // Stored before posting so initView sees the new code; runOnUiThread runs the task at once
        // when already on the main thread and otherwise posts it.
        payResult = resp.errCode;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initView();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBinder != null) {
            mBinder.unbind();
        }
        // The timer must stop here, because unbind has just cleared mTvPayResultHint, which a
        // later onTick would dereference.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    /**
     * Receives clicks on the five result buttons through WXPayEntryActivity_ViewBinding; each case
     * opens its next screen, if any, before finishing this one.
     */
    public void onViewClicked(View view) {
        Intent mIntent;
        switch (view.getId()) {
            //继续充值
            case R.id.btn_continue_Recharge:
                // Only finishes this screen; unlike the back path, no recharge screen is closed.
                finish();
                break;
            //继续支付
            case R.id.btn_continue_pay:
                //重新唤起支付
                ActivityJumpUtils.openSelectPay(this, payOrderId, mKeyResultType, 0);
                finish();
                break;
            //查看订单
            case R.id.btn_pay_result_order_info:
            	//finish页面
            	ActivityControllerManager.getManager().finishActivity(InqOrderInfoActivity.class);
                //finish支付选择页面
                ActivityControllerManager.getManager().finishActivity(SelectPayActivity.class);
                // The order info and pay selection screens are closed first, so the detail screen
                // opened here has neither of them beneath it.
                ActivityJumpUtils.openOrderDetail(this, payOrderId, 1);
                finish();
                break;
            //返回首页
            case R.id.btn_return_home:
                //finish支付选择页面
                ActivityControllerManager.getManager().finishActivity(SelectPayActivity.class);
                ActivityControllerManager.getManager().finishActivity(RechargePayActivity.class);
                ActivityJumpUtils.openHome(this);
                // Any subscriber to MainEventBus on the default bus receives this after the home
                // screen is opened.
                EventBus.getDefault().post(new MainEventBus(0));
                finish();
                break;
            //查看余额
            case R.id.btn_see_balance:
                mIntent = new Intent(this, QiluMedcardInfoActivity.class);
                // Opens the card info screen with act_type 1, then closes this one.
                mIntent.putExtra("act_type", 1);
                startActivity(mIntent);
                finish();
                break;
            default:
                break;

        }
    }


    @Override
    public void onBackPressed() {
        // Back key and title arrow both end in showFinishDialog.
        super.onBackPressed();
        showFinishDialog();
    }

    /**
     * Shows no dialog. It closes the pay selection, recharge and inquiry-application screens
     * tracked by ActivityControllerManager, then finishes this activity.
     */
    private void showFinishDialog() {
        ActivityControllerManager.getManager().finishActivity(SelectPayActivity.class);      //支付选择页面
        ActivityControllerManager.getManager().finishActivity(ReChargeSelectActivity.class);    //充值选择页面
        ActivityControllerManager.getManager().finishActivity(RechargePayActivity.class);    //充值第一步页面
        ActivityControllerManager.getManager().finishActivity(InqApplyNextActivity.class);    //问诊申请第二步页面
        ActivityControllerManager.getManager().finishActivity(InquiryApplyActivity.class); //问诊申请第一步页面
        finish();
    }


    /**
     * Inner class so ticks can write the activity's fields; callbacks run on the thread that
     * started it, here the UI thread from initView.
     */
    private class ShowCountDownTimer extends CountDownTimer {

        public ShowCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Keeps mPayTimer at the remaining milliseconds, for example about 89000 one second
            // into a 90000 ms countdown.
            mPayTimer = millisUntilFinished;
            String formatDateTimeLeft = TimeFormatUtil.formatDateTimeLeft(millisUntilFinished, TimeFormatUtil.TimeLeft.ALL);
            mTvPayResultHint.setText(formatDateTimeLeft);
        }

        @Override
        public void onFinish() {
            try {
                // Guards against a cleared binding, which sets this field to null.
                if (mBtnContinuePay != null) {
                    //隐藏继续支付按钮
                    mBtnContinuePay.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }

        }
    }
}
