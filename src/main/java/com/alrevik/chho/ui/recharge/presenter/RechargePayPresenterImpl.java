/*
 * Sends one recharge application for a medical card and hands the returned WxPayParams to
 * IRechargePayView through onUnipayLoaded. onCreate sets up ClientApiService and the activity;
 * until then, applyMedcardRecharge does nothing. The request map carries userid, payChannel,
 * medCardId and amount. The observer shows loading on subscribe and ends it on completion or on a
 * server failure.
 */
package com.alrevik.chho.ui.recharge.presenter;

import android.os.Bundle;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.eldaza.android.payLib.param.WxPayParams;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.recharge.view.IRechargePayView;

import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class RechargePayPresenterImpl extends ARechargePayPresenter {
    private ClientApiService mClientApiService;
    private ClientBaseActivity mActivity;

    @Override
    public void applyMedcardRecharge(BigDecimal amount, String payChannel, int medCardId) {
        if (mClientApiService != null) {
            Map<String, String> map = new HashMap<>();
            // userid falls back to an empty string when there is no user info or its userid is
            // null, so the map never holds a null userid.
            String userId = CommonSharePreference.getUserInfo() != null && CommonSharePreference.getUserInfo().getUserid() != null ? CommonSharePreference.getUserInfo().getUserid() : "";
            // toPlainString avoids exponent form and keeps the scale: 1E+2 becomes "100" and 50.00
            // stays "50.00". A null amount throws NullPointerException here, before any request is
            // made.
            String amountStr = amount.toPlainString();
            map.put("userid", userId);
            map.put("payChannel", payChannel);
            map.put("medCardId", String.valueOf(medCardId));
            map.put("amount", amountStr);

            mClientApiService.applyMedcardRecharge(map)
                    .compose(mActivity.<BasicResponse<WxPayParams>>bindToLifecycle())//
                    .compose(mActivity.setThread())//
                    .subscribe(new DefaultRxObserver<BasicResponse<WxPayParams>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            if (mView != null) {
                                mView.onStartLoading();
                            }
                        }

                        @Override
                        public void onComplete() {
                            if (mView != null) {
                                mView.onStopLoading();
                            }
                        }

                        @Override
                        public void onSuccess(BasicResponse<WxPayParams> response) {
                            if (mView != null) {
                                WxPayParams wxPayInfo = response.getData();
                                // The parameters go to the view unchanged, with no null check on
                                // the data here.
                                mView.onUnipayLoaded(wxPayInfo);
                            }
                        }

                        @Override
                        public void onBadServer(BasicResponse<WxPayParams> response) {
                            // Loading is ended before the toast, and the toast runs even when the
                            // view is gone.
                            super.onBadServer(response);
                            if (mView != null) {
                                mView.onStopLoading();
                            }
                            ToastUtils.show(response.getMsg());

                        }
                    });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mClientApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
        // The cast requires the view's activity to be a ClientBaseActivity; both fields must be
        // set before applyMedcardRecharge runs.
        mActivity = (ClientBaseActivity) mView.getActivity();
    }
}
