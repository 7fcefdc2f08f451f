/*
 * Loads the department tree for one fixed hospital and hands the list to the view. onCreate must
 * run first to set the activity and the API service; until then getHospDepts returns without
 * sending a request. Loading starts on subscription and stops once a success or error response is
 * handled.
 */
package com.alrevik.chho.ui.registration.present;

import android.os.Bundle;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.registration.bean.CascadeDepartmentModel;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegHomePresenterImpl extends ARegHomePresenter {
    private ClientBaseActivity mActivity;

    private ClientApiService mCommonApiService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Throws ClassCastException if the view's activity is not a ClientBaseActivity, and in
        // that case the service below is never assigned.
        mActivity = (ClientBaseActivity) mView.getActivity();
        mCommonApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }

    @Override
    public void getHospDepts() {
        if (mCommonApiService == null)
            return;

        Map<String, String> requestParam = new HashMap<>();
        // The hospital id and the option field are both fixed, so every call asks for hospital 1
        // with the same field set.
        requestParam.put("hospId", "1");
        requestParam.put("optionFields", "bch_new_deptlevel_v2");
        mCommonApiService.loadCascadeDepartments(requestParam)
                .compose(mActivity.<BasicResponse<List<CascadeDepartmentModel>>>setThread())
                .compose(mActivity.<BasicResponse<List<CascadeDepartmentModel>>>bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<List<CascadeDepartmentModel>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (mView != null) {
                            mView.onStartLoading();
                        }
                    }

                    // An error response only stops loading; the view gets no department callback
                    // and keeps its previous list.
                    @Override
                    public void onBadServer(BasicResponse<List<CascadeDepartmentModel>> basicResponse) {
                        super.onBadServer(basicResponse);
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.onStopLoading();
                        }
                    }

                    // Stops loading first, then passes the response's data list to
                    // setHospitalDepts unchanged, so a null list would reach the view as null.
                    @Override
                    public void onSuccess(BasicResponse<List<CascadeDepartmentModel>> basicResponse) {
                        onComplete();
                        if (mView != null) {
                            mView.setHospitalDepts(basicResponse.getData());
                        }
                    }
                });
    }
}
