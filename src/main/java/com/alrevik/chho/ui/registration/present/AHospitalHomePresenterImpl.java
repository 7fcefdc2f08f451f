/*
 * Drives a hospital home screen through five independent requests, each fetching one part of the
 * page for a hospital id: basic info, inner notices, the banner, article categories and
 * recommended departments. All follow the same shape. Each returns early if onCreate has not set
 * up the API service, then builds a string parameter map and composes the activity's setThread and
 * bindToLifecycle transformers. It then subscribes an observer that calls onStartLoading on
 * subscribe and onStopLoading on a bad server response or success, before handing the result to
 * the matching view setter. Every request toggles the same view loading callbacks, so overlapping
 * calls each start and stop loading on their own.
 */
package com.alrevik.chho.ui.registration.present;

import android.os.Bundle;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.bean.Article;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.registration.bean.ArticleType;
import com.alrevik.chho.ui.registration.bean.Articles;
import com.alrevik.chho.ui.registration.bean.HospDepts;
import com.alrevik.chho.ui.registration.bean.RegHospitalInfo;
import com.alrevik.chho.ui.registration.view.IHospitalHomeView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 医院首页 Presenter 实现类
 */

public class AHospitalHomePresenterImpl extends AHospitalHomePresenter {
    /**
     * Hosting activity supplying the thread and lifecycle transformers for every request; set only
     * in onCreate.
     */
    private ClientBaseActivity mActivity;
    /**
     * Shared by all five queries; while it is null each query returns without doing anything.
     */
    private ClientApiService mCommonApiService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The cast throws ClassCastException if the view's activity is not a ClientBaseActivity,
        // and mView must already be attached here.
        mActivity = (ClientBaseActivity) mView.getActivity();
        mCommonApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }

    @Override
    public void getHospitalInfo(int hospitalId) {
        // Guards against calls made before onCreate; no request is sent and the view gets no
        // callbacks.
        if (mCommonApiService == null) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        // Only this request uses the key hospitalId; the other four send the same id as hospId.
        params.put("hospitalId", hospitalId + "");
        mCommonApiService
                .getHospitalInfo(params)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<RegHospitalInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (mView != null) {
                            mView.onStartLoading();
                        }
                    }

                    // Calls onComplete explicitly so the loading state started in onSubscribe is
                    // also cleared on a bad server response.
                    @Override
                    public void onBadServer(BasicResponse<RegHospitalInfo> response) {
                        super.onBadServer(response);
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.onStopLoading();
                        }
                    }

                    // Unlike most setters here, setHospitalInfoView receives the whole
                    // BasicResponse rather than only its data.
                    @Override
                    public void onSuccess(BasicResponse<RegHospitalInfo> response) {
                        onComplete();
                        if (mView != null) {
                            mView.setHospitalInfoView(response);
                        }
                    }
                });
    }

    @Override
    public void queryNotification(int hospitalId) {
        if (mCommonApiService == null) {
            return;
        }

        // Uses the same endpoint as the group-id article query, but filters by a fixed group code,
        // with rbloc fixed at "1".
        Map<String, String> params = new HashMap<>();
        params.put("hospId", hospitalId + "");
        params.put("queryBy", "groupcode");
        params.put("queryId", "inner_notice");  //按 groupCode 查询对应组别的文章列表
        params.put("rbloc", "1");
        mCommonApiService
                .getHospitalNotification(params)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<List<Articles>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (mView != null) {
                            mView.onStartLoading();
                        }
                    }

                    // Same bad-response handling as the other requests: clear loading via
                    // onComplete.
                    @Override
                    public void onBadServer(BasicResponse<List<Articles>> response) {
                        super.onBadServer(response);
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.onStopLoading();
                        }
                    }

                    @Override
                    public void onSuccess(BasicResponse<List<Articles>> response) {
                        // Loading is stopped before the notice list reaches the view.
                        onComplete();
                        if (mView != null) {
                            mView.setHospitalNotification(response.getData());
                        }
                    }
                });
    }

    @Override
    public void queryHospitalBanner(int hospitalId) {
        if (mCommonApiService == null) {
            return;
        }

        // Banner items come from queryArticles rather than getHospitalNotification, are typed as
        // Article rather than Articles, and this map sends neither rbloc nor userid.
        Map<String, String> params = new HashMap<>();
        params.put("hospId", hospitalId + "");
        params.put("queryBy", "groupcode");
        params.put("queryId", "hospital_info_banner");
        params.put("optionFields", "image");        //附加字段：image（图片）
        mCommonApiService
                .queryArticles(params)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<List<Article>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (mView != null) {
                            mView.onStartLoading();
                        }
                    }

                    @Override
                    public void onBadServer(BasicResponse<List<Article>> response) {
                        super.onBadServer(response);
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.onStopLoading();
                        }
                    }

                    @Override
                    public void onSuccess(BasicResponse<List<Article>> response) {
                        // The data list is passed through without a null or empty check, so
                        // whatever getData returns reaches setHospitalBanner as is.
                        onComplete();
                        if (mView != null) {
                            mView.setHospitalBanner(response.getData());
                        }
                    }
                });
    }

    @Override
    public void queryHospitalArticleType(int hospitalId) {
        if (mCommonApiService == null) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        // With no stored user info the user id is sent as an empty string.
        params.put("userid", CommonSharePreference.getUserInfo() == null ? "" : CommonSharePreference.getUserInfo().getUserid());  //用户标识
        params.put("hospId", hospitalId + "");
        // Categories are requested with the fixed flag hospital_news; the user id is the only
        // per-user value in the map.
        params.put("flag", "hospital_news");
        params.put("rbloc", "1");
        mCommonApiService
                .getHospitalArticleTypes(params)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<List<ArticleType>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (mView != null) {
                            mView.onStartLoading();
                        }
                    }

                    @Override
                    public void onBadServer(BasicResponse<List<ArticleType>> response) {
                        super.onBadServer(response);
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.onStopLoading();
                        }
                    }

                    @Override
                    public void onSuccess(BasicResponse<List<ArticleType>> response) {
                        // Loading is stopped first, then the category list is handed to the view.
                        onComplete();
                        if (mView != null) {
                            mView.setHospitalArticleType(response.getData());
                        }
                    }
                });
    }

    @Override
    public void queryHospDeptsByTagCode(int hospitalId) {
        if (mCommonApiService == null) {
            return;
        }

        // Only the hospital id and a fixed tag are sent; there is no rbloc or userid.
        Map<String, String> params = new HashMap<>();
        params.put("hospId", hospitalId + "");
        params.put("tagCode", "recommend_hosp_dept");  //推荐科室标签
        mCommonApiService
                .queryHospDeptsByTagCode(params)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<List<HospDepts>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (mView != null) {
                            mView.onStartLoading();
                        }
                    }

                    // Clears loading through onComplete when the server reports a bad response.
                    @Override
                    public void onBadServer(BasicResponse<List<HospDepts>> response) {
                        super.onBadServer(response);
                        onComplete();
                    }


                    @Override
                    public void onSuccess(BasicResponse<List<HospDepts>> response) {
                        // Calls the onComplete declared further down; declaration order inside the
                        // anonymous class does not affect which method runs.
                        onComplete();
                        if (mView != null) {
                            mView.setHospitalDepts(response.getData());
                        }
                    }

                    // Clears the loading state; also reached from onBadServer and onSuccess.
                    @Override
                    public void onComplete() {
                        if (mView != null) {

                            mView.onStopLoading();
                        }
                    }
                });
    }
}
