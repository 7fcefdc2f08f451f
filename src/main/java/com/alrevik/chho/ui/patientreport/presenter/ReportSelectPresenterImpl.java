/*
 * Loads the check-in diseases and the user-visible groups for one doctor and passes each result to
 * the report-selection view. onCreate must run first, because it takes the host activity from the
 * view and builds the API service. Until the service exists, both queries return without doing
 * anything. Each query sends the stored user id and the doctor id as string parameters and runs
 * the call through the activity's setThread and bindToLifecycle transformers. It starts the view's
 * loading indicator on subscribe and stops it on success or on a server error, which is also shown
 * as a toast.
 */
package com.alrevik.chho.ui.patientreport.presenter;

import android.os.Bundle;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.patientreport.bean.QueryCheckInDiseasesBean;
import com.alrevik.chho.ui.patientreport.bean.QueryUserVisibleGroupsBean;
import com.alrevik.chho.ui.patientreport.view.ReportSelectView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * Describe:报告选择presenter
 */

public class ReportSelectPresenterImpl extends ReportSelectPresenter {

    private static final String TAG = "ReportSelectPresenterImpl";
    /**
     * Stays null until onCreate runs, so every query made before then is silently skipped.
     */
    private ClientApiService mCommonApiService;
    /**
     * Supplies the thread and lifecycle transformers applied to every request.
     */
    private ClientBaseActivity mActivity;

    @Override
    public void onCreate(Bundle savedState) {
        // The view's activity must be a ClientBaseActivity, otherwise this cast throws
        // ClassCastException.
        mActivity = (ClientBaseActivity) mView.getActivity();

        mCommonApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }

    @Override
    public void queryCheckInDiseases(int doctorId) {
        // Guards against calls made before onCreate.
        if (mCommonApiService == null) return;

        Map<String, String> requestParamsMap = new HashMap<>();
        // The user id is read from shared preferences on every call, so it reflects whoever is
        // logged in at request time.
        requestParamsMap.put("userid", CommonSharePreference.getUserId());
        // The int is turned into its decimal text, e.g. doctorId 42 is sent as "42".
        requestParamsMap.put("doctorId", doctorId + "");

        // The transformers are composed in this order, and bindToLifecycle ties the request to the
        // activity's lifecycle.
        mCommonApiService.queryCheckInDiseases(requestParamsMap)
                .compose(mActivity.<BasicResponse<QueryCheckInDiseasesBean>>setThread())
                .compose(mActivity.<BasicResponse<QueryCheckInDiseasesBean>>bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<QueryCheckInDiseasesBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Calls super first so the base observer still receives the disposable
                        // before the view is told loading has started.
                        super.onSubscribe(disposable);
                        // The view is null-checked in every callback because it may be detached by
                        // the time the response arrives.
                        if (mView != null) {
                            mView.onStartLoading();
                        }
                    }

                    @Override
                    public void onSuccess(BasicResponse<QueryCheckInDiseasesBean> response) {
                        // Loading is stopped before the data check, so the indicator still hides
                        // when the response has no data and the view gets nothing.
                        onComplete();

                        if (mView != null && response.getData() != null) {
                            mView.setQueryCheckInDiseasesBean(response.getData());
                        }
                    }

                    @Override
                    public void onBadServer(BasicResponse<QueryCheckInDiseasesBean> response) {
                        // Runs the base observer's bad-server handling before hiding loading and
                        // showing the server's message.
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

    @Override
    public void queryUserVisibleGroups(int doctorId) {
        // Uses the same guard, parameters and callback flow as queryCheckInDiseases; only the
        // endpoint and the view setter differ.
        if (mCommonApiService == null) return;

        Map<String, String> requestParamsMap = new HashMap<>();
        requestParamsMap.put("userid", CommonSharePreference.getUserId());
        requestParamsMap.put("doctorId", doctorId + "");

        mCommonApiService.queryUserVisibleGroups(requestParamsMap)
                .compose(mActivity.<BasicResponse<QueryUserVisibleGroupsBean>>setThread())
                .compose(mActivity.<BasicResponse<QueryUserVisibleGroupsBean>>bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<QueryUserVisibleGroupsBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        if (mView != null) {
                            mView.onStartLoading();
                        }
                    }

                    @Override
                    public void onSuccess(BasicResponse<QueryUserVisibleGroupsBean> response) {
                        onComplete();

                        // Null data leaves the view untouched after loading stops.
                        if (mView != null && response.getData() != null) {
                            mView.setQueryUserVisibleGroupsBean(response.getData());
                        }
                    }

                    @Override
                    public void onBadServer(BasicResponse<QueryUserVisibleGroupsBean> response) {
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
