/*
 * Implements the IHomeNewsActivityView presenter: it queries article types for a hospital and
 * flag, then reports the list or the server's message to the view. Loading is shown with the
 * activity's showBaseLoading and hidden with stopBaseLoading in onComplete, which onError,
 * onBadServer and onSuccess each call.
 */
package com.alrevik.chho.ui.main.fragment.presenter;

import android.os.Bundle;
import android.util.Log;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.main.fragment.view.IHomeNewsActivityView;
import com.alrevik.chho.ui.registration.bean.ArticleType;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeNewsActivityPresenterImpl extends AHomeNewsActivityPresenter {

    private ClientBaseActivity mActivity;
    private ClientApiService mClientApiService;

    @Override
    public void onCreate(Bundle pSavedState) {
        // onCreate must run before queryArticleTitle, which uses both fields; the cast throws
        // ClassCastException if the activity is not a ClientBaseActivity.
        mActivity = (ClientBaseActivity) mView.getActivity();
        mClientApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }

    @Override
    public void queryArticleTitle(String hosid, String flag) {

        // Loading is shown on the activity itself rather than through view callbacks.
        mActivity.showBaseLoading();

        if (null == mClientApiService) return;

        Map<String, String> params = new HashMap<>();
        // Same request keys as the home fragment's article type query: hospId and flag.
        params.put("hospId", hosid);
        params.put("flag", flag);

        mClientApiService.getHospitalArticleTypes(params)
                .compose(mActivity.<BasicResponse<List<ArticleType>>>setThread())
                .compose(mActivity.<BasicResponse<List<ArticleType>>>bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<List<ArticleType>>>() {

                    @Override
                    public void onSubscribe(Disposable pDisposable) {
                        super.onSubscribe(pDisposable);
                        if (null != mView) {
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An error also ends loading through onComplete.
                        onComplete();

                    }

                    @Override
                    public void onBadServer(BasicResponse<List<ArticleType>> pBasicResponse) {
                        super.onBadServer(pBasicResponse);
                        onComplete();
                        Log.i("jfb", "onBadServer: " + pBasicResponse.getMsg());
                        // The server's message reaches the view after loading has been stopped.
                        mView.getArticleTitleFail(pBasicResponse.getMsg());
                    }

                    @Override
                    public void onComplete() {
                        // stopBaseLoading runs only while mView is still set.
                        if (null != mView) {
                            mActivity.stopBaseLoading();
                        }
                    }

                    @Override
                    public void onSuccess(BasicResponse<List<ArticleType>> pBasicResponse) {
                        onComplete();
                        // The type list goes to getArticleTitleSuccess after loading has been
                        // stopped.
                        mView.getArticleTitleSuccess(pBasicResponse.getData());
                    }
                });
    }
}
