/*
 * Logs the user in and fetches the image-code token the login form needs. login sends the phone,
 * the encrypted password, the image-code key and answer, and a set of device and app details. When
 * the response carries user data, it stores the user, user id, session id and recent phone in
 * preferences, attaches the push device token, then calls setUmAlias. The view's loginSuccess is
 * called only from setUmAlias's callbacks, whether or not the alias response reports true.
 * onCreate must run before any request.
 */
package com.alrevik.chho.ui.account.presenter;

import android.os.Build;
import android.os.Bundle;

import cn.zq.mobile.common.device.DeviceInfo;
import cn.zq.mobile.common.log.CommonLog;
import cn.zq.mobile.common.otherutil.PackageUtil;
import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.bean.UserInfo;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.safe.Crypt;
import cn.zq.mobile.common.storage.ClientOtherSharePreference;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.account.bean.LoginImageCodeBean;
import com.alrevik.chho.ui.account.view.ILoginView;
import com.alrevik.chho.utils.ClientUmPushInitUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class LoginPresentImpl extends ALoginPresenter {

    /**
     * Set in onCreate; login and getLoginToken do nothing while it is null.
     */
    private ClientApiService mCommonApiService;
    private ClientBaseActivity mActivity;

    @Override
    public void onCreate (Bundle state) {
        mActivity = (ClientBaseActivity) mView.getActivity();
        mCommonApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }

    /**
     * The parameters named vCodeKey and vCode stand in the slots the abstract method calls
     * loginToken and imageCode, and are forwarded unchanged.
     */
    @Override
    public void login (final String phone, String password,String vCodeKey,String vCode) {
        if (mCommonApiService == null) {
            return;
        }

        Map<String, String> params = new HashMap<>();

        params.put("loginid", phone);
        // The password is XXTEA-encoded with the base_secret string resource as key, the same
        // scheme the account presenter uses.
        params.put("password", Crypt.xxteaEncode(password, mActivity.getString(R.string.base_secret)));

        params.put("appVersion", PackageUtil.getAppVersionName(mActivity));
        params.put("deviceOS", "android");
        params.put("osVersion", Build.VERSION.RELEASE);
        // The channel here is the fixed literal bch, unlike the numeric channel sent at sign-up.
        params.put("channel", "bch");
        params.put("deviceID", DeviceInfo.getUniquePsuedoID());
        params.put("deviceVendor", Build.MANUFACTURER);
        // Joins the model and SDK level with a comma, so a model X on SDK 33 is sent as X,33.
        params.put("deviceModel", Build.MODEL + "," + Build.VERSION.SDK_INT);
        params.put("vCodeKey",vCodeKey);
        params.put("vCode",vCode);
        mCommonApiService.login(params)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<UserInfo>>() {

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
                    public void onBadServer(BasicResponse<UserInfo> response) { //处理失败返回结果
                        super.onBadServer(response);
                        onComplete();

                        mView.loginFail(response);
                    }

                    @Override
                    public void onSuccess(BasicResponse<UserInfo> basicResponse) {
                        onComplete();
                        // A successful response with no data stops here: nothing is stored and
                        // loginSuccess is not reached.
                        if (basicResponse.getData() != null) {

                            UserInfo userInfo = basicResponse.getData();
                            // The preference writes are wrapped so that a storage exception is
                            // printed, and the push and alias steps still run.
                            try {
                                // The phone the user typed, captured through the final parameter,
                                // replaces the returned one before saving, so the recent-login
                                // phone reflects the input.
                                userInfo.setPhone(phone);
                                CommonSharePreference.setUserInfo(userInfo);
                                CommonSharePreference.setUserId(userInfo.getUserid());
                                CommonSharePreference.setSessionId(userInfo.sessionid);
                                ClientOtherSharePreference.setRecentLoginPhone(userInfo.getPhone());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Registers the device token under the user id with the
                            // ftu_android_login type, the same type that setUmAlias sends to the
                            // server.
                            ClientUmPushInitUtils.getInstance().aliasAttachDeviceToken(userInfo.getUserid(),
                                    "ftu_android_login");
                            setUmAlias(userInfo);
                        }
                    }
                });
    }

    /**
     * Tells the server the push alias for this user, sending the user id as both userid and alias;
     * this is the step that finally reports login success to the view.
     */
    private void setUmAlias(final UserInfo userInfo){
        Map<String,String> params = new HashMap<>();
        params.put("userid",userInfo.getUserid());
        params.put("type", "ftu_android_login");
        params.put("alias",userInfo.getUserid());
        mCommonApiService.setUmAlias(params).compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<Boolean>>() {
                    @Override
                    public void onSuccess(BasicResponse<Boolean> response) {
                        //处理成功返回结果
                        CommonLog.i("TAG", response.toString());
                        // Boolean.TRUE.equals treats null data as false without throwing, and that
                        // case is routed to onBadServer.
                        if(Boolean.TRUE.equals(response.getData())){
                            mView.loginSuccess(userInfo, userInfo.getPhone());
                        }else{
                            onBadServer(response);
                        }
                    }

                    @Override
                    public void onBadServer(BasicResponse<Boolean> response) {
                        super.onBadServer(response);
                        CommonLog.i("TAG", response.toString());
                        mView.loginSuccess(userInfo, userInfo.getPhone());
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * Fetches the image-code data for the login form with an empty parameter map and passes only
     * the payload to setLoginImageCodeBeanSuccess; a failed response only hides the loading
     * indicator.
     */
    @Override
    public void getLoginToken () {
        if (mCommonApiService == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();

        mCommonApiService.getLoginToken(params)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<LoginImageCodeBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        //任务开始
                        super.onSubscribe(d);
                        mView.onStartLoading();
                    }

                    @Override
                    public void onComplete() {
                        //任务完成时通知界面取消加载框
                        mView.onStopLoading();
                    }

                    /**
                     * 处理失败服务
                     * @param response
                     */
                    @Override
                    public void onBadServer(BasicResponse<LoginImageCodeBean> response) {
                        //处理失败返回结果
                        super.onBadServer(response);
                        onComplete();
                    }
                    @Override
                    public void onSuccess(BasicResponse<LoginImageCodeBean> response) {
                        onComplete();
                        //处理成功返回结果
                        mView.setLoginImageCodeBeanSuccess(response.getData());
                    }
                });


    }

}
