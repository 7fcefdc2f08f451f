/*
 * Fetches the diseases linked to a doctor and hands them to the disease-selection view, showing
 * its loading indicator while the request runs. onCreate must run first, because it stores the
 * hosting activity and builds the API service that loadDoctorGoodsDisease depends on. The request
 * is given thread scheduling and lifecycle binding by that activity. Results reach the view
 * through casts of mView to InqISelectDiseaseView.
 */
package com.alrevik.chho.ui.inq.apply.presenter;

import android.os.Bundle;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.inq.apply.view.InqISelectDiseaseView;
import com.alrevik.chho.ui.inq.seek.bean.DiseasesBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class InqSelectDiseasePresenterImpl extends InqASelectDiseasePresenter {

    private ClientApiService mCommonApiService;
    private ClientBaseActivity mActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mActivity = (ClientBaseActivity) mView.getActivity();

        mCommonApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);

    }

    @Override
    public void loadDoctorGoodsDisease(int doctorId) {
        // If onCreate has not run yet, the load returns here without any view callback, so the
        // loading indicator is never shown.
        if (mCommonApiService == null) {
            return;
        }
        mCommonApiService.queryDiseaseByDoctorId(doctorId)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<List<DiseasesBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        ((InqISelectDiseaseView) mView).onStartLoading();
                    }

                    @Override
                    public void onComplete() {
                        ((InqISelectDiseaseView) mView).onStopLoading();
                    }

                    @Override
                    public void onBadServer(BasicResponse<List<DiseasesBean>> response) {
                        super.onBadServer(response);
                        // A failed server response also has to hide the loading indicator that
                        // onSubscribe turned on.
                        onComplete();
                    }

                    @Override
                    public void onSuccess(BasicResponse<List<DiseasesBean>> response) {
                        // The indicator is hidden before the data is set, on the success path as
                        // well as in onComplete.
                        onComplete();
                        // Data is passed on only while a view is attached, and response.getData()
                        // is forwarded unchanged.
                        if (mView != null) {
                            ((InqISelectDiseaseView) mView).setDiseaseData(response.getData());
                        }

                    }
                });

    }
}
