/*
 * Sends three hospital queries through a Retrofit service and passes each result to the attached
 * view: the list of hospitals near a point, one hospital's details, and one hospital's
 * departments. onCreate must run before any query, because it stores the host activity and the
 * service. Each query returns silently while the service is still null. Every request goes through
 * the activity's thread and lifecycle transformers. Each observer shows the view's loading
 * indicator when it subscribes, and hides it after a success or a bad-server response.
 */
package com.alrevik.chho.ui.registration.present;

import android.os.Bundle;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.registration.bean.RegHospital;
import com.alrevik.chho.ui.registration.bean.RegHospitalDepts;
import com.alrevik.chho.ui.registration.bean.RegHospitalInfo;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegHospitalPresenterImpl extends ARegHospitalPresenter {

    /**
     * Host activity, taken from the view in onCreate; its setThread and bindToLifecycle
     * transformers are applied to every request.
     */
    private ClientBaseActivity mActivity;
    /**
     * Stays null until onCreate runs; each query method checks it first and does nothing while it
     * is null.
     */
    private ClientApiService mCommonApiService;

    /**
     * Reads mView.getActivity(), so the view must already be attached when this is called.
     */
    @Override
    public void onCreate(Bundle bundle) {
        this.mActivity = (ClientBaseActivity) mView.getActivity();
        this.mCommonApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }

    @Override
    public void queryHospital(double longitude, double latitude, String areaCode) {
        // A query made before onCreate returns here, sending no request and calling no view
        // method.
        if (this.mCommonApiService == null) {
            return;
        }
        // Every value is sent as a string; for example, a longitude of 116.4 becomes "116.4"
        // through the string concatenation below.
        Map<String, String> map = new HashMap<>();
        map.put("longitude", longitude + "");
        map.put("latitude", latitude + "");
        map.put("areaCode", areaCode);
        // The key rbloc is always sent with the fixed string "1".
        map.put("rbloc", 1 + "");
        // The thread transformer is applied before the lifecycle transformer, and the subscription
        // is tied to mActivity, not to the view.
        this.mCommonApiService
                .queryHospital(map)
                .compose(this.mActivity.setThread())
                .compose(this.mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<List<RegHospital>>>() {
                    // The loading indicator is shown as soon as the request is subscribed, before
                    // any response arrives.
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (mView != null) {
                            mView.onStartLoading();
                        }
                    }

                    // After the base handling of a bad server response, onComplete is called
                    // directly so the loading indicator is hidden on this path too.
                    @Override
                    public void onBadServer(BasicResponse<List<RegHospital>> beanBasicObjectResponse) {
                        super.onBadServer(beanBasicObjectResponse);
                        onComplete();
                    }

                    @Override
                    public void onSuccess(BasicResponse<List<RegHospital>> response) {
                        // Loading is stopped before the result is handed to the view, so the view
                        // gets the data with the indicator already hidden.
                        onComplete();
                        if (mView != null) {
                            mView.setHospitalListView(response);
                        }
                    }

                    // Only hides the loading indicator; the success and bad-server paths also call
                    // it directly.
                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.onStopLoading();
                        }
                    }
                });
    }

    @Override
    public void getHospitalInfo(int hospitalId) {
        // Same guard as queryHospital: nothing is requested until onCreate has set the service.
        if (this.mCommonApiService == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The id is sent under the key hospitalId; for example, 42 is sent as "42".
        map.put("hospitalId", hospitalId + "");
        this.mCommonApiService
                .getHospitalInfo(map)
                .compose(this.mActivity.setThread())
                .compose(this.mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<RegHospitalInfo>>() {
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
                    public void onBadServer(BasicResponse<RegHospitalInfo> beanBasicObjectResponse) {
                        super.onBadServer(beanBasicObjectResponse);
                        onComplete();
                    }

                    @Override
                    public void onSuccess(BasicResponse<RegHospitalInfo> response) {
                        onComplete();
                        if (mView != null) {
                            mView.setHospitalInfoView(response);
                        }
                    }
                });
    }

    /**
     * Works like getHospitalInfo, but calls queryHospitalDepts and passes the department list to
     * setHospitalDepts.
     */
    @Override
    public void getHospitalDepts(int hospitalId) {
        if (this.mCommonApiService == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        // This endpoint takes the id under the key hospId, not hospitalId as getHospitalInfo does.
        map.put("hospId", hospitalId + "");
        this.mCommonApiService
                .queryHospitalDepts(map)
                .compose(this.mActivity.setThread())
                .compose(this.mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<List<RegHospitalDepts>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (mView != null) {
                            mView.onStartLoading();
                        }
                    }

                    @Override
                    public void onBadServer(BasicResponse<List<RegHospitalDepts>> beanBasicObjectResponse) {
                        super.onBadServer(beanBasicObjectResponse);
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.onStopLoading();
                        }
                    }

                    @Override
                    public void onSuccess(BasicResponse<List<RegHospitalDepts>> response) {
                        // As in the other queries, loading is stopped before the view receives the
                        // response.
                        onComplete();
                        if (mView != null) {
                            mView.setHospitalDepts(response);
                        }
                    }
                });
    }

}
