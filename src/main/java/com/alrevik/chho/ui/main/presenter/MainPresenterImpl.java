/*
 * Implements the main screen's presenter: each request builds a string map, sends it through the
 * Retrofit ClientApiService obtained in onCreate, and handles the reply in a DefaultRxObserver
 * subclass. QR-code and advertisement results go back to the IMainView, hospital lists go to
 * RedUtil, and alias and location replies are only logged. onCreate must run first, since it sets
 * the activity and service and registers this object with RongIM, whose getGroupInfo callback
 * fetches group data over OkHttp and updates the IM cache.
 */
package com.alrevik.chho.ui.main.presenter;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.zq.mobile.common.log.CommonLog;
import cn.zq.mobile.common.okhttp.OkHttpUtil;
import cn.zq.mobile.common.okhttp.ResponseBean;
import cn.zq.mobile.common.okhttp.ResponseUtil;
import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.google.gson.reflect.TypeToken;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.main.bean.ChatUserInfo;
import com.alrevik.chho.ui.main.bean.HomeIndexAd;
import com.alrevik.chho.ui.main.bean.QrCodeProcess;
import com.alrevik.chho.ui.main.view.IMainView;
import com.alrevik.chho.ui.medcard.bean.HostpitalInfo;
import com.alrevik.chho.ui.registration.bean.RegHospital;
import com.alrevik.chho.utils.ClientUmPushInitUtils;
import com.alrevik.chho.utils.RedUtil;

import io.reactivex.disposables.Disposable;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Also implements RongIM.GroupInfoProvider so the IM kit can ask it for a group's name and avatar.
 */
public class MainPresenterImpl extends AMainPresenter implements RongIM.GroupInfoProvider {

    /**
     * The hosting activity, taken from the view in onCreate; its setThread and bindToLifecycle
     * transformers are applied to every Retrofit request here.
     */
    private ClientBaseActivity mActivity;
    /**
     * Null until onCreate runs; queryHospital, preProcessQrCode and homeAdvertisement return early
     * while it is null, whereas setUmAlias, uploadLocation and queryBindCardHospital use it
     * directly and so need onCreate first.
     */
    private ClientApiService mCommonApiService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The cast requires the view's activity to be a ClientBaseActivity; any other activity
        // throws ClassCastException here.
        mActivity = (ClientBaseActivity) mView.getActivity();
        // The RongIM registration that follows passes true to enable caching of group info, so the
        // kit can call getGroupInfo on this instance.
        mCommonApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
        //设置获取群组信息接口
        RongIM.setGroupInfoProvider(this, true);
    }


    /**
     * Registers the logged-in user's id as a push alias on the server, then attaches the device
     * token to that alias locally; does nothing when no user id is stored.
     */
    @Override
    public void setUmAlias() {
        if (!TextUtils.isEmpty(CommonSharePreference.getUserId())) {
            Map<String, String> map = new HashMap<>();
            map.put("userid", CommonSharePreference.getUserId());
            // The same type string is passed to aliasAttachDeviceToken on success, so both calls
            // must agree on it.
            map.put("type", "ftu_android_login");
            map.put("alias", CommonSharePreference.getUserId());
            mCommonApiService.setUmAlias(map)
                    .compose(mActivity.setThread())
                    .compose(mActivity.bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse>(){
                        @Override
                        public void onSuccess(BasicResponse response) {
                            CommonLog.i("TAG", response.toString());
                            // Runs only after the server accepted the alias; an exception here is
                            // printed and swallowed so it never reaches the observer's error path.
                            try {
                                ClientUmPushInitUtils.getInstance().aliasAttachDeviceToken(CommonSharePreference.getUserId(), "ftu_android_login");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onBadServer(BasicResponse response) {
                            super.onBadServer(response);
                            CommonLog.i("TAG", response.toString());
                        }
                    });
        }
    }


    /**
     * Sends the given location fields to the server; a null map sends nothing, and the reply, good
     * or bad, is only logged.
     */
    @Override
    public void uploadLocation(Map<String, String> map) {
        if(map != null){
            mCommonApiService.uploadLocation(map)
                    .compose(mActivity.setThread())
                    .compose(mActivity.bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse>(){
                        @Override
                        public void onSuccess(BasicResponse response) {
                            CommonLog.i("TAG", response.toString());
                        }

                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onBadServer(BasicResponse response) {
                            super.onBadServer(response);
                            CommonLog.i("TAG", response.toString());
                        }
                    });
        }
    }

    /**
     * Loads the hospital list for a fixed area code and stores it through RedUtil.setHospitalInfo;
     * the view is not notified, and a reply without data leaves whatever RedUtil holds unchanged.
     */
    @Override
    public void queryHospital() {
        if (mCommonApiService == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("areaCode", "000000");
        mCommonApiService.queryHospital(map).compose(mActivity.setThread()).compose(mActivity.bindToLifecycle()).subscribe(new DefaultRxObserver<BasicResponse<List<RegHospital>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSuccess(BasicResponse<List<RegHospital>> response) {
                onComplete();
                if (response.getData() != null) {
                    RedUtil.setHospitalInfo(response.getData());
                }
            }

            @Override
            public void onBadServer(BasicResponse<List<RegHospital>> response) {
                super.onBadServer(response);
                onComplete();
            }
        });
    }

    /**
     * Fetches the hospitals where the stored user has bound cards and hands them to
     * RedUtil.setHospCardLimit; the user id is sent as stored, even if empty.
     */
    @Override
    public void queryBindCardHospital() {
        Map<String, String> params = new HashMap<>();
        params.put("userid", CommonSharePreference.getUserId());
        mCommonApiService.queryBindCardHospital(params).compose(mActivity.setThread()).compose(mActivity.bindToLifecycle()).subscribe(new DefaultRxObserver<BasicResponse<List<HostpitalInfo>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(BasicResponse<List<HostpitalInfo>> data) {
                if (data.getData() != null) {
                    RedUtil.setHospCardLimit(data.getData());
                }
            }

            @Override
            public void onBadServer(BasicResponse<List<HostpitalInfo>> response) {
                super.onBadServer(response);
                // A bad reply shows the server's message as a toast, unlike queryHospital, which
                // stays silent.
                ToastUtils.show(response.getMsg());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 缓存群聊组信息
     */
    @Override
    public Group getGroupInfo(String s) {
        // Called by RongIM with a group id; returns null without a request when no user is logged
        // in, otherwise posts the id with cliSource 1 and receives the body as a string.
        if (TextUtils.isEmpty(CommonSharePreference.getUserId())) return null;
        Map<String, String> map = new HashMap<>();
        map.put("groupId", s);
        map.put("cliSource", String.valueOf(1));
        try {
            String result = OkHttpUtil.post("https://api.example/ftapi/ihos/q/message/groupInfoProvider",
                    map);
            ResponseUtil responseUtil = ResponseUtil.getInstance();
            ResponseBean responseBean = responseUtil.getResponse(result);
            // Only a response code of 0 builds a group; any other code falls through to return
            // null.
            if (responseBean.code == 0) {
                ChatUserInfo info = (ChatUserInfo) responseUtil.transformDataToEntity(
                        responseBean.data, new TypeToken<ChatUserInfo>() {
                        }.getType());
                // A null avatar URL makes Uri.parse throw, which the catch below turns into a null
                // result.
                Uri mUri = Uri.parse(info.groupAvatarUrl);
                Group group = new Group(s, info.groupName, mUri);
                // Updates RongIM's cached copy of the group in addition to returning it.
                RongIM.getInstance().refreshGroupInfoCache(group);
                return group;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends the QR-code content to the server and passes the resulting QrCodeProcess to the view's
     * preProcessQrCodeSucc; a bad reply is only logged.
     */
    @Override
    public void preProcessQrCode(String qrContent) {
        if (mCommonApiService == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("qrContent", qrContent);
        mCommonApiService.preProcessQrCode(map).compose(mActivity.setThread()).compose(mActivity.bindToLifecycle()).subscribe(new DefaultRxObserver<BasicResponse<QrCodeProcess>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onBadServer(BasicResponse<QrCodeProcess> response) {
                super.onBadServer(response);
                onComplete();
                Log.i("jfb", "onBadServer: "+response.getMsg());
            }

            @Override
            public void onComplete() {
            }

            // The data is passed on without a null check, so the view must accept a null
            // QrCodeProcess.
            @Override
            public void onSuccess(BasicResponse<QrCodeProcess> response) {
                onComplete();
                ((IMainView) mView).preProcessQrCodeSucc(response.getData());
            }
        });
    }

    /**
     * Requests the home advertisement with a fixed clientId and passes the HomeIndexAd data to the
     * view's homeIndexAdData; a bad reply is only logged, and a missing service skips the request.
     */
    @Override
    public void homeAdvertisement() {
        if (mCommonApiService == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("clientId", "1");
        mCommonApiService.homeAdvertisement(map).compose(mActivity.setThread()).compose(mActivity.bindToLifecycle()).subscribe(new DefaultRxObserver<BasicResponse<HomeIndexAd>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onBadServer(BasicResponse<HomeIndexAd> response) {
                super.onBadServer(response);
                onComplete();
                Log.i("jfb", "onBadServer: "+response.getMsg());
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSuccess(BasicResponse<HomeIndexAd> response) {
                onComplete();
                ((IMainView) mView).homeIndexAdData(response.getData());
            }
        });
    }
}
