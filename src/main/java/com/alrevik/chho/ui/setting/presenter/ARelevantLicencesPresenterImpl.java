/*
 * Loads an article by code and hospital through ClientApiService.getInfoByCode and passes it to
 * IRelevantLicencesView. onCreate must run first to cache the hosting activity and the Retrofit
 * service; until then getPromptUrl returns without sending a request. Loading is shown on
 * subscribe and cleared on completion or on a bad server response, which also shows the server's
 * message as a toast.
 */
package com.alrevik.chho.ui.setting.presenter;

import android.os.Bundle;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.retrofit.util.ToastUtils;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.bean.Article;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.setting.view.IRelevantLicencesView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class ARelevantLicencesPresenterImpl extends ARelevantLicencesPresenter {
    private ClientApiService mCommonApiService;
    private ClientBaseActivity mActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The view's activity must be a ClientBaseActivity, because its transformers are composed
        // into the request.
        mActivity = (ClientBaseActivity)mView.getActivity();
        mCommonApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }

    /**
     * 相关证照
     * @param artialCode articalCode
     * @param hospId 医院id
     */
    @Override
    public void getPromptUrl(String artialCode, String hospId) {
        if (mCommonApiService == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The abstract declaration names the parameters tagName and event, but they are sent as
        // articalCode and hospId in that order.
        map.put("articalCode", artialCode);
        map.put("hospId", hospId);
        mCommonApiService.getInfoByCode(map)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<Article>>(){
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (null != mView){
                            mView.onStartLoading();
                        }
                    }

                    @Override
                    public void onSuccess(BasicResponse<Article> data) {
                        // Unlike onBadServer, this callback does not stop loading; that is left to
                        // onComplete.
                        if (null != mView){
                            mView.getInfoByCodeSucc(data.getData());
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (null != mView){
                            mView.onStopLoading();
                        }
                    }

                    @Override
                    public void onBadServer(BasicResponse<Article> basicBean) {
                        super.onBadServer(basicBean);
                        // The server's message is shown as a toast and loading is stopped
                        // directly, without going through onComplete.
                        ToastUtils.show(basicBean.getMsg());
                        if (null != mView){
                            mView.onStopLoading();
                        }
                    }
                });
    }
}
