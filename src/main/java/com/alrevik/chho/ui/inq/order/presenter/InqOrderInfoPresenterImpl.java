/*
 * Presenter behind an order detail screen. It fetches the order, recommendations and the order's
 * comments, sends an order control request, and opens web pages for chat history or a store view.
 * onCreate takes the hosting activity from the view and a ClientApiService from the shared
 * RetrofitHelper. Every request method first checks that service for null, so calls made before
 * onCreate do nothing. Each request passes through the activity's setThread and then
 * bindToLifecycle transformers and is subscribed with a DefaultRxObserver. Its callbacks drive the
 * view's loading indicator, hand data to the view, or show the server message as a toast.
 */
package com.alrevik.chho.ui.inq.order.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.retrofit.util.ToastUtils;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.inq.order.bean.InqGetPayHtml5Url;
import com.alrevik.chho.ui.inq.order.bean.InqOrderCommentBean;
import com.alrevik.chho.ui.inq.order.bean.InqOrderInfoBean;
import com.alrevik.chho.ui.inq.order.bean.InqRecommend;
import com.alrevik.chho.ui.inq.order.view.InqIOrderInfoView;
import com.alrevik.chho.utils.ActivityJumpUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Keeps no request state beyond the two fields below; mView comes from InqAOrderInfoPresenter and
 * every callback here checks it for null before use.
 */
public class InqOrderInfoPresenterImpl extends InqAOrderInfoPresenter {

    /**
     * Null until onCreate runs, and serves as the readiness check at the top of every request
     * method.
     */
    private ClientApiService mCommonApiService;
    /**
     * Supplies the thread and lifecycle transformers and is the context for the web page jumps; it
     * is set in the same onCreate as mCommonApiService, so it is non-null whenever that guard
     * passes.
     */
    private ClientBaseActivity mActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // mView must already be attached and its activity must be a ClientBaseActivity, otherwise
        // this line throws (NullPointerException or ClassCastException).
        mActivity = (ClientBaseActivity) mView.getActivity();
        mCommonApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }

    @Override
    public void loadOrderInfoData(String orderId, String userID) {
        if (mCommonApiService != null) {
            // The order is handed to setOrderInfoSuccess only when the response data is non-null;
            // a null payload just stops the loading indicator with no message.
            mCommonApiService.getOrderInfo(orderId, userID)
                    .compose(mActivity.setThread())
                    .compose(mActivity.bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse<InqOrderInfoBean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The base onSubscribe runs before the view shows its loading
                            // indicator.
                            super.onSubscribe(d);
                            if (mView != null) {
                                ((InqIOrderInfoView) mView).onStartLoading();
                            }

                        }

                        @Override
                        public void onSuccess(BasicResponse<InqOrderInfoBean> response) {
                            // Calls the local onComplete override directly so the indicator is
                            // stopped before the data is given to the view.
                            onComplete();
                            if (mView != null && response.getData() != null) {
                                ((InqIOrderInfoView) mView).setOrderInfoSuccess(response.getData());
                            }
                        }

                        @Override
                        public void onBadServer(BasicResponse<InqOrderInfoBean> response) {
                            // After the base handling, the indicator is stopped and the server
                            // message is shown as a toast; no error method on the view is called.
                            super.onBadServer(response);
                            onComplete();
                            if (mView != null) {
                                ToastUtils.show(response.getMsg());
                            }
                        }

                        // Shared end step: both onSuccess and onBadServer call it explicitly, so
                        // the indicator stops on either outcome.
                        @Override
                        public void onComplete() {
                            if (mView != null) {
                                ((InqIOrderInfoView) mView).onStopLoading();
                            }
                        }
                    });
        }
    }

    @Override
    public void loadRecommendData(String userID) {
        if (mCommonApiService != null) {
            // Same request pattern as loadOrderInfoData, but the data goes to setRecommendSuccess,
            // and only userID is sent.
            mCommonApiService.getRecommends(userID)
                    .compose(mActivity.setThread())
                    .compose(mActivity.bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse<InqRecommend>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            if (mView != null) {
                                ((InqIOrderInfoView) mView).onStartLoading();
                            }

                        }

                        @Override
                        public void onSuccess(BasicResponse<InqRecommend> response) {
                            onComplete();
                            if (mView != null && response.getData() != null) {
                                ((InqIOrderInfoView) mView).setRecommendSuccess(response.getData());
                            }
                        }

                        @Override
                        public void onBadServer(BasicResponse<InqRecommend> response) {
                            super.onBadServer(response);
                            onComplete();
                            if (mView != null) {
                                ToastUtils.show(response.getMsg());
                            }
                        }

                        @Override
                        public void onComplete() {
                            if (mView != null) {
                                ((InqIOrderInfoView) mView).onStopLoading();
                            }
                        }
                    });
        }
    }

    @Override
    public void getOrderCommentList(String orderNo) {
        if (mCommonApiService != null) {
            // Looks comments up by order number rather than order id; any non-null list, even an
            // empty one, goes to setOrderCommentListSuccess.
            mCommonApiService.getOrderCommentList(orderNo)
                    .compose(mActivity.setThread())
                    .compose(mActivity.bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse<List<InqOrderCommentBean>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            if (mView != null) {
                                ((InqIOrderInfoView) mView).onStartLoading();
                            }

                        }

                        @Override
                        public void onSuccess(BasicResponse<List<InqOrderCommentBean>> response) {
                            onComplete();
                            if (mView != null && response.getData() != null) {
                                ((InqIOrderInfoView) mView).setOrderCommentListSuccess(response.getData());
                            }
                        }

                        @Override
                        public void onBadServer(BasicResponse<List<InqOrderCommentBean>> response) {
                            super.onBadServer(response);
                            onComplete();
                            if (mView != null) {
                                ToastUtils.show(response.getMsg());
                            }
                        }

                        @Override
                        public void onComplete() {
                            if (mView != null) {
                                ((InqIOrderInfoView) mView).onStopLoading();
                            }
                        }
                    });
        }
    }

    @Override
    public void orderCancle(String userId, String orderId, int type) {
        if (mCommonApiService != null) {
            // type is passed to orderControl unchanged; this method neither checks nor maps it.
            mCommonApiService.orderControl(userId, orderId, type)
                    .compose(mActivity.setThread())
                    .compose(mActivity.bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            if (mView != null) {
                                ((InqIOrderInfoView) mView).onStartLoading();
                            }

                        }

                        @Override
                        public void onSuccess(BasicResponse response) {
                            // Does not look at the response data: every response routed here tells
                            // the view through setOrderControl.
                            onComplete();
                            if (mView != null) {
                                ((InqIOrderInfoView) mView).setOrderControl();
                            }
                        }

                        @Override
                        public void onBadServer(BasicResponse response) {
                            super.onBadServer(response);
                            onComplete();
                            if (mView != null) {
                                ToastUtils.show(response.getMsg());
                            }
                        }

                        @Override
                        public void onComplete() {
                            if (mView != null) {
                                ((InqIOrderInfoView) mView).onStopLoading();
                            }
                        }
                    });
        }
    }

    @Override
    public void getChatUrl(String userId, String orderId) {
        if (mCommonApiService != null) {
            // Requests the chat history page URL for this user and order; on success the page
            // opens in a web view instead of going to the view interface.
            mCommonApiService.getChatHisUrl(userId, orderId)
                    .compose(mActivity.setThread())
                    .compose(mActivity.bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse<InqGetPayHtml5Url>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            if (mView != null) {
                                ((InqIOrderInfoView) mView).onStartLoading();
                            }

                        }

                        @Override
                        public void onSuccess(BasicResponse<InqGetPayHtml5Url> response) {
                            onComplete();
                            if (mView != null && response.getData() != null) {
                                // An empty or null URL ends the call quietly: the indicator is
                                // already stopped and neither a page nor a toast appears.
                                if (!TextUtils.isEmpty(response.getData().getUrl())) {
                                    // The suffix starts with '&', so the server URL is expected to
                                    // carry a query already; for example p?a=1 becomes
                                    // p?a=1&from=user.
                                    StringBuffer sb = new StringBuffer();
                                    sb.append(response.getData().getUrl()).append("&from=user");
                                    ActivityJumpUtils.openUniWebViewActivity(mActivity, sb.toString());
                                }
                            }
                        }

                        @Override
                        public void onBadServer(BasicResponse<InqGetPayHtml5Url> response) {
                            super.onBadServer(response);
                            onComplete();
                            if (mView != null) {
                                ToastUtils.show(response.getMsg());
                            }
                        }

                        @Override
                        public void onComplete() {
                            if (mView != null) {
                                ((InqIOrderInfoView) mView).onStopLoading();
                            }
                        }
                    });
        }

    }

    @Override
    public void getWebUrl(String userId, String orderId, int serviceType, String orderNo) {
        if (mCommonApiService != null) {
            // Only userId and orderId go to the server; serviceType and orderNo are used only when
            // building the page URL below.
            mCommonApiService.getWebUrl(userId, orderId)
                    .compose(mActivity.setThread())
                    .compose(mActivity.bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse<InqGetPayHtml5Url>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            if (mView != null) {
                                ((InqIOrderInfoView) mView).onStartLoading();
                            }

                        }

                        @Override
                        public void onSuccess(BasicResponse<InqGetPayHtml5Url> response) {
                            onComplete();
                            if (mView != null && response.getData() != null) {
                                // Appends a fixed source of 3 plus the service type and order
                                // number; with serviceType 2 and orderNo N1 the suffix is
                                // &source=3&serviceType=2&orderId=N1. Unlike getChatUrl, the URL
                                // is not checked for emptiness before the page opens.
                                ActivityJumpUtils.OpenUniStoreWebView(mActivity, response.getData().getUrl()
                                        + "&source=" + 3 + "&serviceType=" + serviceType + "&orderId=" + orderNo);
                            }
                        }

                        @Override
                        public void onBadServer(BasicResponse<InqGetPayHtml5Url> response) {
                            super.onBadServer(response);
                            onComplete();
                            if (mView != null) {
                                ToastUtils.show(response.getMsg());
                            }
                        }

                        @Override
                        public void onComplete() {
                            if (mView != null) {
                                ((InqIOrderInfoView) mView).onStopLoading();
                            }
                        }
                    });
        }
    }
}
