/*
 * Requests upload tokens and submits the inquiry order, sending the results to InqIApplyNextView.
 * onCreate must run first to take the activity and build the API service, and each request does
 * nothing while that service is null. Both requests pass through the activity's setThread and
 * bindToLifecycle transformers. On a server failure, each one shows the response message as a
 * toast after the base handling.
 */
package com.alrevik.chho.ui.inq.apply.presenter;

import android.os.Bundle;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.retrofit.util.ToastUtils;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.inq.apply.bean.InqCreateOrderBean;
import com.alrevik.chho.ui.inq.apply.bean.InqQiniuTokenBean;
import com.alrevik.chho.ui.inq.apply.view.InqIApplyNextView;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class InqApplyNextPresenterImpl extends InqApplyNextPresenter {

    private ClientApiService mCommonApiService;
    private ClientBaseActivity mActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mActivity = (ClientBaseActivity) mView.getActivity();
        mCommonApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }

    @Override
    public void getQiniuToken(String type, String patId, int num) {
        if (mCommonApiService != null) {
            mCommonApiService.getQiniuToken(type, patId, num).compose(mActivity.setThread())
                    .compose(mActivity.bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse<List<InqQiniuTokenBean>>>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            super.onSubscribe(disposable);
                            if (mView != null) {
                            }
                        }

                        @Override
                        public void onSuccess(BasicResponse<List<InqQiniuTokenBean>> response) {
                            onComplete();
                            if (mView != null && response.getData() != null) {
                                mView.setQiNiuSuccess(response.getData());
                            }
                        }

                        @Override
                        public void onBadServer(BasicResponse<List<InqQiniuTokenBean>> response) {
                            super.onBadServer(response);
                            onComplete();
                            if (mView != null) {
                                ToastUtils.show(response.getMsg());
                            }

                        }

                        @Override
                        public void onComplete() {
                            if (mView != null) {
                            }
                        }
                    });
        }
    }

    @Override
    public void createOrder(Map<String, String> params) {
        if (mCommonApiService != null) {
            mCommonApiService.createOrder(params).compose(mActivity.setThread())
                    .compose(mActivity.bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse<InqCreateOrderBean>>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            super.onSubscribe(disposable);
                            if (mView != null) {
                                mView.onStartLoading();
                            }
                        }

                        @Override
                        public void onSuccess(BasicResponse<InqCreateOrderBean> response) {
                            // Loading stops before setCreateOrderSuccess receives the non-null
                            // order result. Null data stops loading and leaves the view unchanged.
                            onComplete();
                            if (mView != null && response.getData() != null) {
                                mView.setCreateOrderSuccess(response.getData());
                            }
                        }

                        @Override
                        public void onBadServer(BasicResponse<InqCreateOrderBean> response) {
                            // A failed order hides the indicator and shows the server message as a
                            // toast. This code gives the view no separate failure callback.
                            super.onBadServer(response);
                            onComplete();
                            if (mView != null) {
                                ToastUtils.show(response.getMsg());
                            }

                        }

                        @Override
                        public void onComplete() {
                            if (mView != null) {
                                mView.onStopLoading();
                            }
                        }
                    });
        }

    }
}
