/*
 * Implements the order presenter by building a request map for each call and running it through
 * the client API with the activity's thread and lifecycle transformers. Most maps hold the stored
 * user id plus an order id or paging values. onCreate must be called first to set the activity and
 * the API service; otherwise every request is skipped. The list load drives the view's refresh
 * indicator, while details, cancel and notice drive the loading indicator. Results and server
 * errors come back through IPacsOrderView callbacks or toasts.
 */
package com.alrevik.chho.ui.pacs.persenter;

import android.os.Bundle;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.pacs.bean.PacsNoticeBean;
import com.alrevik.chho.ui.pacs.bean.PacsOrderInfoBean;
import com.alrevik.chho.ui.pacs.view.IPacsOrderView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PacsOrderPresenterImpl extends PacsOrderPresenter {

    private ClientBaseActivity mActivity;
    private ClientApiService mCommonApiService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.mActivity = (ClientBaseActivity) mView.getActivity();
        this.mCommonApiService = RetrofitHelper
                .getInstance()
                .getService(ClientApiService.class);
    }

    @Override
    public void loadPacsOrderLists(int page) {
        if (mCommonApiService != null) {
            // Example: page 3 sends the userid from shared preferences, page "3" and pageSize
            // "10"; the page size is fixed at ten for every call.
            Map<String, String> params = new HashMap<>();
            params.put("userid", CommonSharePreference.getUserId());
            params.put("page", String.valueOf(page));
            params.put("pageSize", String.valueOf(10));
            mCommonApiService
                    .getPacsOrderList(params)
                    .compose(mActivity.setThread())
                    .compose(mActivity.bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse<List<PacsOrderInfoBean>>>() {
                        // Unlike the other requests, the list load starts no loading indicator;
                        // its callbacks below only end the view's refresh state.
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                        }

                        @Override
                        public void onSuccess(BasicResponse<List<PacsOrderInfoBean>> resultBean) {
                            // Refresh is stopped before the null check, so a response without data
                            // still ends the refresh but leaves the list untouched.
                            onComplete();
                            if (mView != null && resultBean.getData() != null) {
                                mView.setOnStopRefresh();
                                // Only the received list is passed, with no page number attached,
                                // so the view must track which page it asked for.
                                mView.onSetPacsOrderList(resultBean.getData());
                            }
                        }

                        @Override
                        public void onBadServer(BasicResponse<List<PacsOrderInfoBean>> resultBean) {
                            super.onBadServer(resultBean);
                            if (mView != null) {
                                mView.setOnStopRefresh();
                            }
                            // The server message is toasted whether or not a view is still
                            // attached.
                            ToastUtils.show(resultBean.getMsg());
                            onComplete();
                        }

                        @Override
                        public void onComplete() {
                            if (mView != null) {
                                mView.setOnStopRefresh();
                            }
                        }
                    });
        }
    }

    @Override
    public void getPacsOrderInfo(String orderId) {
        if (mCommonApiService != null) {
            Map<String, String> params = new HashMap<>();
            params.put("userid", CommonSharePreference.getUserId());
            // The stored user id is paired with the order id; a null orderId is put into the
            // HashMap as is.
            params.put("orderId", orderId);
            mCommonApiService
                    .getPacsOrderInfo(params)
                    .compose(mActivity.setThread())
                    .compose(mActivity.bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse<PacsOrderInfoBean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            mView.onStartLoading();
                        }

                        @Override
                        public void onSuccess(BasicResponse<PacsOrderInfoBean> resultBean) {
                            // Loading stops first; a response without data ends with no view
                            // callback.
                            onComplete();
                            if (mView != null && resultBean.getData() != null) {
                                mView.onSetPacsOrderInfoBean(resultBean.getData());
                            }
                        }

                        @Override
                        public void onBadServer(BasicResponse<PacsOrderInfoBean> resultBean) {
                            super.onBadServer(resultBean);
                            // A detail failure is reported only as a toast; no view error callback
                            // is made.
                            ToastUtils.show(resultBean.getMsg());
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

    @Override
    public void cancelPacsOrder(String orderId) {
        if (mCommonApiService != null) {
            Map<String, String> params = new HashMap<>();
            params.put("userid", CommonSharePreference.getUserId());
            params.put("orderId", orderId);
            mCommonApiService
                    .cancelPacsOrder(params)
                    .compose(mActivity.setThread())
                    .compose(mActivity.bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            mView.onStartLoading();
                        }

                        @Override
                        public void onSuccess(BasicResponse bean) {
                            onComplete();
                            if (mView != null) {
                                // Success carries nothing to the view beyond the callback itself.
                                mView.onCancelPacsOrderSuccess();
                            }
                        }

                        @Override
                        public void onBadServer(BasicResponse bean) {
                            super.onBadServer(bean);
                            // The server message reaches onCancelPacsOrderError before loading
                            // stops, the reverse of the order used on success.
                            mView.onCancelPacsOrderError(bean.getMsg());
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
    /**
     * Same notice request as in the confirmation presenter: the caller's body is sent unchanged,
     * and a server error only stops loading.
     */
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
