/*
 * Loads the registration protocol article from the client API and hands it to the attached
 * IProtocolView. onCreate must run first: it caches the hosting activity and the Retrofit service.
 * getRegProtocol does nothing while the service is still null. The request goes through the
 * activity's setThread and bindToLifecycle transformers, and its observer drives the view's
 * loading indicator and then shows the article or a toast.
 */
package com.alrevik.chho.ui.protocol.present;

import android.os.Bundle;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.bean.Article;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.protocol.view.IProtocolView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class AProtocolPresenterImpl extends AProtocolPresenter {

    //MPV View
    private ClientBaseActivity mActivity;
    //网络数据处理
    private ClientApiService mClientApiService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The cast requires the view's activity to be a ClientBaseActivity, because the request
        // pipeline below composes that class's setThread and bindToLifecycle transformers.
        mActivity = (ClientBaseActivity) mView.getActivity();
        //初始化网络请求部分
        mClientApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }

    /**
     * 获取注册协议
     */
    @Override
    public void getRegProtocol(String articalCode,int hospId) {

        if (mClientApiService == null) {
            return;
        }
        // All values are sent as strings: hospId 12 becomes "12", userid falls back to an empty
        // string when no user info is stored, and optionFields is fixed to "content".
        Map<String, String> _params = new HashMap<>();
        _params.put("articalCode", articalCode);
        _params.put("hospId", String.valueOf(hospId));
        _params.put("userid", CommonSharePreference.getUserInfo() == null ?"":CommonSharePreference.getUserInfo().getUserid());
         _params.put("optionFields", "content");
        mClientApiService.getInfoByCode(_params)
                .compose(mActivity.<BasicResponse<Article>>setThread())
                .compose(mActivity.<BasicResponse<Article>>bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<Article>>() {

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
                    public void onBadServer(BasicResponse<Article> response) {
                        super.onBadServer(response);
                        // onComplete is called directly here and in onSuccess, so the loading
                        // indicator is hidden on both the failure and the success path.
                        onComplete();
                        // The server's own message is shown as the failure text; the view gets no
                        // failure callback.
                        ToastUtils.show(response.getMsg());
                    }

                    @Override
                    public void onSuccess(BasicResponse<Article> response) {
                        onComplete();
                        if (mView != null) {
                            mView.showRegProtocol(response.getData());
                        }
                    }
                });
    }

}
