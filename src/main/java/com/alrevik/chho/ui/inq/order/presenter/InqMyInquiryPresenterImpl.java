/*
 * Loads one page of the user's inquiry orders, hands the list to the view and stops the view's
 * refresh indicator on success or on a server error. onCreate must run first, because it caches
 * the host activity and gets the API service. Until then loadMyInquiryDatas does nothing.
 */
package com.alrevik.chho.ui.inq.order.presenter;

import android.os.Bundle;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.retrofit.util.ToastUtils;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.inq.order.bean.InquiryOrderBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 我的问诊 列表
 */
public class InqMyInquiryPresenterImpl extends InqAMyInquiryPresenter {


    /**
     * Both stay null until onCreate runs; the activity supplies the thread and lifecycle
     * transformers for each request.
     */
    private ClientApiService mCommonApiService;
    private ClientBaseActivity mActivity;

    public InqMyInquiryPresenterImpl()  {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The view's activity must be a ClientBaseActivity, or this cast throws
        // ClassCastException.
        mActivity = (ClientBaseActivity) mView.getActivity();
        mCommonApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);

    }

    @Override
    public void loadMyInquiryDatas(String userId, int status, int pageNo, int pageSize) {
        // When onCreate has not run, the request is skipped, no callback fires and the refresh
        // indicator is never stopped.
        if (mCommonApiService != null) {
            // The paging values pass straight through: page 2 with size 10 asks the service for
            // exactly that page, with no local checks.
            mCommonApiService.getUmOrders(userId, status, pageNo, pageSize)
                    .compose(mActivity.setThread())
                    .compose(mActivity.bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse<List<InquiryOrderBean>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                        }

                        @Override
                        public void onSuccess(BasicResponse<List<InquiryOrderBean>> basicResponse) {
                            // Refreshing stops before the data is checked. A null payload still
                            // ends the indicator but leaves the view's current list unchanged.
                            onComplete();
                            if (mView != null) {
                                if (basicResponse.getData() == null) {
                                    return;
                                }
                                mView.setDataSuccess(basicResponse.getData());
                            }
                        }

                        @Override
                        public void onBadServer(BasicResponse<List<InquiryOrderBean>> basicResponse) {
                            super.onBadServer(basicResponse);
                            // Stops the refresh indicator on a server-side failure as well, and
                            // then shows the server's message only while a view is attached.
                            onComplete();
                            if (mView != null) {
                                ToastUtils.show(basicResponse.getMsg());
                            }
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
}
