/*
 * Loads the selectable health-tag groups for a hospital and saves the user's chosen tags and help
 * text, reporting to InqIHealthInfoView. onCreate must run first, and each method returns at once
 * while the API service is null. All but one of these callbacks call mView without a null check,
 * so the view must still be attached when the responses arrive. Failures show no toast from this
 * code.
 */
package com.alrevik.chho.ui.inq.apply.presenter;

import android.os.Bundle;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.inq.apply.bean.InqHealthTags;
import com.alrevik.chho.ui.inq.apply.view.InqIHealthInfoView;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class InqHealthInfoPresenterImpl extends InqAHealthInfoPresenter {

    private ClientBaseActivity mActivity;
    private ClientApiService mCommonApiService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mActivity = (ClientBaseActivity) mView.getActivity();
        mCommonApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }

    @Override
    public void loadHealthTags(int hosId) {
        // The early return stops calls made before onCreate from reaching a null service.
        if (mCommonApiService == null) return;
        mCommonApiService.getHealthTags(hosId).compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<List<InqHealthTags>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        mView.onStartLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.onStopLoading();
                    }

                    @Override
                    public void onBadServer(BasicResponse<List<InqHealthTags>> response) {
                        super.onBadServer(response);
                        // A failed load only stops the indicator after the base handling.
                        // setHealthTags is not called.
                        onComplete();
                    }

                    @Override
                    public void onSuccess(BasicResponse<List<InqHealthTags>> response) {
                        onComplete();
                        // getData() is passed on even when it is null, so setHealthTags must
                        // handle a null list.
                        mView.setHealthTags(response.getData());
                    }
                });
    }

    @Override
    public void saveHealthTags(int hosId, String healthTags, String helps) {
        if (mCommonApiService == null) return;
        // hosId, healthTags and helps are forwarded unchanged. The response is typed as a raw
        // BasicResponse, and only its arrival is acted on.
        mCommonApiService.saveHealthInfo(hosId,healthTags,helps).compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        mView.onStartLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.onStopLoading();
                    }

                    @Override
                    public void onBadServer(BasicResponse response) {
                        super.onBadServer(response);
                        onComplete();
                    }

                    @Override
                    public void onSuccess(BasicResponse response) {
                        // The indicator stops first, then saveHealthSuccess runs. This is the one
                        // callback here that checks mView for null.
                        onComplete();
                        if(mView != null){
                            mView.saveHealthSuccess();
                        }
                    }
                });
    }


}
