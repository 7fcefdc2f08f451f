/*
 * Loads one report's detail by id and passes it to the view. onCreate caches the hosting activity
 * and the Retrofit service; the query returns without a request until the service is set. The
 * request carries the user id, the report id and a fixed hospital id, runs through the activity's
 * thread and lifecycle transformers, and shows loading from subscribe until a result or failure
 * arrives.
 */
package com.alrevik.chho.ui.registration.report.presenter;

import android.os.Bundle;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.registration.report.bean.InspectReportInfoBean;
import com.alrevik.chho.ui.registration.report.view.IReportInfoView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class AReportInfoPresenterImpl extends AReportInfoPresenter {

    /**
     * Source of the thread and lifecycle transformers; set only in onCreate, which must run before
     * a query.
     */
    private ClientBaseActivity mActivity;
    private ClientApiService mCommonApiService;

    /**
     * 初始化
     *
     * @param savedInstanceState 上次保留的值
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        mActivity = (ClientBaseActivity) mView.getActivity();
        mCommonApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }


    @Override
    public void queryInspectReportInfo(String id) {
        if (mCommonApiService == null) return;
        Map<String, String> params = new HashMap<>();
        params.put("userid", CommonSharePreference.getUserId());
        params.put("id", id);
        // The hospital id is fixed at "1" here, as in the other report queries.
        params.put("hospId", "1");

        mCommonApiService.queryPacsReportInfo(params)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<InspectReportInfoBean>>() {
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
                    public void onBadServer(BasicResponse<InspectReportInfoBean> response) {
                        super.onBadServer(response);
                        // Hides loading before the toast; the view gets no error callback, only
                        // the server's message.
                        onComplete();
                        ToastUtils.show(response.getMsg());
                    }

                    @Override
                    public void onSuccess(BasicResponse<InspectReportInfoBean> response) {
                        // Stops loading first so the indicator is gone when the detail reaches the
                        // view.
                        onComplete();
                        if (mView != null) {
                            mView.setInspectReportInfoBean(response.getData());
                        }

                    }
                });
    }
}
