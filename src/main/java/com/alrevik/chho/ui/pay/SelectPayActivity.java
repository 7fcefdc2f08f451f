/*
 * Runs the checkout screen for one existing order. It reads the order id, service type and
 * hospital id from the launching intent, asks the presenter for the order's header info, and fills
 * the doctor, service, price and countdown rows from it. The user picks a payment channel, and the
 * pay button sends that channel to the presenter, which calls back with Alipay or WeChat
 * parameters. Alipay reports its result through a listener, while a WeChat payment is confirmed in
 * onResume by reloading the order. Success, failure, timeout and leaving all end by opening a
 * result or order screen and finishing this one.
 */
package com.alrevik.chho.ui.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zq.mobile.common.log.CommonLog;
import cn.zq.mobile.common.otherutil.TimeFormatUtil;
import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.afollestad.materialdialogs.MaterialDialog;
import com.eldaza.android.payLib.PayLib;
import com.eldaza.android.payLib.alipay.PayResult;
import com.eldaza.android.payLib.callback.AliPayListener;
import com.eldaza.android.payLib.callback.WxPayListener;
import com.eldaza.android.payLib.param.AliPayParams;
import com.eldaza.android.payLib.param.WxPayParams;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.inq.order.bean.InqOrderInfoBean;
import com.alrevik.chho.ui.pay.bean.PayTopInfoBean;
import com.alrevik.chho.ui.pay.presenter.ASelectPayPresenter;
import com.alrevik.chho.ui.pay.presenter.SelectPayPresenterImpl;
import com.alrevik.chho.ui.pay.view.ISelectPayView;
import com.alrevik.chho.ui.recharge.UnipayChannelView;
import com.alrevik.chho.ui.recharge.entity.UniPayChannel;
import com.alrevik.chho.ui.registration.source.bean.SubmitRegOrderResult;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.views.BchMaterialDialog;
import com.alrevik.chho.views.CommonTitleView;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.math.BigDecimal;

public class SelectPayActivity extends ClientBaseActivity implements ISelectPayView, IWXAPIEventHandler{

    @BindView(R.id.commonTitleView)
    CommonTitleView commonTitleView;

    @BindView(R.id.tv_time)
    TextView mTvTime;

    @BindView(R.id.relative_layout_doctor_info)
    RelativeLayout mRelativeLayoutDoctorInfo;

    @BindView(R.id.tv_pay_doctor_title_left)
    TextView mTvPayDoctorTitleLeft;

    @BindView(R.id.tv_pay_doctor_name)
    TextView mTvPayDoctorName;

    @BindView(R.id.relative_layout_service_info)
    RelativeLayout mRelativeLayoutServiceInfo;

    @BindView(R.id.tv_pay_service_name)
    TextView mTvPayServiceName;

    @BindView(R.id.tv_pay_price_left)
    TextView mTvPayPriceLeft;

    @BindView(R.id.tv_pay_price)
    TextView mTvPayPrice;

    @BindView(R.id.unipay_channel_ll)
    LinearLayout mUnipayChannelLl;

    @BindView(R.id.inq_amount_show_before_tv)
    TextView mRechargeAmountShowBeforeTv;


    @BindView(R.id.inq_amount_show_after_tv)
    TextView mRechargeAmountShowAfterTv;

    /**
     * Channel id from the channel list. It stays empty until the user taps a channel, and only
     * "alipay" and "wx" lead to a payment request.
     */
    private String mPayType = "";

    private ASelectPayPresenter mASelectPayPresenter;

    private String mOrderId = "";

    /**
     * 服务类型
     */
    private int mOrderServiceType = 1;
    /**
     * 就诊人所在医院
     */
    private int mOrderHospId = 0;
    /**
     * Header info from the presenter. It is null until setPayTopBean runs, and while it is null,
     * leaving the screen skips the confirm dialog.
     */
    private PayTopInfoBean mPayTopBean;

    //倒计时
    private ShowCountDownTimer mCountDownTimer;
    /**
     * Milliseconds left to pay. It is seeded from the header info and refreshed on every tick, and
     * it travels in the result intents and the stored preferences.
     */
    private long mPayTimer = 0L;

    @Override
    protected int initLayout() {
        return R.layout.activity_select_pay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initiView();
    }

    /**
     * Ends the screen at once when no order id is passed, since every request below needs it.
     * Otherwise the service type defaults to 1 and the hospital id to 0. The presenter is attached
     * before any call that reports back to this view, and the header request is sent last.
     */
    private void initiView() {
        mOrderId = getIntent().getStringExtra("order_id");
        if (TextUtils.isEmpty(mOrderId)) {
            finish();
            return;
        }
        mOrderServiceType = getIntent().getIntExtra("order_type", 1);
        mOrderHospId = getIntent().getIntExtra("hosp_id", 0);
        // The title's back arrow and the system back key both open the same leave-confirm dialog.
        commonTitleView.mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFinishDialog();
            }
        });

        mASelectPayPresenter = new SelectPayPresenterImpl();
        mASelectPayPresenter.attach(this);
        mASelectPayPresenter.onCreate(null);

        UnipayChannelView unipayChannelView = new UnipayChannelView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mUnipayChannelLl.addView(unipayChannelView, layoutParams);
        // The channel list depends on the hospital and the service type. A tap only records the
        // chosen channel id; payment starts from the pay button.
        unipayChannelView.load(mOrderHospId, mOrderServiceType, new UnipayChannelView.OnChannelClickListener() {
            @Override
            public void onClick(UniPayChannel selectedChannel, int position) {
                mPayType = selectedChannel.payChannelId;
            }
        });

        if (null != mASelectPayPresenter) {
            mASelectPayPresenter.loadPayTopInfo(mOrderId, mOrderServiceType);
        }
    }

    /**
     * Returning from the WeChat app lands here. For service types 1 and 3 with WeChat chosen, the
     * order is reloaded so setOrderInfoSuccess can detect the payment. On the first resume
     * mPayType is still empty, so nothing is loaded.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if ((mOrderServiceType == 1 || mOrderServiceType == 3)
                && !TextUtils.isEmpty(mPayType) && mPayType.equals("wx")) {
            if (null != mASelectPayPresenter) {
                mASelectPayPresenter.loadOrderInfoData(CommonSharePreference.getUserId(), mOrderId);
            }
        }
    }

    @Override
    public void onStartLoading() {
        showBaseLoading();
    }

    @Override
    public void onStopLoading() {
        stopBaseLoading();
    }

    @Override
    public void onBackPressed() {
        showFinishDialog();
    }

    /**
     * Without header info there is nothing to warn about, so the screen finishes directly. Service
     * id 4 gets its own message and cancel label, and both messages quote the pay time limit in
     * minutes. Confirming opens order detail for ids 1 and 3 and registration order info for 4;
     * any other id just finishes.
     */
    private void showFinishDialog() {
        if (mPayTopBean != null) {
            String content;
            String negativeText;
            if (mPayTopBean.getServiceId() == 4) {
                content = "您的订单在" + mPayTopBean.getPayTimeLimit() + "分钟内未支付将被取消,请尽快支付。";
                negativeText = "再想想";
            } else {
                content = "您的订单已生成，请在" + mPayTopBean.getPayTimeLimit() + "分钟内完成支付，否则系统将为您自动取消此订单";
                negativeText = "继续支付";
            }
            BchMaterialDialog.getInstance().create(this)
                    .title("确定要离开收银台吗？")
                    .content(content).positiveText("确定离开")
                    .negativeText(negativeText)
                    .onPositive(new BchMaterialDialog.BchSingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog) {
                            switch (mPayTopBean.getServiceId()) {
                                case 1:
                                case 3:
                                    ActivityJumpUtils.openOrderDetail(SelectPayActivity.this, mOrderId, 1);
                                    break;
                                case 4:
                                    ActivityJumpUtils.openRegistrationOrderInfo(SelectPayActivity.this, mOrderId, 1, mOrderHospId);
                                    break;
                            }
                            finish();
                        }
                    })
                    .show();
        } else {
            finish();
        }
    }

    /**
     * Receives the debounced click from the binding class. Alipay uses ApplyBchUniAlipay when the
     * hospital id is 1 and ApplyUniAlipay otherwise, while WeChat has a single request. Nothing is
     * sent without stored user info, and a channel id other than "alipay" or "wx" does nothing.
     */
    @OnClick(R.id.amount_go_to_pay_btn)
    public void onViewClicked() {
        if (!TextUtils.isEmpty(mPayType)) {
            if (mPayType.equals("alipay")) {
                if (null != mASelectPayPresenter && CommonSharePreference.getUserInfo() != null) {
                    if (mOrderHospId == 1) {
                        mASelectPayPresenter.ApplyBchUniAlipay(CommonSharePreference.getUserInfo().getUserid(), mOrderId);
                    } else {
                        mASelectPayPresenter.ApplyUniAlipay(CommonSharePreference.getUserInfo().getUserid(), mOrderId);
                    }
                }
            } else if (mPayType.equals("wx")) {
                if (null != mASelectPayPresenter && CommonSharePreference.getUserInfo() != null) {
                    mASelectPayPresenter.applyUniWxpay(CommonSharePreference.getUserInfo().getUserid(), mOrderId);
                }
            }
        } else {
            ToastUtils.show("请先选择支付方式");
        }
    }

    /**
     * Drives the on-screen payment deadline by reading and writing the activity's fields.
     * setPayTopBean cancels any running instance before starting a new one, and onDestroy cancels
     * it.
     */
    private class ShowCountDownTimer extends CountDownTimer {

        public ShowCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Kept so that a result screen opened mid-countdown receives the time still left.
            mPayTimer = millisUntilFinished;
            String hourTimeLeft = TimeFormatUtil.formatDateTimeLeft(millisUntilFinished, TimeFormatUtil.TimeLeft.ALL);
            mTvTime.setText("请在" + hourTimeLeft + "内完成支付，超时订单自动取消");
        }

        @Override
        public void onFinish() {
            //结束处理
            try {
                ToastUtils.show("订单已超时");
                // Routes the same way as confirming the leave dialog: order detail for ids 1 and
                // 3, registration order info for 4.
                switch (mPayTopBean.getServiceId()) {
                    case 1:
                    case 3:
                        ActivityJumpUtils.openOrderDetail(SelectPayActivity.this, mOrderId, 1);
                        break;
                    case 4:
                        ActivityJumpUtils.openRegistrationOrderInfo(SelectPayActivity.this, mOrderId, 1, mOrderHospId);
                        break;
                }
                finish();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void setAlipayData(AliPayParams aliPayParams) {
        if (aliPayParams != null) {
            // The Alipay call runs on a new thread rather than the UI thread. A result status of
            // "9000" counts as success and any other status as failure. onError leaves the screen
            // open with no result.
            Thread payThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    PayLib.payInstance().startAliPay(SelectPayActivity.this, aliPayParams.getOrderStr(), new AliPayListener() {
                        @Override
                        public void onResult(PayResult result) {
                            Log.i("Ok", "View PayResult : " + result.toString());
                            //支付结果回调
                            if (TextUtils.equals(result.getResultStatus(), "9000")) {
                                //支付成功
                                paySuccess();
                            } else {
                                //支付失败
                                payFail();
                            }
                        }

                        @Override
                        public void onError(String errMsg) {
                            //请求异常异常回调
                        }
                    });
                }
            });
            payThread.start();
        }
    }

    //调取微信支付
    @Override
    public void setWXData(WxPayParams wxPayParams) {
        // Before the WeChat app opens, the order id, service type and remaining time are saved to
        // preferences under the same keys that paySuccess uses for its intent extras. The listener
        // only reports whether WeChat launched; the payment outcome is checked in onResume.
        if (null != wxPayParams) {
            CommonSharePreference.set("payOrderId", mOrderId);
            CommonSharePreference.set("mServiceType", mOrderServiceType);
            CommonSharePreference.setLong("payTimer", mPayTimer);

            PayLib.payInstance().startWxPay(SelectPayActivity.this, wxPayParams, new WxPayListener() {
                @Override
                public void onSuccess() {
                    //调起微信工程成功
                }

                @Override
                public void onError(String errMsg) {
                }
            });
        }
    }

    /**
     * Each service id chooses which rows show. Id 1 shows the doctor and service rows, 4 shows
     * only the doctor row with the registration pay type as the price label, and 3 shows only the
     * service row. Other ids leave the layout as it is.
     */
    @Override
    public void setPayTopBean(PayTopInfoBean payTopInfoBean) {
        if (payTopInfoBean != null) {
            mPayTopBean = payTopInfoBean;
            if (mPayTopBean.getServiceId() == 1) {
                mRelativeLayoutDoctorInfo.setVisibility(View.VISIBLE);
                mRelativeLayoutServiceInfo.setVisibility(View.VISIBLE);
                mTvPayDoctorTitleLeft.setText("医生姓名");
                if (null != payTopInfoBean.getExtraFields()) {
                    PayTopInfoBean.ExtraFieldsBean extraFieldsBean = payTopInfoBean.getExtraFields();
                    mTvPayDoctorName.setText(extraFieldsBean.getDoctorName());
                }
                mTvPayServiceName.setText(payTopInfoBean.getServiceName());
                mTvPayPriceLeft.setText("金额");
            } else if (mPayTopBean.getServiceId() == 4) {
                mRelativeLayoutDoctorInfo.setVisibility(View.VISIBLE);
                mRelativeLayoutServiceInfo.setVisibility(View.GONE);
                mTvPayDoctorTitleLeft.setText("专家/专业");
                if (null != payTopInfoBean.getExtraFields()) {
                    PayTopInfoBean.ExtraFieldsBean extraFieldsBean = payTopInfoBean.getExtraFields();
                    mTvPayDoctorName.setText(extraFieldsBean.getDoctorName());
                    mTvPayPriceLeft.setText(extraFieldsBean.getRegPayType());
                }
            } else if (mPayTopBean.getServiceId() == 3) {
                mRelativeLayoutDoctorInfo.setVisibility(View.GONE);
                mRelativeLayoutServiceInfo.setVisibility(View.VISIBLE);
                mTvPayServiceName.setText(payTopInfoBean.getServiceName());
                mTvPayPriceLeft.setText("金额");
            }

            // The time left goes to the timer as milliseconds, with a tick every second. A zero or
            // negative value starts no timer and leaves mPayTimer unchanged. Any earlier timer is
            // cancelled first so that two timers never update the same view.
            if (payTopInfoBean.getPayTimeLeft() > 0) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                    mCountDownTimer = null;
                }
                mPayTimer = payTopInfoBean.getPayTimeLeft();
                mCountDownTimer = new ShowCountDownTimer(payTopInfoBean.getPayTimeLeft(), 1000L);
                mCountDownTimer.start();
            }
            // The header price shows the raw amount string. The split display at the bottom is
            // filled only when the amount is non-empty.
            mTvPayPrice.setText("¥" + payTopInfoBean.getAmount());
            if (!TextUtils.isEmpty(payTopInfoBean.getAmount())) {
                bottomAmount(payTopInfoBean.getAmount());
            }
        }
    }

    @Override
    public void setOrderInfoSuccess(InqOrderInfoBean inqOrderInfoBean) {
        // Only inquiry status 5 triggers the success path. Any other status leaves the user on
        // this screen to pay.
        if (inqOrderInfoBean != null) {
            if (5 == inqOrderInfoBean.getInqStatus()) {
                paySuccess();
            }
        }
    }

    /**
     * Rounds the amount to two places half-up, then splits it into integer and fraction parts for
     * two text views. For example, "12.5" becomes "12.50" and shows "12" and "50", and "3.456"
     * rounds to "3.46". The string must parse as a BigDecimal, otherwise the constructor throws
     * NumberFormatException.
     */
    public void bottomAmount(String amountStr) {
        String amountShowStr = "";
        if (!TextUtils.isEmpty(amountStr)) {
            BigDecimal pressBigd = new BigDecimal(amountStr);
            amountShowStr = pressBigd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } else {
            amountShowStr = "0.00";
        }
        // toPlainString avoids exponent notation, so a scale-2 value, including the "0.00"
        // fallback, has exactly one dot and splits into two parts.
        if (!TextUtils.isEmpty(amountShowStr) && amountShowStr.contains(".")) {
            String[] amounts = amountShowStr.split("\\.");
            if (null != amounts && amounts.length == 2) {
                String before = amounts[0];
                String after = amounts[1];
                mRechargeAmountShowBeforeTv.setText(before);
                mRechargeAmountShowAfterTv.setText(after);
            }
        }
    }

    /**
     * Branches on the service type from the intent, not on the header's service id. Types 1 and 3
     * open PayResultActivity with payResult 1. Any other type passes a SubmitRegOrderResult with
     * code 0 to the registration result screen. In both cases this screen finishes afterwards.
     */
    private void paySuccess() {
        if (mOrderServiceType == 1 || mOrderServiceType == 3) {
            Intent intent = new Intent();
            intent.setClass(this, PayResultActivity.class);
            intent.putExtra("payResult", 1);
            intent.putExtra("payOrderId", mOrderId);
            intent.putExtra("mServiceType", mOrderServiceType);
            intent.putExtra("payTimer", mPayTimer);
            intent.putExtra("hosp_id", mOrderHospId);
            startActivity(intent);
        } else {
            SubmitRegOrderResult mOrderResult = new SubmitRegOrderResult();
            mOrderResult.setResultCode(0);
            mOrderResult.setOrderId(mOrderId);
            mOrderResult.setHospitalId(mOrderHospId);
            ActivityJumpUtils.openRegOrderResult(this, mOrderResult);
        }

        finish();
    }

    /**
     * Works like paySuccess but uses payResult 0 or result code 90001, and the registration result
     * also carries the time still left.
     */
    private void payFail() {
        if (mOrderServiceType == 1 || mOrderServiceType == 3) {
            Intent intent = new Intent();
            intent.setClass(this, PayResultActivity.class);
            intent.putExtra("payResult", 0);
            intent.putExtra("payOrderId", mOrderId);
            intent.putExtra("mServiceType", mOrderServiceType);
            intent.putExtra("payTimer", mPayTimer);
            intent.putExtra("hosp_id", mOrderHospId);
            startActivity(intent);
        } else {
            SubmitRegOrderResult mOrderResult = new SubmitRegOrderResult();
            mOrderResult.setResultCode(90001);
            mOrderResult.setTimeLeft(mPayTimer);
            mOrderResult.setHospitalId(mOrderHospId);
            mOrderResult.setOrderId(mOrderId);
            ActivityJumpUtils.openRegOrderResult(this, mOrderResult);
        }
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    /**
     * Only logs the error code and text; the outcome is not acted on here.
     */
    @Override
    public void onResp(BaseResp baseResp) {
        CommonLog.e("+++++++11111111111+++++++++++++++baseResp", baseResp.errCode + baseResp.errStr);
    }

    /**
     * Cancelling the timer keeps onTick and onFinish from touching views or starting screens after
     * the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
