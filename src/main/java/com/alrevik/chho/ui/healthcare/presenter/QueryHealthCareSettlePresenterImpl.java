/*
 * Sends a healthcare settlement query to the server and reports it to the view. onCreate must run
 * first: it takes the hosting activity from the view and gets the API service, and the query
 * method returns silently until both exist. Each query builds a parameter map, runs the request
 * through the activity's thread and lifecycle transformers, and answers through one observer. That
 * observer shows loading on subscribe, and hides it again on success or on a bad-server reply.
 */
package com.alrevik.chho.ui.healthcare.presenter;

import android.os.Bundle;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.healthcare.QueryHealthCareResultBean;
import com.alrevik.chho.ui.healthcare.view.IQueryHealthCareSettleView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class QueryHealthCareSettlePresenterImpl extends QueryHealthCareSettlePresenter {

    private ClientBaseActivity mActivity;
    private ClientApiService mCommonApiService;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The view's activity must be a ClientBaseActivity, or this cast throws; its transformers
        // are used for every query.
        mActivity = ((ClientBaseActivity) mView.getActivity());
        mCommonApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);

    }

    @Override
    public void queryHealthCareSettle(String recordNo, String patName) {
        // Null only when onCreate has not run; no request is made and the view gets no callback.
        if (mCommonApiService == null){
            return;
        }
        Map<String,String> map=new HashMap<>();
        // The user id is read from shared preferences on each call, so it follows whoever is
        // currently logged in.
        map.put("userid", CommonSharePreference.getUserId());
        map.put("recordNo", recordNo);
        map.put("patName", patName);
        mCommonApiService.queryHealthCareSettle(map)
                .compose(mActivity.<BasicResponse<QueryHealthCareResultBean>>setThread())
                .compose(mActivity.<BasicResponse<QueryHealthCareResultBean>>bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<QueryHealthCareResultBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (mView != null) {
                            mView.onStartLoading();
                        }
                    }

                    @Override
                    public void onSuccess(BasicResponse<QueryHealthCareResultBean> basicResponse) {
                        // Loading is stopped first, so the spinner goes away even when the reply
                        // has no data and no result is set.
                        onComplete();
                        if (mView != null && basicResponse.getData()!=null) {
                            mView.setQueryResult(basicResponse.getData().progressMsg);
                        }
                    }

                    @Override
                    public void onBadServer(BasicResponse<QueryHealthCareResultBean> responseInfoBasicResponse) {
                        super.onBadServer(responseInfoBasicResponse);
                        // The bad-server path also stops loading and then shows the server's
                        // message as a toast.
                        onComplete();
                        if (mView != null) {
                            ToastUtils.show(responseInfoBasicResponse.getMsg());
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
