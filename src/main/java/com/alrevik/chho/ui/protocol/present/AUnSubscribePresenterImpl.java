/*
 * Sends the account-cancellation request for the stored user and reports the outcome to the
 * attached IUnsubscribeView. onCreate must run before logoff: it caches the hosting activity and
 * the Retrofit service, and logoff returns without a request while the service is null. The
 * observer shows loading on subscribe, hides it on either outcome, then calls logoffFail with the
 * server response or logoffSuccess.
 */
package com.alrevik.chho.ui.protocol.present;

import android.os.Bundle;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.protocol.view.IUnsubscribeView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class AUnSubscribePresenterImpl extends AUnSubscribePresenter {

    //MPV View
    private ClientBaseActivity mActivity;
    //网络数据处理
    private ClientApiService mClientApiService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The view's activity must be a ClientBaseActivity, whose threading and lifecycle
        // transformers the logoff request uses.
        mActivity = (ClientBaseActivity) mView.getActivity();
        //初始化网络请求部分
        mClientApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }

    /**
     * 获取用户注销账号
     */
    @Override
    public void logoff() {

        if (mClientApiService == null) {
            return;
        }

        Map<String, String> _params = new HashMap<>();
        // Only the user id is sent; with no stored user info it is an empty string.
        _params.put("userid", CommonSharePreference.getUserInfo() == null ?"":CommonSharePreference.getUserInfo().getUserid());
        mClientApiService.logoff(_params)
                .compose(mActivity.<BasicResponse>setThread())
                .compose(mActivity.<BasicResponse>bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        //开启加载圈呀
                        if (mView != null) {
                            mView.onStartLoading();
                        }
                    }

                    @Override
                    public void onComplete() {
                        //关闭加载圈呀
                        if (mView != null) {
                            mView.onStopLoading();
                        }
                    }
                    @Override
                    public void onBadServer(BasicResponse response) {
                        super.onBadServer(response);
                        // Calling onComplete before notifying the view hides the loading indicator
                        // first, whether the server rejects or accepts the request.
                        onComplete();
                        if (mView != null) {
                            // The whole response is passed so the view can read the server's
                            // failure details.
                            mView.logoffFail(response);
                        }
                    }

                    @Override
                    public void onSuccess(BasicResponse response) {
                        onComplete();
                        if (mView != null) {
                            mView.logoffSuccess();
                        }
                    }
                });
    }

}
