/*
 * Fetches a medical card's pathology report list for a date range, and one report's detail by id.
 * onCreate must run first: it caches the hosting activity and the Retrofit service, and each query
 * returns without a request while the service is null. Each query sends a string map with the user
 * id and a fixed hospital id, runs through the activity's thread and lifecycle transformers, and
 * shows loading from subscribe until a handler stops it. A list failure reaches the view as an
 * error callback; a detail failure only shows the server's message in a toast.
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
import com.alrevik.chho.ui.registration.report.bean.PathologyInfoBean;
import com.alrevik.chho.ui.registration.report.bean.PathologyListBean;
import com.alrevik.chho.ui.registration.report.view.IPathologyReportView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class APathologyReportPresenterImpl extends APathologyReportPresenter {

    /**
     * Hosting activity, cast from the view in onCreate; it supplies the thread and lifecycle
     * transformers that each query applies.
     */
    private ClientBaseActivity mActivity;
    /**
     * Retrofit service from the shared helper; while it is null, both query methods return at once
     * without touching mActivity.
     */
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

    /**
     * 获取病理报告列表
     */
    @Override
    public void queryPathologyReports(int medCardId, String startDate, String endDate) {
        if (mCommonApiService == null) return;
        Map<String, String> params = new HashMap<>();
        params.put("userid", CommonSharePreference.getUserId());
        // The card id is sent as text by string concatenation, so 1024 becomes "1024".
        params.put("medCardId", "" + medCardId);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        // The hospital id is always sent as "1", whatever the card or dates.
        params.put("hospId", String.valueOf(1));

        mCommonApiService.queryPathologyReports(params)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<List<PathologyListBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (mView != null) {
                            mView.onStartLoading();
                        }
                    }

                    // Only hides the loading indicator; the success and failure handlers call it
                    // themselves so loading stops before the view gets a result.
                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.onStopLoading();
                        }
                    }

                    @Override
                    public void onBadServer(BasicResponse<List<PathologyListBean>> basicResponse) {
                        // Lets DefaultRxObserver handle the bad response first, then hides loading
                        // and tells the view the list could not be loaded.
                        super.onBadServer(basicResponse);
                        onComplete();
                        if (mView != null) {
                            mView.getPathologyReportError();
                        }
                    }

                    @Override
                    public void onSuccess(BasicResponse<List<PathologyListBean>> basicResponse) {
                        onComplete();
                        if (mView != null) {
                            // Passes the response data straight to the view, so an empty or null
                            // list is the view's to handle.
                            mView.setPathologyReports(basicResponse.getData());
                        }
                    }
                });
    }

    /**
     * 根据报告id获取病理报告详细内容
     *
     * @param id
     */
    @Override
    public void queryPathologyReportInfo(String id) {
        if (mCommonApiService == null) return;
        Map<String, String> params = new HashMap<>();
        params.put("userid", CommonSharePreference.getUserId());
        params.put("hospId", String.valueOf(1));
        // Only the report id, user id and fixed hospital id are sent here; no card id or date
        // range.
        params.put("id", id);
        mCommonApiService.queryPathologyReportInfo(params)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<PathologyInfoBean>>() {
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
                    public void onBadServer(BasicResponse<PathologyInfoBean> basicResponse) {
                        super.onBadServer(basicResponse);
                        // Loading is stopped before the toast, in the same order as the success
                        // path.
                        onComplete();
                        ToastUtils.show(basicResponse.getMsg());
                    }

                    @Override
                    public void onSuccess(BasicResponse<PathologyInfoBean> basicResponse) {
                        onComplete();
                        if (mView != null) {
                            mView.setPathologyInfoBean(basicResponse.getData());
                        }
                    }
                });
    }

}
