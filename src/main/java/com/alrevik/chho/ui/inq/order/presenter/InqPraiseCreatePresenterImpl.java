/*
 * Presenter behind a screen for writing a review of an order: it loads the page's data, then
 * submits the finished comment. onCreate sets the activity and the ClientApiService, and both
 * request methods do nothing while that service is still null. Results go to the
 * InqIPraiseCreateView held as mView, and server errors appear as toasts; unlike the order info
 * presenter, these callbacks drive no loading indicator.
 */
package com.alrevik.chho.ui.inq.order.presenter;

import android.os.Bundle;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.retrofit.util.ToastUtils;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.inq.order.bean.InqCommentPageInfo;
import com.alrevik.chho.ui.inq.order.view.InqIPraiseCreateView;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class InqPraiseCreatePresenterImpl extends InqAPreateCreatePresenter {

    private ClientApiService mCommonApiService;
    private ClientBaseActivity mActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Same precondition as in the order info presenter: mView must be attached and hosted by a
        // ClientBaseActivity, or this line throws.
        mActivity = (ClientBaseActivity) mView.getActivity();
        mCommonApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }


    @Override
    public void getCommentPageInfo(String mOrderId, int mCommentPageType, String mFromUserId) {
        if (mCommonApiService != null) {
            // Sends the order id, page type and sender id exactly as given; the page data reaches
            // setDataSuccess only when the response data is non-null.
            mCommonApiService.commentPageInfo(mOrderId, mCommentPageType, mFromUserId)
                    .compose(mActivity.setThread())
                    .compose(mActivity.bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse<InqCommentPageInfo>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            if (mView != null) {

                            }

                        }

                        @Override
                        public void onSuccess(BasicResponse<InqCommentPageInfo> response) {
                            onComplete();
                            if (mView != null && response.getData() != null) {
                                ((InqIPraiseCreateView) mView).setDataSuccess(response.getData());
                            }
                        }

                        @Override
                        public void onBadServer(BasicResponse<InqCommentPageInfo> response) {
                            // After the base handling, the failure reaches the user only as a
                            // toast of the response message; the view gets no callback.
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
    public void subsComment(Map<String, String> map) {
        if (mCommonApiService != null) {
            // The map is handed to subsComment unchanged; this presenter adds, removes and checks
            // no keys.
            mCommonApiService.subsComment(map)
                    .compose(mActivity.setThread())
                    .compose(mActivity.bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            if (mView != null) {
                            }

                        }

                        @Override
                        public void onSuccess(BasicResponse response) {
                            onComplete();
                            // subCommentSuccess fires only when the response carries non-null
                            // data; a success response with no data calls no view method.
                            if (mView != null && response.getData() != null) {
                                ((InqIPraiseCreateView) mView).subCommentSuccess();
                            }
                        }

                        @Override
                        public void onBadServer(BasicResponse response) {
                            // Failed submissions show the server message as a toast, and the view
                            // is not told, so it keeps whatever state it had.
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
}
