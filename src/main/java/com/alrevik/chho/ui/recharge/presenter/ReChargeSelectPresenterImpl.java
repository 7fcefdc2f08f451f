/*
 * Loads a card's balance and the hospital's payment channels for the recharge choice screen,
 * passing results and loading state to IReChargeSelectView. onCreate must run first to set the
 * activity and ClientApiService; before that, both loads return without doing anything. Both
 * requests run through the activity's lifecycle binding, its setThread transformer and a
 * DefaultRxObserver. loadCardBalance applies the lifecycle binding first, while loadUnipayChannel
 * applies setThread first.
 */
package com.alrevik.chho.ui.recharge.presenter;

import android.os.Bundle;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.recharge.entity.CardBalance;
import com.alrevik.chho.ui.recharge.entity.UniPayChannel;
import com.alrevik.chho.ui.recharge.view.IReChargeSelectView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReChargeSelectPresenterImpl extends AReChargeSelectPresenter {

    private ClientApiService mClientApiService;
    private ClientBaseActivity mActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mActivity = (ClientBaseActivity) mView.getActivity();
        mClientApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }

    @Override
    public void loadCardBalance(int medCardId) {
        if (mClientApiService != null) {
            Map<String, String> map = new HashMap<>();
            map.put("medCardId", String.valueOf(medCardId));
            mClientApiService.medCardBalance(map)
                    .compose(mActivity.<BasicResponse<CardBalance>>bindToLifecycle())//
                    .compose(mActivity.setThread())//
                    .subscribe(new DefaultRxObserver<BasicResponse<CardBalance>>() {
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
                        public void onSuccess(BasicResponse<CardBalance> response) {
                            // Loading is ended before the balance is handed over, so the view gets
                            // onStopLoading and then onCardBalanceLoaded.
                            onComplete();
                            if (mView != null) {
                                mView.onCardBalanceLoaded(response.getData());
                            }
                        }

                        @Override
                        public void onBadServer(BasicResponse<CardBalance> response) {
                            super.onBadServer(response);
                            // The failure path ends loading through the same onComplete and then
                            // toasts the server's message; the view gets no error callback.
                            onComplete();
                            ToastUtils.show(response.getMsg());
                        }
                    });
        }
    }

    @Override
    public void loadUnipayChannel(int hospId) {
        if (mClientApiService != null) {
            Map<String, String> map = new HashMap<>();
            // Without user info, the userid is sent as an empty string rather than left out,
            // unlike the card list query.
            map.put("userid", CommonSharePreference.getUserInfo() != null ? CommonSharePreference.getUserInfo().getUserid() : "");
            map.put("hospId", String.valueOf(hospId));
            // serviceId 6 is the same id ReChargeCardAdapter checks to decide that a card supports
            // recharge; clientRoleId is fixed at 1.
            map.put("serviceId", String.valueOf(6));
            map.put("clientRoleId", String.valueOf(1));
            mClientApiService.queryServicePayChannel(map)
                    .compose(mActivity.setThread())//
                    .compose(mActivity.<BasicResponse<List<UniPayChannel>>>bindToLifecycle())//
                    .subscribe(new DefaultRxObserver<BasicResponse<List<UniPayChannel>>>() {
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
                        public void onSuccess(BasicResponse<List<UniPayChannel>> response) {
                        }

                        // onBadServer both toasts the message and ends loading itself, so the view
                        // leaves loading on this path too.
                        @Override
                        public void onBadServer(BasicResponse<List<UniPayChannel>> response) {
                            super.onBadServer(response);
                            ToastUtils.show(response.getMsg());
                            if (mView != null) {
                                mView.onStopLoading();
                            }
                        }
                    });
        }
    }

    @Override
    public void applyMedcardRecharge() {
    }

}
