/*
 * Runs four keyword searches against the same getSearchDoctorByKeyword endpoint and pushes the
 * returned InqDoctorBean list to the view; the variants differ only in their fixed sceneCode value
 * and a few extra parameters. onCreate must run first: it takes the hosting activity from the view
 * and fetches the API service, and each load method does nothing while the service is still null.
 * Every request passes through the activity's setThread and bindToLifecycle transformers and is
 * answered by a DefaultRxObserver whose success and bad-server paths both end the view's refresh
 * state.
 */
package com.alrevik.chho.ui.inq.search.presenter;

import android.os.Bundle;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.retrofit.util.ToastUtils;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.inq.doctor.list.bean.InqDoctorBean;
import com.alrevik.chho.ui.inq.search.view.InqIInquirySearchView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InqInquirySearchPresenterImpl extends InqAInquirySearchPresenter {

    /**
     * Set only in onCreate; each load method tests it for null, which turns a call made before
     * onCreate into a silent no-op.
     */
    private ClientApiService mCommonApiService;
    /**
     * Kept as ClientBaseActivity so its setThread and bindToLifecycle transformers can be composed
     * into each request; the cast in onCreate throws ClassCastException if the view belongs to
     * another activity type.
     */
    private ClientBaseActivity mActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Needs mView to be attached already, otherwise this line throws NullPointerException.
        mActivity = (ClientBaseActivity) mView.getActivity();
        mCommonApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }

    @Override
    public void loadInquirySearchData(String keyword, String optionFields, int page, int pageSize) {
        if (mCommonApiService != null) {
            // The API takes only string values, so numbers are joined onto an empty string: page 2
            // with pageSize 20 become "2" and "20".
            Map<String, String> params = new HashMap<>();
            params.put("keyword", keyword);
            params.put("optionFields", optionFields);
            params.put("page", "" + page);
            // The key is the lowercase "pagesize", not the parameter's spelling.
            params.put("pagesize", "" + pageSize);
            // Only this variant sends rbloc; it and hospId are fixed to "1" whatever the caller
            // passes.
            params.put("rbloc", "1");
            params.put("hospId", "1");
            params.put("sceneCode", "bchunidoctor");
            // The call is tied to the activity's lifecycle through bindToLifecycle, so its results
            // are delivered only while that binding lasts.
            mCommonApiService.getSearchDoctorByKeyword(params)
                    .compose(mActivity.setThread())
                    .compose(mActivity.bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse<List<InqDoctorBean>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                        }

                        @Override
                        public void onSuccess(BasicResponse<List<InqDoctorBean>> response) {
                            // The view may be detached when the response arrives, so it is checked
                            // before the refresh is stopped and before the list is handed over.
                            if (mView != null) {
                                mView.setOnStopRefresh();
                                // getData() is passed on as it is, so a null or empty list reaches
                                // the view unchanged.
                                mView.setSearchData(response.getData());
                            }
                        }

                        @Override
                        public void onBadServer(BasicResponse<List<InqDoctorBean>> basicResponse) {
                            super.onBadServer(basicResponse);
                            // Shows the server's message as a toast and then calls this observer's
                            // own onComplete, so the refresh indicator also stops on this path.
                            ToastUtils.show(basicResponse.getMsg());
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

    /**
     * Same request and callback flow as loadInquirySearchData, with a different sceneCode and
     * without the rbloc parameter.
     */
    @Override
    public void loadHospialSearchData(String keyword, String optionFields, int page, int pageSize) {
        if (mCommonApiService != null) {
            Map<String, String> params = new HashMap<>();
            params.put("keyword", keyword);
            params.put("optionFields", optionFields);
            params.put("page", "" + page);
            params.put("pagesize", "" + pageSize);
            params.put("hospId", "1");
            params.put("sceneCode", "bchreg");
            mCommonApiService.getSearchDoctorByKeyword(params)
                    .compose(mActivity.setThread())
                    .compose(mActivity.bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse<List<InqDoctorBean>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                        }

                        @Override
                        public void onSuccess(BasicResponse<List<InqDoctorBean>> response) {
                            if (mView != null) {
                                mView.setOnStopRefresh();
                                mView.setSearchData(response.getData());
                            }
                        }

                        @Override
                        public void onBadServer(BasicResponse<List<InqDoctorBean>> basicResponse) {
                            super.onBadServer(basicResponse);
                            ToastUtils.show(basicResponse.getMsg());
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

    /**
     * Same flow as loadHospialSearchData, with one extra areaCode parameter and its own sceneCode.
     */
    @Override
    public void loadRegistrationSearchData(String keyword,String optionFields,String areaCode, int page, int pageSize) {
        if (mCommonApiService != null) {
            Map<String, String> params = new HashMap<>();
            params.put("keyword", keyword);
            // Joining with "" turns a null areaCode into the text "null" instead of putting a null
            // value in the map.
            params.put("areaCode", areaCode+"");
            params.put("optionFields", optionFields);
            params.put("page", "" + page);
            params.put("pagesize", "" + pageSize);
            params.put("hospId", "1");
            params.put("sceneCode", "bchhospitalhome");
            mCommonApiService.getSearchDoctorByKeyword(params)
                    .compose(mActivity.setThread())
                    .compose(mActivity.bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse<List<InqDoctorBean>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                        }

                        @Override
                        public void onSuccess(BasicResponse<List<InqDoctorBean>> response) {
                            if (mView != null) {
                                mView.setOnStopRefresh();
                                mView.setSearchData(response.getData());
                            }
                        }

                        @Override
                        public void onBadServer(BasicResponse<List<InqDoctorBean>> basicResponse) {
                            super.onBadServer(basicResponse);
                            ToastUtils.show(basicResponse.getMsg());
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

    /**
     * Same parameters and callbacks as loadHospialSearchData; only the sceneCode differs.
     */
    @Override
    public void loadOnlineSearchData(String keyword, String optionFields, int page, int pageSize) {
        if (mCommonApiService != null) {
            Map<String, String> params = new HashMap<>();
            params.put("keyword", keyword);
            params.put("optionFields", optionFields);
            params.put("page", "" + page);
            params.put("pagesize", "" + pageSize);
            params.put("hospId", "1");
            params.put("sceneCode", "bchdoctorrecomnand");
            mCommonApiService.getSearchDoctorByKeyword(params)
                    .compose(mActivity.setThread())
                    .compose(mActivity.bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse<List<InqDoctorBean>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                        }

                        @Override
                        public void onSuccess(BasicResponse<List<InqDoctorBean>> response) {
                            if (mView != null) {
                                mView.setOnStopRefresh();
                                mView.setSearchData(response.getData());
                            }
                        }

                        @Override
                        public void onBadServer(BasicResponse<List<InqDoctorBean>> basicResponse) {
                            super.onBadServer(basicResponse);
                            ToastUtils.show(basicResponse.getMsg());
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
