/*
 * Handles the image-code step that comes before sign-up or a password change. getSmsSendImgToken
 * asks the server for an image code for a phone, tagging it with a scene, and checkImgToken
 * submits the user's answer for verification. onCreate must run first to cache the activity and
 * service, and both calls toggle the view's loading indicator.
 */
package com.alrevik.chho.ui.account.presenter;

import android.os.Bundle;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.retrofit.util.ToastUtils;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.account.bean.LoginImageCodeBean;
import com.alrevik.chho.ui.account.view.ISignUpFtView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class SignUpFtPresentImpl extends ASignUpFtPresenter {

    /**
     * Created in onCreate; both requests return without doing anything while it is null.
     */
    private ClientApiService mCommonApiService;
    private ClientBaseActivity mActivity;

    @Override
    public void onCreate(Bundle state) {
        mActivity = (ClientBaseActivity) mView.getActivity();
        mCommonApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }

    /**
     * isHome selects the scene: true sends sceneKey changePwd and false sends signup; the same
     * getSignUpToken endpoint serves both.
     */
    @Override
    public void getSmsSendImgToken(String phone, boolean isHome) {
        if (mCommonApiService == null) {
            return;
        }
        Map<String, String> params = new HashMap<String, String>();

        params.put("phone", phone);
        if (isHome) {
            params.put("sceneKey", "changePwd");
        } else {
            params.put("sceneKey", "signup");
        }
        mCommonApiService.getSignUpToken(params)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<LoginImageCodeBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mView.onStartLoading();
                    }


                    @Override
                    public void onBadServer(BasicResponse<LoginImageCodeBean> response) {
                        super.onBadServer(response);
                        // A failed response only hides the loading indicator; this request gives
                        // the view no failure callback.
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        mView.onStopLoading();
                    }

                    @Override
                    public void onSuccess(BasicResponse<LoginImageCodeBean> basicResponse) {
                        onComplete();
                        // Only the data payload reaches the view.
                        mView.setSignImageCodeBeanSuccess(basicResponse.getData());
                    }
                });
    }

    /**
     * Verifies an image-code answer: the first argument is sent as vCodeKey and the second as
     * vCode, the same fields the account presenter sends with its SMS-token requests.
     */
    @Override
    public void checkImgToken(String phone, String code) {
        if (mCommonApiService == null) {
            return;
        }
        Map<String, String> params = new HashMap<String, String>();

        params.put("vCodeKey", phone);
        params.put("vCode", code);

        mCommonApiService.checkImgToken(params)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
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
                        // On failure it hides loading and calls setCheckFail without showing the
                        // server message.
                        mView.setCheckFail();
                    }

                    @Override
                    public void onSuccess(BasicResponse response) {
                        onComplete();
                        // A fixed confirmation toast is shown before setCheckSuccess.
                        ToastUtils.show("验证码输入正确");
                        mView.setCheckSuccess();
                    }
                });
    }
}
