/*
 * Loads one group of a hospital's articles and hands the list to an IHospitalArticleView. onCreate
 * must run first: it takes the hosting ClientBaseActivity from the view and obtains the API
 * service. getHospitalArticle builds a string parameter map, calls getHospitalNotification,
 * composes the activity's setThread and bindToLifecycle transformers, and subscribes an observer.
 * That observer shows loading on subscribe and stops it on a bad server response or on success,
 * then passes the data to the view.
 */
package com.alrevik.chho.ui.registration.present;

import android.os.Bundle;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.registration.bean.Articles;
import com.alrevik.chho.ui.registration.view.IHospitalArticleView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取医院首页文章 Presenter 实现类
 */

public class AHospitalHomeArticlePresenterImpl extends AHospitalHomeArticlePresenter {
    /**
     * Hosting activity whose transformers are applied to the request; set only in onCreate.
     */
    private ClientBaseActivity mActivity;
    /**
     * While this is still null, getHospitalArticle returns without sending a request or calling
     * the view.
     */
    private ClientApiService mCommonApiService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The cast throws ClassCastException if the view's activity is not a ClientBaseActivity,
        // and mView must already be attached or this dereference fails.
        mActivity = (ClientBaseActivity) mView.getActivity();
        mCommonApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }

    @Override
    public void getHospitalArticle(int hospitalId, int groupId, int records) {
        // Guards against calls made before onCreate.
        if (mCommonApiService == null) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        // With no stored user info the user id is sent as an empty string; getUserInfo is read
        // twice, once for the check and once for the value.
        params.put("userid", CommonSharePreference.getUserInfo() == null ? "" : CommonSharePreference.getUserInfo().getUserid());  //用户标识
        // Ids are turned into strings by concatenation, so hospitalId 12 is sent as "12".
        params.put("hospId", hospitalId + "");                  //医院编号
        params.put("queryBy", "groupid");                       //文章列表分组查询类型
        params.put("queryId", groupId + "");                    //分组id
        params.put("optionFields", "image");                    //附加字段：image（图片）
        // With records 0 the key is left out of the map entirely rather than sent as "0"; records
        // 5 sends "5".
        if (records != 0) {
            params.put("records", records + "");                //返回条数，0 表示不限制
        }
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

                    // Calls onComplete explicitly so the loading state started in onSubscribe is
                    // also cleared when the server reports a bad response.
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

                    // Loading is stopped before the data reaches the view, and the view is
                    // null-checked in case it has been detached before the response arrives.
                    @Override
                    public void onSuccess(BasicResponse<List<Articles>> response) {
                        onComplete();
                        if (mView != null) {
                            mView.setHospitalArticlesView(response.getData());
                        }
                    }
                });
    }
}
