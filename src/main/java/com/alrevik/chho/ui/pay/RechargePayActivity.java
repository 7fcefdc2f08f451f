/*
 * Runs the account recharge screen. It reads a card and an amount from the launching Intent, shows
 * the card details and the formatted amount, and adds a channel picker whose taps set mPayChannel.
 * The pay button passes the amount, channel and card id to the presenter. The presenter answers
 * through onUnipayLoaded, which starts WeChat or Alipay payment for the chosen channel, and an
 * Alipay result opens PayResultActivity. The title back icon and the system back key both ask for
 * confirmation before the screen closes.
 */
package com.alrevik.chho.ui.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.afollestad.materialdialogs.MaterialDialog;
import com.eldaza.android.payLib.PayLib;
import com.eldaza.android.payLib.alipay.PayResult;
import com.eldaza.android.payLib.callback.AliPayListener;
import com.eldaza.android.payLib.callback.WxPayListener;
import com.eldaza.android.payLib.param.WxPayParams;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.recharge.UnipayChannelView;
import com.alrevik.chho.ui.recharge.entity.UniPayChannel;
import com.alrevik.chho.ui.recharge.presenter.ARechargePayPresenter;
import com.alrevik.chho.ui.recharge.presenter.RechargePayPresenterImpl;
import com.alrevik.chho.ui.recharge.view.IRechargePayView;
import com.alrevik.chho.ui.registration.source.bean.RegMedCard;
import com.alrevik.chho.utils.RedUtil;
import com.alrevik.chho.views.BchMaterialDialog;
import com.alrevik.chho.views.CommonTitleView;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 帐户充值金额
 */
public class RechargePayActivity extends ClientBaseActivity implements IRechargePayView {

    /**
     * These view fields are filled by RechargePayActivity_ViewBinding when ButterKnife.bind runs
     * in onCreate, and are null before that.
     */
    CommonTitleView commTitleView;
    TextView mRechargeAmountShowBeforeTv;
    TextView mRechargeAmountShowAfterTv;
    LinearLayout rechargeAmountShowLl;
    Button rechargeAmountPayBtn;
    TextView tvTime;
    TextView mRechargeSelectHospNameTv;
    TextView mRechargeSelectPatNameTv;
    TextView mRechargeSelectNoTv;
    TextView mRechargeSelectBalance;
    LinearLayout mUnipayChannelLl;
    /**
     * Card from the "card" extra; its hospId, patient name, card code and medCardId feed the
     * display, the channel loading and the recharge request.
     */
    private RegMedCard mMedCard;
    /**
     * Starts at zero, so without an "amount" extra the pay button reports an amount error; after
     * initViews it holds the amount rounded to two decimals.
     */
    private BigDecimal mAmount = BigDecimal.ZERO;
    private ARechargePayPresenter mRechargePayPresenter;
    /**
     * Channel id from the most recent channel tap; it stays empty until a tap, which blocks the
     * pay button, and it picks the branch in onUnipayLoaded.
     */
    private String mPayChannel;
    /**
     * Params from the last onUnipayLoaded; paySuccess and payFail read its orderId for the result
     * screen.
     */
    private WxPayParams mParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initViews because initViews reads the view fields at once.
        ButterKnife.bind(this);
        initViews(savedInstanceState);
    }

    private void initViews(Bundle savedInstanceState) {
        commTitleView.mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFinishDialog();
            }
        });

        Intent intent = getIntent();

        if (null != intent) {
            Bundle extras = intent.getExtras();
            if (null != extras) {
                Serializable serializable = extras.getSerializable("card");
                if (serializable != null) {
                    mMedCard = (RegMedCard) serializable;
                }
                // A missing extra falls back to "0"; otherwise the string goes through a double,
                // so "12.5" becomes 12.5.
                mAmount = BigDecimal.valueOf(Double.parseDouble(extras.getString("amount", "0")));
            }
        }

        if (null != mMedCard) {
            mRechargeSelectHospNameTv.setText(RedUtil.getHospitalInfo(mMedCard.hospId, 1));
            mRechargeSelectPatNameTv.setText(mMedCard.patName);
            mRechargeSelectNoTv.setText(mMedCard.hospMedcardCode);
        }

        // bottomAmount and formatAmount both round to two decimals and write the result back into
        // mAmount, so the zero check and the request later use the rounded value: 12.5 shows as
        // "12" and "50" and as "¥12.50".
        if (null != mAmount) {
            String totalAmount = mAmount.toPlainString();
            bottomAmount(totalAmount);
            mRechargeSelectBalance.setText(formatAmount(totalAmount));
        }

        // Attaching this activity as the view lets the presenter's loading and onUnipayLoaded
        // callbacks reach this screen.
        mRechargePayPresenter = new RechargePayPresenterImpl();
        mRechargePayPresenter.attach(this);
        mRechargePayPresenter.onCreate(null);

        UnipayChannelView unipayChannelView = new UnipayChannelView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mUnipayChannelLl.addView(unipayChannelView, params);
        // Loads channels for the card's hospital with service type 6; each tap replaces
        // mPayChannel with that channel's payChannelId.
        unipayChannelView.load(mMedCard.hospId, 6, new UnipayChannelView.OnChannelClickListener() {
            @Override
            public void onClick(UniPayChannel channel, int position) {
                mPayChannel = channel.payChannelId;
            }
        });

        rechargeAmountPayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (!TextUtils.isEmpty(mPayChannel)) {

                    // compareTo is used instead of equals because equals also compares scale, so
                    // 0.00 would not match BigDecimal.ZERO.
                    if (mAmount.compareTo(BigDecimal.ZERO) == 0) {
                        ToastUtils.show("金额错误");
                    } else if (mRechargePayPresenter != null) {
                        mRechargePayPresenter.applyMedcardRecharge(mAmount, mPayChannel, mMedCard.medCardId);
                    }
                } else {
                    ToastUtils.show("请选择支付方式");
                }
            }

        });
    }


    // 拆分金额的整数与小数部分并显示
    public void bottomAmount(String totalAmount) {
        // Rounds HALF_UP to two places, e.g. "3.456" becomes 3.46, shown as "3" and "46"; empty
        // input shows "0.00" and leaves mAmount as it was.
        BigDecimal totalAmountBigDecimal;
        String totalAmountDecimalStr;
        if (!TextUtils.isEmpty(totalAmount)) {
            totalAmountBigDecimal = new BigDecimal(totalAmount).setScale(2, BigDecimal.ROUND_HALF_UP);
            totalAmountDecimalStr = totalAmountBigDecimal.toPlainString();
            mAmount = totalAmountBigDecimal;
        } else {
            totalAmountDecimalStr = "0.00";
        }
        // The split takes the escaped regex "\\." since a bare "." would match every character;
        // scale 2 gives exactly one dot, so two parts.
        if (!TextUtils.isEmpty(totalAmountDecimalStr) && totalAmountDecimalStr.contains(".")) {
            String[] split = totalAmountDecimalStr.split("\\.");
            if (split != null && split.length == 2) {
                String beforeAmount = split[0];
                String afterAmount = split[1];
                mRechargeAmountShowBeforeTv.setText(beforeAmount);
                mRechargeAmountShowAfterTv.setText(afterAmount);
            }
        }
    }

    /**
     * Same rounding as bottomAmount, also updating mAmount, with a "¥" prefix: "7" returns
     * "¥7.00".
     */
    public String formatAmount(String totalAmount) {
        BigDecimal totalAmountBigDecimal;
        String totalAmountDecimalStr;
        if (!TextUtils.isEmpty(totalAmount)) {
            totalAmountBigDecimal = new BigDecimal(totalAmount).setScale(2, BigDecimal.ROUND_HALF_UP);
            totalAmountDecimalStr = totalAmountBigDecimal.toPlainString();
            mAmount = totalAmountBigDecimal;
        } else {
            totalAmountDecimalStr = "0.00";
        }
        return "¥" + totalAmountDecimalStr;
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
    public void onUnipayLoaded(final WxPayParams params) {
        mParams = params;
        if (mPayChannel.equals("wx")) {
            // 调用微信支付方法
            CommonSharePreference.set("payOrderId", "");
            CommonSharePreference.set("mServiceType", 6);
            CommonSharePreference.setLong("payTimer", 0L);
            PayLib.payInstance().startWxPay(this, params, new WxPayListener() {
                @Override
                public void onError(String msg) {
                }

                @Override
                public void onSuccess() {
                }
            });
        } else if (mPayChannel.equals("alipay")) {
            // startAliPay runs on a new thread, not on the UI thread.
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayLib.payInstance().startAliPay(RechargePayActivity.this, params.orderStr, new AliPayListener() {
                        @Override
                        public void onResult(PayResult result) {
                            Log.i("Ok", "View PayResult : " + result.toString());
                            String resultStatus = result.getResultStatus();
                            // Status "9000" leads to paySuccess; any other status, including null,
                            // leads to payFail.
                            if (TextUtils.equals(resultStatus, "9000")) {
                                paySuccess();
                            } else {
                                payFail();
                            }
                        }

                        @Override
                        public void onError(String msg) {
                        }
                    });
                }
            };

            Thread alipayThread = new Thread(payRunnable);
            alipayThread.start();
        }
    }

    /**
     * Opens the result screen with payResult 1, the order id from mParams and service type 6, then
     * finishes this activity.
     */
    private void paySuccess() {
        Intent intent = new Intent();
        intent.setClass(RechargePayActivity.this, PayResultActivity.class);
        intent.putExtra("payResult", 1);
        intent.putExtra("payOrderId", mParams.orderId);
        intent.putExtra("mServiceType", 6);
        startActivity(intent);
        finish();
    }

    /**
     * Sends payResult 0 with the same extras but leaves this activity in place underneath the
     * result screen.
     */
    private void payFail() {
        Intent intent = new Intent();
        intent.setClass(RechargePayActivity.this, PayResultActivity.class);
        intent.putExtra("payResult", 0);
        intent.putExtra("payOrderId", mParams.orderId);
        intent.putExtra("mServiceType", 6);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        showFinishDialog();
    }

    /**
     * Only the positive "放弃" button finishes the activity; "再想想" has no callback.
     */
    private void showFinishDialog() {
        BchMaterialDialog.getInstance().create(RechargePayActivity.this)
                .title("确定放弃支付么？")
                .positiveText("放弃")
                .negativeText("再想想")
                .onPositive(new BchMaterialDialog.BchSingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog) {
                        finish();
                    }
                })
                .show();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_recharge_pay;
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
