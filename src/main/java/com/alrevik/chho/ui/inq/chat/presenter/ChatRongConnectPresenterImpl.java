/*
 * Requests the Rong connection settings and the user's Rong token for the chat view. onCreate must
 * run first to cache the activity, which supplies threading and lifecycle binding, and the API
 * service. Both requests need a stored user and send only its userid. Neither shows a loading
 * indicator, because onComplete is empty. A received token is saved to CommonSharePreference
 * before the view gets it.
 */
package com.alrevik.chho.ui.inq.chat.presenter;

import android.os.Bundle;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.bean.RongToken;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.inq.chat.view.InqIChatRongConnectView;
import com.alrevik.chho.ui.main.bean.RongConnect;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class ChatRongConnectPresenterImpl extends InqAChatRongConnectPresenter {
    private ClientBaseActivity mActivity;
    private ClientApiService mClientApiService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Throws ClassCastException if the view's activity is not a ClientBaseActivity.
        mActivity = (ClientBaseActivity) mView.getActivity();
        mClientApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }

    @Override
    public void loadRongConnect() {
        // With no service or no stored user, the request is skipped silently and the view gets no
        // callback.
        if (mClientApiService != null && CommonSharePreference.getUserInfo() != null) {
            Map<String, String> params = new HashMap<>();
            params.put("userid", CommonSharePreference.getUserInfo().getUserid());
            mClientApiService.getRongConnect(params)
                    .compose(mActivity.<BasicResponse<RongConnect>>setThread())
                    .compose(mActivity.<BasicResponse<RongConnect>>bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse<RongConnect>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                        }

                        // Empty, so the direct onComplete calls in onBadServer and onSuccess have
                        // no effect; no loading state is tracked here.
                        @Override
                        public void onComplete() {

                        }

                        // Adds no toast of its own on a bad server response, unlike
                        // getUserRCToken.
                        @Override
                        public void onBadServer(BasicResponse<RongConnect> basicResponse) {
                            super.onBadServer(basicResponse);
                            onComplete();
                        }

                        @Override
                        public void onSuccess(BasicResponse<RongConnect> basicResponse) {
                            onComplete();
                            if (mView != null) {
                                // Passes the connection data on as received, so it may be null.
                                mView.setRongConnect(basicResponse.getData());
                            }

                        }
                    });

        }
    }

    @Override
    public void getUserRCToken() {
        // The same guards apply: no service or no stored user means no request and no callback.
        if (mClientApiService != null && CommonSharePreference.getUserInfo() != null) {
            Map<String, String> params = new HashMap<>();
            params.put("userid", CommonSharePreference.getUserInfo().getUserid());
            mClientApiService.getUserRCToken(params)
                    .compose(mActivity.<BasicResponse<RongToken>>setThread())
                    .compose(mActivity.<BasicResponse<RongToken>>bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse<RongToken>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onBadServer(BasicResponse<RongToken> basicResponse) {
                            super.onBadServer(basicResponse);
                            onComplete();
                            // The server message is shown as a toast even when the view is gone,
                            // since no mView check guards it.
                            ToastUtils.show(basicResponse.getMsg());
                        }

                        @Override
                        public void onSuccess(BasicResponse<RongToken> basicResponse) {
                            onComplete();
                            // The token is stored only when data is present and the view is still
                            // set, so a token that arrives after the view is gone is not saved.
                            if (mView != null && basicResponse.getData() != null) {
                                // Saving before notifying the view means anything the view
                                // triggers in setRongToken can already read the stored token.
                                CommonSharePreference.setRongToken(basicResponse.getData().getToken());
                                mView.setRongToken(basicResponse.getData());
                            }

                        }
                    });
        }
    }
}
