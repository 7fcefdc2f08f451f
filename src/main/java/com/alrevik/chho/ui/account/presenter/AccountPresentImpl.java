/*
 * Drives the sign-up and password-reset flows against ClientApiService and reports each outcome to
 * IAccountView. Sign-up takes two calls: getSignUpSmToken submits the image-code key and answer,
 * then signUp registers, sending its authCode argument as smsToken. Reset takes three:
 * getResetPwdSMSToken, then getResetPwdToken to obtain a GetResetPwdToken, then resetPwd with that
 * token and the new password. onCreate must run first to cache the activity and service; every
 * request returns silently while the service is null, and passwords are XXTEA-encoded before
 * sending.
 */
package com.alrevik.chho.ui.account.presenter;

import android.os.Bundle;

import cn.zq.mobile.common.base.CommonContextUtils;
import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.safe.Crypt;

import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.account.bean.GetResetPwdToken;
import com.alrevik.chho.ui.account.bean.SignUp;
import com.alrevik.chho.ui.account.view.IAccountView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class AccountPresentImpl extends AAccountPresenter {

    /**
     * Created in onCreate; every request method checks it for null and does nothing before then.
     */
    private ClientApiService mCommonApiService;
    private ClientBaseActivity mActivity;

    @Override
    public void onCreate(Bundle state) {
        // Requires the view's activity to be a ClientBaseActivity; every request here uses its
        // thread and lifecycle transformers.
        mActivity = (ClientBaseActivity) mView.getActivity();
        mCommonApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }

    /**
     * Posts phone, vCodeKey and vCode; both outcomes reach the view through its signUpAuthCode
     * callbacks.
     */
    @Override
    public void getSignUpSmToken(String phone, String key, String code) {
        if (mCommonApiService == null) {
            return;
        }
        Map<String, String> params = new HashMap<String, String>();

        params.put("phone", phone);
        params.put("vCodeKey", key);
        params.put("vCode", code);

        mCommonApiService.getSignUpSmToken(params)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mView.onStartLoading();
                    }


                    @Override
                    public void onBadServer(BasicResponse<String> response) {
                        super.onBadServer(response);
                        // onComplete is invoked by hand so the loading indicator is hidden before
                        // the failure is reported.
                        onComplete();
                        mView.signUpAuthCodeFail(response);
                    }

                    @Override
                    public void onComplete() {
                        mView.onStopLoading();
                    }

                    @Override
                    public void onSuccess(BasicResponse<String> basicResponse) {
                        onComplete();
                        mView.signUpAuthCodeSuccess(basicResponse);
                    }
                });

    }

    /**
     * Registers the account with the phone, the encrypted password, the authCode argument as
     * smsToken, and a fixed channel value.
     */
    @Override
    public void signUp(String phone, String authCode, String password) {
        if (mCommonApiService == null) {
            return;
        }

        Map<String, String> params = new HashMap<String, String>();

        params.put("phone", phone);
        // The password is XXTEA-encoded with the base_secret string resource as key before it is
        // sent; resetPwd and the login presenter use the same scheme.
        params.put("password", Crypt.xxteaEncode(password, CommonContextUtils.getContext().getString(R.string.base_secret)));
        params.put("smsToken", authCode);
        // The channel is a fixed literal, not taken from the caller.
        params.put("channel", "1001");

        mCommonApiService.signUp(params)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<SignUp>>() {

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
                        mView.signUpFail(response);
                    }

                    @Override
                    public void onSuccess(BasicResponse<SignUp> basicResponse) {
                        // Passes the whole response, whose data is the SignUp bean carrying the
                        // new user id, to the view.
                        mView.signUpSuccess(basicResponse);
                    }
                });

    }

    /**
     * Sends the same phone, vCodeKey and vCode fields as getSignUpSmToken, but to the reset
     * endpoint, and reports through the same signUpAuthCodeSuccess and signUpAuthCodeFail
     * callbacks.
     */
    @Override
    public void getResetPwdSMSToken(String phone, String key, String code) {
        if (mCommonApiService == null) {
            return;
        }

        Map<String, String> params = new HashMap<String, String>();

        params.put("phone", phone);
        params.put("vCodeKey", key);
        params.put("vCode", code);

        mCommonApiService.getResetPwdSMSToken(params)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<String>>() {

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
                    public void onBadServer(BasicResponse<String> response) {
                        super.onBadServer(response);
                        onComplete();
                        mView.signUpAuthCodeFail(response);
                    }

                    @Override
                    public void onSuccess(BasicResponse<String> basicResponse) {
                        onComplete();
                        mView.signUpAuthCodeSuccess(basicResponse);
                    }
                });

    }

    /**
     * Second reset step: sends the phone and the authCode argument, and expects a GetResetPwdToken
     * back.
     */
    @Override
    public void getResetPwdToken(String phone, String authCode) {
        if (mCommonApiService == null) {
            return;
        }
        Map<String, String> params = new HashMap<String, String>();

        params.put("phone", phone);
        // The key is lowercase smstoken here, while signUp sends smsToken; each must match the
        // name its own endpoint reads.
        params.put("smstoken", authCode);

        mCommonApiService.getResetPwdToken(params)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<GetResetPwdToken>>() {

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
                    public void onBadServer(BasicResponse<GetResetPwdToken> response) {
                        super.onBadServer(response);
                        // Each failure and success handler in the reset steps calls onComplete
                        // first, so loading is hidden before the view's result callback runs.
                        onComplete();
                        mView.resetPwdTokenFail(response);
                    }

                    @Override
                    public void onSuccess(BasicResponse<GetResetPwdToken> basicResponse) {
                        onComplete();
                        // The view receives the full response, whose data carries the token field
                        // of GetResetPwdToken.
                        mView.resetPwdTokenSuccess(basicResponse);
                    }
                });

    }

    /**
     * Final reset step: sends the phone, the encrypted new password and the reset token.
     */
    @Override
    public void resetPwd(String phone, String token, String pwd) {
        if (mCommonApiService == null) {
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        // Encoded exactly as in signUp, with the same base_secret key.
        params.put("password", Crypt.xxteaEncode(pwd, CommonContextUtils.getContext().getString(R.string.base_secret)));
        params.put("token", token);

        mCommonApiService.resetPwd(params)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<String>>() {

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
                    public void onBadServer(BasicResponse<String> response) {
                        super.onBadServer(response);
                        onComplete();
                        mView.resetPwdFail(response);
                    }

                    @Override
                    public void onSuccess(BasicResponse<String> basicResponse) {
                        onComplete();
                        mView.resetPwdSuccess(basicResponse);
                    }
                });


    }
}
