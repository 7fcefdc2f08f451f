/*
 * Asks the client API to prepare share data for an entity and passes the result to the web view.
 * onCreate must run first: it caches the hosting activity and the API service. Until then the
 * service is null and preProcessShareInfo returns without doing anything. The request goes through
 * the activity's threading and lifecycle transformers. The data of a successful response is handed
 * to the view's preProcessShareInfo, and a server-side failure shows the response message as a
 * toast.
 */
package com.alrevik.chho.ui.web.presenter;

import android.os.Bundle;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.retrofit.util.ToastUtils;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.ShareInfoBean;
import com.alrevik.chho.ui.web.view.IWebVIewView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class WebViewPresenterImpl extends AWebViewPresenter {

    private ClientBaseActivity mActivity;
    private ClientApiService mCommonApiService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The cast assumes the view's activity is a ClientBaseActivity; any other activity throws
        // ClassCastException here.
        mActivity = (ClientBaseActivity) mView.getActivity();
        mCommonApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }

    @Override
    public void preProcessShareInfo(int entityType, String entityInfo) {
        if (mCommonApiService == null) {
            return;
        }
        // Both values are sent as strings: entityType 3 becomes "3", and a null entityInfo is put
        // into the map as null.
        Map<String, String> params = new HashMap<>();
        params.put("entityType", String.valueOf(entityType));
        params.put("entityInfo", entityInfo);

        mCommonApiService.preProcessShareInfo(params)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<ShareInfoBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSuccess(BasicResponse<ShareInfoBean> response) {
                        onComplete();
                        // The view may be detached by the time the response arrives, so the data
                        // is delivered only while mView is set.
                        if (mView != null) {
                            ((IWebVIewView) mView).preProcessShareInfo(response.getData());
                        }
                    }

                    @Override
                    public void onBadServer(BasicResponse<ShareInfoBean> response) {
                        super.onBadServer(response);
                        onComplete();
                        // Shows the server's message after the superclass's default bad-server
                        // handling has run.
                        ToastUtils.show(response.getMsg());
                    }
                });
    }
}
