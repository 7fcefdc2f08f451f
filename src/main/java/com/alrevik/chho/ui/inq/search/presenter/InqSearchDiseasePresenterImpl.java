/*
 * Looks up diseases by keyword through queryDiseaseByKeyword and hands the DiseasesBean list to
 * the view. onCreate caches the view's activity and the API service; the load method builds string
 * parameters, binds the call to that activity's lifecycle, and stops the view's refresh on both
 * success and a bad-server response.
 */
package com.alrevik.chho.ui.inq.search.presenter;

import android.os.Bundle;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.retrofit.util.ToastUtils;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.inq.search.view.InqSearchDiseaseView;
import com.alrevik.chho.ui.inq.seek.bean.DiseasesBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InqSearchDiseasePresenterImpl extends InqSearchDiseasePresenter {

    private ClientApiService mCommonApiService;
    private ClientBaseActivity mActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mActivity = (ClientBaseActivity) mView.getActivity();
        mCommonApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }

    @Override
    public void loadInquirySearchData(String keyword, int page, int pageSize) {
        // A call made before onCreate finds the service null and sends no request.
        if (mCommonApiService != null) {
            Map<String, String> params = new HashMap<>();
            params.put("keyword", keyword);
            params.put("page", "" + page);
            params.put("pagesize", "" + pageSize);
            // Unlike the doctor searches, this request sends no hospId and no optionFields, only
            // the keyword, the paging values and its own sceneCode.
            params.put("sceneCode", "bchfindDisease");
            mCommonApiService.queryDiseaseByKeyword(params)
                    .compose(mActivity.setThread())
                    .compose(mActivity.bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse<List<DiseasesBean>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                        }

                        @Override
                        public void onSuccess(BasicResponse<List<DiseasesBean>> response) {
                            if (mView != null) {
                                mView.setOnStopRefresh();
                                // The refresh is stopped before the list is set, and a null
                                // getData() is passed to the view unchanged.
                                mView.setSearchData(response.getData());
                            }
                        }

                        @Override
                        public void onBadServer(BasicResponse<List<DiseasesBean>> basicResponse) {
                            super.onBadServer(basicResponse);
                            ToastUtils.show(basicResponse.getMsg());
                            // Reuses onComplete so a failed lookup also ends the refresh after the
                            // toast.
                            onComplete();
                        }

                        @Override
                        public void onComplete() {
                            if (mView != null) {
                                mView.setOnStopRefresh();
                            }
                        }
                    });
        }
    }


}
