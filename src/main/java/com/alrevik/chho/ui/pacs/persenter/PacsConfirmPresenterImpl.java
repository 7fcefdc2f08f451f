/*
 * Implements the confirmation presenter by sending the caller's map straight to two client API
 * calls and turning each response into view callbacks. onCreate must run first: it takes the
 * hosting activity from the view and the API service from the shared Retrofit helper. Until then
 * both request methods do nothing, because the service field is still null. Each request is
 * composed with the activity's setThread and bindToLifecycle transformers. It shows loading on
 * subscribe and hides it through the observer's own onComplete on either outcome.
 */
package com.alrevik.chho.ui.pacs.persenter;

import android.os.Bundle;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.retrofit.util.ToastUtils;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.pacs.bean.PacsConfirmResultBean;
import com.alrevik.chho.ui.pacs.bean.PacsNoticeBean;
import com.alrevik.chho.ui.pacs.view.IPacsConfirmView;

import io.reactivex.disposables.Disposable;

import java.util.Map;

/**
 * pacs检查确认功能
 */
public class PacsConfirmPresenterImpl extends PacsConfirmPresenter {

    /**
     * Host activity cast from the view; it supplies the thread and lifecycle transformers that
     * each request here is composed with.
     */
    private ClientBaseActivity mActivity;
    private ClientApiService mCommonApiService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The cast assumes the view's activity is a ClientBaseActivity; any other activity type
        // throws ClassCastException here.
        this.mActivity = (ClientBaseActivity) mView.getActivity();
        this.mCommonApiService = RetrofitHelper
                .getInstance()
                .getService(ClientApiService.class);
    }

    @Override
    public void confirmPacsSource(Map<String, String> body) {
        if (mCommonApiService != null) {
            // The body map is sent as given; this presenter adds no user id or any other key to
            // it.
            mCommonApiService
                    .putPacsOrder(body)
                    .compose(mActivity.setThread())
                    .compose(mActivity.bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse<PacsConfirmResultBean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            if (mView != null) {
                                mView.onStartLoading();
                            }
                        }

                        @Override
                        public void onSuccess(BasicResponse<PacsConfirmResultBean> resultBean) {
                            // Calls the override below directly so loading stops before the result
                            // is shown, even when the data is null and nothing else happens.
                            onComplete();
                            if (mView != null && resultBean.getData() != null) {
                                // The server's status text is toasted, and only the order id is
                                // handed on to the view.
                                ToastUtils.show(resultBean.getData().orderStatusText);
                                mView.onConfirmSuccess(resultBean.getData().orderId);
                            }
                        }

                        @Override
                        public void onBadServer(BasicResponse<PacsConfirmResultBean> resultBean) {
                            super.onBadServer(resultBean);
                            // Unlike the success path, the error path reaches the view even
                            // without data, passing only the server message.
                            onComplete();
                            if (mView != null) {
                                mView.onConfirmError(resultBean.getMsg());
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

    @Override
    public void getPacsNotice(Map<String, String> body) {
        if(mCommonApiService!=null){
            mCommonApiService
                    .getPacsNotice(body)
                    .compose(mActivity.setThread())
                    .compose(mActivity.bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse<PacsNoticeBean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            if (mView != null) {
                                mView.onStartLoading();
                            }
                        }

                        @Override
                        public void onSuccess(BasicResponse<PacsNoticeBean> resultBean) {
                            onComplete();
                            if (mView != null && resultBean.getData() != null) {
                                mView.onPacsNoticeSuccess(resultBean.getData());
                            }
                        }

                        @Override
                        public void onBadServer(BasicResponse<PacsNoticeBean> resultBean) {
                            super.onBadServer(resultBean);
                            // A failed notice request only stops loading; the view gets no error
                            // callback and no toast here.
                            onComplete();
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
