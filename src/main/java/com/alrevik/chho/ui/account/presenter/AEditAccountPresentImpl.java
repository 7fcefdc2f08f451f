/*
 * Sends profile edits to the server for the edit-account screen: a new nickname, and a request for
 * avatar upload credentials. onCreate must run first, since it caches the hosting activity and the
 * ClientApiService; both methods return silently while the service is still null. Each request
 * carries the stored user id, runs on the threads chosen by the activity's setThread, is bound to
 * the activity lifecycle, and toggles the view's loading indicator around the call. A failed
 * server response is shown to the user as a toast of its message.
 */
package com.alrevik.chho.ui.account.presenter;

import android.os.Bundle;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.account.bean.QiniuToken;
import com.alrevik.chho.ui.account.view.IEditAccountView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class AEditAccountPresentImpl extends AEditAccountPresenter {

    /**
     * Retrofit service created in onCreate; it is null until then, and both request methods use
     * that null as their guard.
     */
    private ClientApiService mCommonApiService;
    
    private ClientBaseActivity mActivity;

    @Override
    public void onCreate (Bundle state) {
        // The cast assumes the view is hosted by a ClientBaseActivity, whose setThread and
        // bindToLifecycle transformers wrap every request here.
        mActivity = (ClientBaseActivity) mView.getActivity();
        mCommonApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }

    @Override
    public void setNickname (String nickname) {
        if (mCommonApiService == null) {
            return;
        }

        Map<String, String> screenParameters = new HashMap<>();
        // Sends an empty user id when no user info is stored, rather than skipping the request.
        screenParameters.put
                ("userid", CommonSharePreference.getUserInfo() == null ? "" : CommonSharePreference.getUserInfo().getUserid());
        screenParameters.put("nickname", nickname);

        mCommonApiService.setNickname(screenParameters)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);

                        // The view may be gone by the time callbacks run, so each view call in
                        // this class is null-checked.
                        if (mView != null) {
                            mView.onStartLoading();
                        }
                    }

                    @Override
                    public void onBadServer(BasicResponse<String> response) { //处理失败返回结果
                        super.onBadServer(response);
                        // Calls onComplete directly so the loading indicator is hidden before the
                        // failure toast appears.
                        onComplete();
                        ToastUtils.show(response.getMsg());
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.onStopLoading();
                        }
                    }

                    @Override
                    public void onSuccess(BasicResponse<String> basicResponse) {
                        // Stops loading, then passes the whole response rather than just its data
                        // to nikeNameResult.
                        onComplete();
                        if (mView != null) {
                            mView.nikeNameResult(basicResponse);
                        }
                    }
                });
    }

    @Override
    public void getAvatarQiniuToken () {
        if (mCommonApiService == null) {
            return;
        }
        Map<String, String> parameters = new HashMap<>();
        // Same fallback as setNickname: an empty user id when nothing is stored.
        parameters.put
                ("userid", CommonSharePreference.getUserInfo() == null ? "" : CommonSharePreference.getUserInfo().getUserid());

        mCommonApiService.getAvatarQiniuToken(parameters)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<QiniuToken>>() {
                    @Override
                    public void onSubscribe (Disposable d) {
                        super.onSubscribe(d);
                        if (mView != null) {
                            mView.onStartLoading();
                        }
                    }

                    @Override
                    public void onComplete () {
                        if (mView != null) {
                            mView.onStopLoading();
                        }
                    }

                    @Override
                    public void onBadServer(BasicResponse<QiniuToken> response) { //处理失败返回结果
                        super.onBadServer(response);
                        onComplete();
                        ToastUtils.show(response.getMsg());
                    }

                    @Override
                    public void onSuccess (BasicResponse<QiniuToken> basicResponse) {
                        // Only the response's data payload is passed to the view.
                        if (mView != null) {
                            mView.getAvatarQiniuToken(basicResponse.getData());
                        }

                    }
                });
    }
}
