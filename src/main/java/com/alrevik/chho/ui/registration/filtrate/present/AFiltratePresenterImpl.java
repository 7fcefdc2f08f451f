/*
 * Implements the filter presenter with three network calls that share one pattern. Each call
 * builds a request on the API service, passes it through the activity's setThread and
 * bindToLifecycle transformers, and subscribes a DefaultRxObserver. Subscribing shows the view's
 * loading state. Success or a bad server reply stops loading, then success pushes the data to the
 * view; only the area hospital query also shows a toast on a bad reply. onCreate must run first,
 * because it fills the activity and service fields that every query relies on.
 */
package com.alrevik.chho.ui.registration.filtrate.present;

import android.os.Bundle;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.retrofit.util.ToastUtils;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.inq.disease.bean.InqDeptBean;
import com.alrevik.chho.ui.registration.bean.RegHospitalDepts;
import com.alrevik.chho.ui.registration.filtrate.bean.AreaHospital;
import com.alrevik.chho.ui.registration.filtrate.view.IFiltrateView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AFiltratePresenterImpl extends AFiltratePresenter {

    private ClientBaseActivity mActivity;
    private ClientApiService mCommonApiService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Casts the view's activity to ClientBaseActivity, whose setThread and bindToLifecycle
        // transformers every query uses; an activity of another type throws ClassCastException
        // here.
        mActivity = (ClientBaseActivity) mView.getActivity();
        mCommonApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }

    @Override
    public void queryAreaHospital() {
        // Returns silently if onCreate has not run yet, so an early call sends no request and
        // leaves the view untouched.
        if (mCommonApiService == null) return;
        // The stream passes through the activity's setThread transformer and then its
        // bindToLifecycle transformer before it is subscribed.
        mCommonApiService.queryAreaHospital()
                .compose(mActivity.<BasicResponse<List<AreaHospital>>>setThread())
                .compose(mActivity.<BasicResponse<List<AreaHospital>>>bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<List<AreaHospital>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeps DefaultRxObserver's own handling of the Disposable before the
                        // loading indicator is shown.
                        super.onSubscribe(d);
                        if (mView != null) {
                            mView.onStartLoading();
                        }
                    }

                    // Also called directly from onBadServer and onSuccess, so those paths stop the
                    // loading indicator too; mView is null-checked on every use.
                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.onStopLoading();
                        }
                    }

                    @Override
                    public void onBadServer(BasicResponse<List<AreaHospital>> x) {
                        // super handles the bad reply first, the explicit onComplete then stops
                        // loading, and the server's getMsg text is shown as a toast.
                        super.onBadServer(x);
                        onComplete();
                        ToastUtils.show(x.getMsg());
                    }

                    @Override
                    public void onSuccess(BasicResponse<List<AreaHospital>> x) {
                        // Stops loading before handing the list from getData to the view; a null
                        // list is passed through unchanged.
                        onComplete();
                        if (mView != null) {
                            mView.setAreaHospital(x.getData());
                        }
                    }
                });
    }

    @Override
    public void getHospitalDepts(int hospId) {
        if (mCommonApiService == null) return;
        Map<String, String> map = new HashMap<>();
        // The ID is sent as a string request parameter, so hospId 12 becomes the pair hospId ->
        // "12".
        map.put("hospId", "" + hospId);
        mCommonApiService.queryHospitalDepts(map)
                .compose(mActivity.<BasicResponse<List<RegHospitalDepts>>>setThread())
                .compose(mActivity.<BasicResponse<List<RegHospitalDepts>>>bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<List<RegHospitalDepts>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (mView != null) {
                            mView.onStartLoading();
                        }
                    }

                    // Unlike queryAreaHospital, a bad reply here only stops loading; no toast is
                    // shown beyond whatever super does.
                    @Override
                    public void onBadServer(BasicResponse<List<RegHospitalDepts>> x) {
                        super.onBadServer(x);
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.onStopLoading();
                        }
                    }

                    @Override
                    public void onSuccess(BasicResponse<List<RegHospitalDepts>> x) {
                        onComplete();
                        if (mView != null) {
                            mView.setHospitalDepts(x.getData());
                        }
                    }
                });
    }

    @Override
    public void getUniDepts() {
        // Takes no arguments; on success the InqDeptBean list goes to setUniDeptView, following
        // the same loading pattern as the other two queries.
        if (mCommonApiService == null) return;
        mCommonApiService.queryUniDepts()
                .compose(mActivity.<BasicResponse<List<InqDeptBean>>>setThread())
                .compose(mActivity.<BasicResponse<List<InqDeptBean>>>bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<List<InqDeptBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (mView != null) {
                            mView.onStartLoading();
                        }
                    }

                    @Override
                    public void onBadServer(BasicResponse<List<InqDeptBean>> x) {
                        super.onBadServer(x);
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.onStopLoading();
                        }
                    }

                    @Override
                    public void onSuccess(BasicResponse<List<InqDeptBean>> x) {
                        onComplete();
                        if (mView != null) {
                            mView.setUniDeptView(x.getData());
                        }
                    }
                });
    }
}
