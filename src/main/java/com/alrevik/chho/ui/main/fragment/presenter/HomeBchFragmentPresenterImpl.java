/*
 * Implements the IHomeFragmentBchView presenter. It sends article and article-type queries through
 * ClientApiService and hands the results to the view, and it resolves configured strings by tag.
 * onCreate must run first, because it captures the hosting ClientBaseActivity, whose setThread and
 * bindToLifecycle transformers both queries use, and the Retrofit service. Each query shows the
 * view's loading state on subscribe and hides it in onComplete, which onSuccess and onBadServer
 * also call directly.
 */
package com.alrevik.chho.ui.main.fragment.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.action.AppUrlParser;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.bean.Article;
import com.alrevik.chho.common.constant.DefineStringHelper;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.main.fragment.view.IHomeFragmentBchView;
import com.alrevik.chho.ui.registration.bean.ArticleType;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeBchFragmentPresenterImpl extends AHomeFragmentBchPresenter {

    /**
     * Hosting activity, cast in onCreate; it supplies the request transformers and the context for
     * string lookups and URL actions.
     */
    private ClientBaseActivity mActivity;
    /**
     * Stays null until onCreate; both query methods return without doing anything while it is
     * null.
     */
    private ClientApiService mClientApiService;

    @Override
    public void onCreate(Bundle pSavedState) {
        // Throws ClassCastException if the view's activity is not a ClientBaseActivity.
        mActivity = (ClientBaseActivity) mView.getActivity();
        mClientApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }

    @Override
    public void queryArticles(String queryBy, String queryId, String optionFields, String hospId) {
        if (null == mClientApiService) return;

        // The caller's arguments go into the request map under fixed keys; note the key is hospId
        // even though the abstract method calls the parameter hosid.
        Map<String, String> params = new HashMap<>();
        params.put("queryBy", queryBy);
        params.put("queryId", queryId);
        params.put("optionFields", optionFields);
        params.put("hospId", hospId);

        mClientApiService.queryArticles(params)
                .compose(mActivity.<BasicResponse<List<Article>>>setThread())
                .compose(mActivity.<BasicResponse<List<Article>>>bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<List<Article>>>() {

                    @Override
                    public void onSubscribe(Disposable pDisposable) {
                        super.onSubscribe(pDisposable);
                        // mView may already be null when the subscription starts, hence the check
                        // before showing loading.
                        if (null != mView) mView.onStartLoading();
                    }

                    @Override
                    public void onBadServer(BasicResponse<List<Article>> pBasicResponse) {
                        super.onBadServer(pBasicResponse);
                        // A server-side failure ends the loading state here by calling onComplete
                        // explicitly.
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        if (null != mView) mView.onStopLoading();
                    }

                    @Override
                    public void onSuccess(BasicResponse<List<Article>> pBasicResponse) {
                        onComplete();
                        // queryId is passed back with the list so the view can tell which query
                        // the articles belong to.
                        mView.getArticleSuccess(pBasicResponse.getData(), queryId);
                    }
                });
    }

    @Override
    public void queryArticleTitle(String hosid, String flag) {
        if (null == mClientApiService) return;

        Map<String, String> params = new HashMap<>();
        // Same hospId key as queryArticles, plus the caller's flag.
        params.put("hospId", hosid);
        params.put("flag", flag);

        mClientApiService.getHospitalArticleTypes(params)
                .compose(mActivity.<BasicResponse<List<ArticleType>>>setThread())
                .compose(mActivity.<BasicResponse<List<ArticleType>>>bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<List<ArticleType>>>() {

                    @Override
                    public void onSubscribe(Disposable pDisposable) {
                        super.onSubscribe(pDisposable);
                        if (null != mView) mView.onStartLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onBadServer(BasicResponse<List<ArticleType>> pBasicResponse) {
                        super.onBadServer(pBasicResponse);
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        if (null != mView) mView.onStopLoading();
                    }

                    @Override
                    public void onSuccess(BasicResponse<List<ArticleType>> pBasicResponse) {
                        onComplete();
                        // Only the type list is passed on; unlike queryArticles, no query key goes
                        // with it.
                        mView.getArticleTitleSucc(pBasicResponse.getData());
                    }
                });
    }

    @Override
    public void loadPopHomeUrl(final String tagId) {
        // tagId serves both as the lookup key and, in the callback, to choose what to do with the
        // resolved value.
        DefineStringHelper.getInstance().loadDefineString(mActivity, tagId, new DefineStringHelper.OnDefineStringCallback() {
            @Override
            public void onSuccess(boolean isServer, String pValue) {
                // Null or empty values are ignored, so a missing configuration leaves the screen
                // unchanged.
                if (!TextUtils.isEmpty(pValue)) {
                    // A null tagId would throw NullPointerException at this String switch. The
                    // banner tag sets the health manager banner, the two URL tags pass the value
                    // to AppUrlParser for the activity, and any other tag is dropped.
                    switch (tagId) {
                        case "app_home_hm_entrance_banner":
                            mView.setHealthManagerBanner(pValue);
                            break;
                        case "app_home_hm_web_url":
                        case "app_home_popforum_url":
                            AppUrlParser.doAction(mActivity, pValue);
                            break;
                        default:

                            break;
                    }

                }
            }

            @Override
            public void onError(String pErrorMsg) {

            }
        });
    }
}
