/*
 * Loads two lists for one medical card and date range, test reports and inspection reports, each
 * through its own ClientApiService call. onCreate must run first to cache the hosting activity and
 * the Retrofit service; until the service is set, both queries return without a request. Both
 * queries send the same five parameters, including a fixed hospital id of "1", so they differ only
 * in endpoint, result type and view callbacks. Loading starts on subscribe and is stopped by the
 * success or failure handler before the result or the error reaches the view.
 */
package com.alrevik.chho.ui.registration.report.presenter;

import android.os.Bundle;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.registration.report.bean.InspectReportListBean;
import com.alrevik.chho.ui.registration.report.bean.TestReportBean;
import com.alrevik.chho.ui.registration.report.view.IReportView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AReportPresenterImpl extends AReportPresenter {


    /**
     * Cast from the view in onCreate, so that activity must be a ClientBaseActivity; it supplies
     * both transformers.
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
    public void queryTestLisReports(int medCardId,String startDate, String endDate) {
        // Guards against use before onCreate, which is also what sets the mActivity used below.
        if (mCommonApiService == null) return;
        Map<String, String> params = new HashMap<>();
        params.put("userid",  CommonSharePreference.getUserId());
        // The card id goes out as text, so 7 becomes "7"; the dates are put in unchanged, null
        // included.
        params.put("medCardId", ""+medCardId);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("hospId", "1");

        // The activity's thread transformer comes first, then lifecycle binding, before the
        // observer subscribes.
        mCommonApiService.queryTestLisReports(params)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<List<TestReportBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Passes the disposable to DefaultRxObserver before showing loading.
                        super.onSubscribe(d);
                        if (mView!=null) {
                            mView.onStartLoading();
                        }
                    }

                    // Only hides loading; both result handlers below call it directly so the
                    // indicator stops before the view is updated.
                    @Override
                    public void onComplete() {
                        if (mView!=null) {
                            mView.onStopLoading();
                        }
                    }

                    @Override
                    public void onBadServer(BasicResponse<List<TestReportBean>> listBasicResponse) {
                        super.onBadServer(listBasicResponse);
                        // On a bad server response, loading stops and the view's test-report error
                        // callback runs after the parent's handling.
                        onComplete();
                        if (mView!=null) {
                            mView.getTestReportError();
                        }
                    }

                    @Override
                    public void onSuccess(BasicResponse<List<TestReportBean>> listBasicResponse) {
                        onComplete();
                        if (mView!=null) {
                            // The response data goes to the view unchanged, so an empty list is
                            // the view's to show.
                            mView.getTestReports(listBasicResponse.getData());
                        }

                    }


                });
    }

    @Override
    public void queryInspectLisReports(int medCardId,String startDate, String endDate) {
        // Same guard and same parameter set as the test query; only the endpoint and callbacks
        // differ.
        if (mCommonApiService == null) return;
        Map<String, String> params = new HashMap<>();
        params.put("userid",  CommonSharePreference.getUserId());
        params.put("medCardId", ""+medCardId);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("hospId", "1");

        mCommonApiService.queryInspectLisReports(params)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<List<InspectReportListBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (mView!=null) {
                            mView.onStartLoading();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mView!=null) {
                            mView.onStopLoading();
                        }
                    }

                    @Override
                    public void onBadServer(BasicResponse<List<InspectReportListBean>> listBasicResponse) {
                        super.onBadServer(listBasicResponse);
                        // The failure path mirrors the test query but reports through the
                        // inspection error callback.
                        onComplete();
                        if (mView!=null) {
                            mView.getInspectReportError();
                        }
                    }

                    @Override
                    public void onSuccess(BasicResponse<List<InspectReportListBean>> listBasicResponse) {
                        onComplete();
                        if (mView!=null) {
                            mView.getInspectReports(listBasicResponse.getData());
                        }

                    }


                });
    }
}
