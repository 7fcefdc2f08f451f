/*
 * Implements the IHomeFragmentView presenter. It fires eight independent content requests through
 * ClientApiService, one per home section, and resolves a configured pop-up URL. onCreate must run
 * before loadData, because every loader uses the hosting ClientBaseActivity for its transformers
 * and returns early while the service is null. Each loader builds its own parameter map,
 * subscribes, and on success hands the response data to a single view setter, skipping it if the
 * view is gone. No loader shows a loading indicator, because onComplete is empty in every one of
 * them.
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
import com.alrevik.chho.ui.inq.doctor.list.bean.InqDoctorBean;
import com.alrevik.chho.ui.main.entity.Dept;
import com.alrevik.chho.ui.main.fragment.view.IHomeFragmentView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragmentPresenterImpl extends AHomeFragmentPresenter {

    /**
     * Hosting activity, cast in onCreate; each loader takes its setThread and bindToLifecycle
     * transformers from it.
     */
    private ClientBaseActivity mActivity;
    /**
     * Null until onCreate; while null, every loader returns without sending anything.
     */
    private ClientApiService mClientApiService;

    @Override
    public void onCreate(Bundle pSavedState) {
        // Throws ClassCastException if the view's activity is not a ClientBaseActivity.
        mActivity = (ClientBaseActivity) mView.getActivity();
        mClientApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }

    @Override
    public void loadData() {
        // Each loader subscribes on its own and feeds a separate view setter, so none waits for or
        // depends on another; this order is only the order in which the subscriptions are made.
        loadBanner();
        loadRecommendDept();
        loadProfessionDoctor();
        loadBigRecommend();
        loadDrugs();
        loadHotArticles();
        loadCoupeBanner();
        loadCoupeArticles();
    }

    @Override
    public void loadPopHomeUrl() {
        // Unlike the tag-driven variant, the key here is fixed, and any non-empty value goes
        // straight to AppUrlParser.
        DefineStringHelper.getInstance().loadDefineString(mActivity, "app_home_popforum_url", new DefineStringHelper.OnDefineStringCallback() {
            @Override
            public void onSuccess(boolean isServer, String pValue) {
                if (!TextUtils.isEmpty(pValue)) {
                    AppUrlParser.doAction(mActivity, pValue);

                }
            }

            @Override
            public void onError(String pErrorMsg) {

            }
        });
    }

    /**
     * Article query for the pop banner section; unlike loadDrugs, loadBigRecommend and loadBanner,
     * it sends no hospId.
     */
    private void loadCoupeBanner() {
        if (null == mClientApiService) return;
        Map<String, String> params = new HashMap<>();
        params.put("queryBy", "tagCodeWithOrder");
        params.put("queryId", "homepage_recommend_popforum");
        params.put("optionFields", "image,avatar");
        // Every loader in this class sends rbloc as 1.
        params.put("rbloc", "1");

        mClientApiService.queryArticles(params)
                .compose(mActivity.<BasicResponse<List<Article>>>setThread())
                .compose(mActivity.<BasicResponse<List<Article>>>bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<List<Article>>>() {

                    @Override
                    public void onSubscribe(Disposable pDisposable) {
                        super.onSubscribe(pDisposable);
                    }

                    @Override
                    public void onBadServer(BasicResponse<List<Article>> pBasicResponse) {
                        super.onBadServer(pBasicResponse);
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSuccess(BasicResponse<List<Article>> pBasicResponse) {
                        onComplete();
                        // The view may have been detached by the time the response arrives, so the
                        // setter is guarded.
                        if (null != mView) {
                            mView.setPopBanner(pBasicResponse.getData());
                        }
                    }
                });
    }

    /**
     * Same query shape as loadCoupeBanner apart from queryId; the result goes to setPopArticles.
     */
    private void loadCoupeArticles() {
        if (null == mClientApiService) return;
        Map<String, String> params = new HashMap<>();
        params.put("queryBy", "tagCodeWithOrder");
        params.put("queryId", "home_page_recommend_doctors_say");
        params.put("optionFields", "image,avatar");
        params.put("rbloc", "1");

        mClientApiService.queryArticles(params)
                .compose(mActivity.<BasicResponse<List<Article>>>setThread())
                .compose(mActivity.<BasicResponse<List<Article>>>bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<List<Article>>>() {

                    @Override
                    public void onSubscribe(Disposable pDisposable) {
                        super.onSubscribe(pDisposable);
                    }

                    @Override
                    public void onBadServer(BasicResponse<List<Article>> pBasicResponse) {
                        super.onBadServer(pBasicResponse);
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSuccess(BasicResponse<List<Article>> pBasicResponse) {
                        onComplete();
                        if (null != mView) {
                            mView.setPopArticles(pBasicResponse.getData());
                        }
                    }
                });
    }

    /**
     * Requests only the image field, while the other article queries also ask for avatar.
     */
    private void loadHotArticles() {
        if (null == mClientApiService) return;
        Map<String, String> params = new HashMap<>();
        params.put("queryBy", "tagCodeWithOrder");
        params.put("queryId", "homepage_hot_special");
        params.put("optionFields", "image");
        params.put("rbloc", "1");

        mClientApiService.queryArticles(params)
                .compose(mActivity.<BasicResponse<List<Article>>>setThread())
                .compose(mActivity.<BasicResponse<List<Article>>>bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<List<Article>>>() {

                    @Override
                    public void onSubscribe(Disposable pDisposable) {
                        super.onSubscribe(pDisposable);
                    }

                    @Override
                    public void onBadServer(BasicResponse<List<Article>> pBasicResponse) {
                        super.onBadServer(pBasicResponse);
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSuccess(BasicResponse<List<Article>> pBasicResponse) {
                        onComplete();
                        if (null != mView) {
                            // The hot special list is passed to the view unchanged, including null
                            // if the response carries no data.
                            mView.setHotSpecials(pBasicResponse.getData());
                        }
                    }
                });
    }

    /**
     * Sends hospId explicitly as the string form of 0, as loadBigRecommend and loadBanner also do.
     */
    private void loadDrugs() {
        if (null == mClientApiService) return;
        Map<String, String> params = new HashMap<>();
        params.put("hospId", String.valueOf(0));
        params.put("queryBy", "tagCodeWithOrder");
        params.put("queryId", "homepage_drug_collection");
        params.put("optionFields", "image,avatar");
        params.put("rbloc", "1");

        mClientApiService.queryArticles(params)
                .compose(mActivity.<BasicResponse<List<Article>>>setThread())
                .compose(mActivity.<BasicResponse<List<Article>>>bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<List<Article>>>() {

                    @Override
                    public void onSubscribe(Disposable pDisposable) {
                        super.onSubscribe(pDisposable);
                    }

                    @Override
                    public void onBadServer(BasicResponse<List<Article>> pBasicResponse) {
                        super.onBadServer(pBasicResponse);
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSuccess(BasicResponse<List<Article>> pBasicResponse) {
                        onComplete();
                        if (null != mView) {
                            // The drug list goes to setDrugs unchanged.
                            mView.setDrugs(pBasicResponse.getData());
                        }
                    }
                });
    }

    /**
     * Queries by groupcode rather than tagCodeWithOrder, as loadBanner also does; the list goes to
     * setThreeAdv unchanged.
     */
    private void loadBigRecommend() {
        if (null == mClientApiService) return;
        Map<String, String> params = new HashMap<>();
        params.put("hospId", String.valueOf(0));
        params.put("queryBy", "groupcode");
        params.put("queryId", "homepage_triple_banner");
        params.put("optionFields", "image,avatar");
        params.put("rbloc", "1");

        mClientApiService.queryArticles(params)
                .compose(mActivity.<BasicResponse<List<Article>>>setThread())
                .compose(mActivity.<BasicResponse<List<Article>>>bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<List<Article>>>() {

                    @Override
                    public void onSubscribe(Disposable pDisposable) {
                        super.onSubscribe(pDisposable);
                    }

                    @Override
                    public void onBadServer(BasicResponse<List<Article>> pBasicResponse) {
                        super.onBadServer(pBasicResponse);
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSuccess(BasicResponse<List<Article>> pBasicResponse) {
                        onComplete();
                        if (null != mView) {
                            mView.setThreeAdv(pBasicResponse.getData());
                        }
                    }
                });
    }

    /**
     * Uses the doctor endpoint with a code parameter instead of the article query fields. It
     * reshapes the flat doctor list into groups before passing it to the view.
     */
    private void loadProfessionDoctor() {
        if (null == mClientApiService) return;
        Map<String, String> params = new HashMap<>();
        params.put("code", "home_page_recommend_doctors");
        params.put("rbloc", "1");

        mClientApiService.queryDoctorsByTagIdOrCode(params)
                .compose(mActivity.<BasicResponse<List<InqDoctorBean>>>setThread())
                .compose(mActivity.<BasicResponse<List<InqDoctorBean>>>bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<List<InqDoctorBean>>>() {

                    @Override
                    public void onSubscribe(Disposable pDisposable) {
                        super.onSubscribe(pDisposable);
                    }

                    @Override
                    public void onBadServer(BasicResponse<List<InqDoctorBean>> pBasicResponse) {
                        super.onBadServer(pBasicResponse);
                        onComplete();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSuccess(BasicResponse<List<InqDoctorBean>> pBasicResponse) {
                        onComplete();
                        // The outer list is what the view receives; it stays empty when the
                        // response data is null or empty.
                        List<List<InqDoctorBean>> list = new ArrayList<>();
                        List<InqDoctorBean> tmp = null;
                        List<InqDoctorBean> data = pBasicResponse.getData();
                        if (null != data) {
                            // split the doctors into groups of three
                            for (int i = 0; i < data.size(); i++) {
                                // A new group starts at every index divisible by three, so tmp is
                                // already set at i = 0 before the first add. For example, with 7
                                // doctors groups start at 0, 3 and 6, giving sizes 3, 3 and 1.
                                if (i % 3 == 0) {
                                    tmp = new ArrayList<>();
                                    list.add(tmp);
                                }
                                tmp.add(data.get(i));
                            }
                        }

                        // The groups are built even if the view is gone; only the hand-off is
                        // guarded.
                        if (null != mView)
                            mView.setProfessionDoctor(list);
                    }
                });
    }

    /**
     * Department endpoint, also keyed by code, with the list passed to setRecommendDept unchanged.
     */
    private void loadRecommendDept() {
        if (null == mClientApiService) return;
        Map<String, String> params = new HashMap<>();
        params.put("code", "homepage_recommend__depts");
        params.put("rbloc", "1");

        mClientApiService.queryDeptsByTagIdOrCode(params)
                .compose(mActivity.<BasicResponse<List<Dept>>>setThread())
                .compose(mActivity.<BasicResponse<List<Dept>>>bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<List<Dept>>>() {

                    @Override
                    public void onSubscribe(Disposable pDisposable) {
                        super.onSubscribe(pDisposable);
                    }

                    @Override
                    public void onBadServer(BasicResponse<List<Dept>> pBasicResponse) {
                        super.onBadServer(pBasicResponse);
                        onComplete();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSuccess(BasicResponse<List<Dept>> pBasicResponse) {
                        onComplete();

                        if (null != mView) {
                            mView.setRecommendDept(pBasicResponse.getData());
                        }
                    }
                });
    }

    /**
     * The only loader that asks for content besides image and avatar. It queries the home_banner
     * group with hospId 0 and passes the articles to setBannerView.
     */
    private void loadBanner() {
        if (null == mClientApiService) return;
        Map<String, String> params = new HashMap<>();
        params.put("hospId", String.valueOf(0));
        params.put("queryBy", "groupcode");
        params.put("queryId", "home_banner");
        params.put("optionFields", "image,avatar,content");
        params.put("rbloc", "1");

        mClientApiService.queryArticles(params)
                .compose(mActivity.<BasicResponse<List<Article>>>setThread())
                .compose(mActivity.<BasicResponse<List<Article>>>bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<List<Article>>>() {

                    @Override
                    public void onSubscribe(Disposable pDisposable) {
                        super.onSubscribe(pDisposable);
                    }

                    @Override
                    public void onBadServer(BasicResponse<List<Article>> pBasicResponse) {
                        super.onBadServer(pBasicResponse);
                        onComplete();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSuccess(BasicResponse<List<Article>> pBasicResponse) {
                        onComplete();

                        if (null != mView) {
                            // Banner articles reach the view only while it is still attached.
                            mView.setBannerView(pBasicResponse.getData());
                        }
                    }
                });
    }
}
