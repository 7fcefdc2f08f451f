/*
 * Loads the seek-doctor screen's hot diseases, department groups and tag-filtered page of doctors
 * from ClientApiService, and hands each result to the attached InqISeekDoctorView. onCreate must
 * run first to take the ClientBaseActivity from the view and get the service, and until then each
 * request returns without doing anything. The hot-disease and department requests wrap their call
 * in the view's loading state: onSubscribe starts it, and onSuccess and onBadServer both end it by
 * calling onComplete themselves. The doctor request shows no loading state.
 */
package com.alrevik.chho.ui.inq.seek.presenter;

import android.os.Bundle;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.retrofit.util.ToastUtils;

import com.google.gson.Gson;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.inq.doctor.list.bean.InqDoctorBean;
import com.alrevik.chho.ui.inq.seek.bean.InqDiseaseHotBean;
import com.alrevik.chho.ui.inq.seek.bean.InqSeekDeptsBean;
import com.alrevik.chho.ui.inq.seek.view.InqISeekDoctorView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InqSeekDoctorPresenterImpl extends InqISeekDoctorPresenter {

    private ClientBaseActivity mActivity;
    private ClientApiService mCommonApiService;
    private Gson gson=new Gson();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mActivity = (ClientBaseActivity) mView.getActivity();
        mCommonApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }

    @Override
    public void getHotDisease() {
        if (mCommonApiService!=null){
            Map<String ,String> params=new HashMap<>();
            params.put("rbloc","1");
            // Asks for the hot-disease tag by its display name, with rbloc set to 1 as in the
            // other requests that send it.
            params.put("tagName","热门疾病");

            mCommonApiService.getHotDisease(params)
                    .compose(mActivity.setThread())
                    .compose(mActivity.bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse<InqDiseaseHotBean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            // Loading starts as soon as the request is subscribed, before any
                            // response arrives.
                            if (mView != null) {
                                mView.onStartLoading();
                            }
                        }

                        @Override
                        public void onSuccess(BasicResponse<InqDiseaseHotBean> basicResponse) {
                            // onComplete is called by hand so that the loading state ends before
                            // the data is shown.
                            onComplete();
                            if (mView != null){
                                // Hot-disease data goes to the view even when it is null.
                                mView.setDiseaseList(basicResponse.getData());
                            }
                        }

                        @Override
                        public void onBadServer(BasicResponse<InqDiseaseHotBean> response) {
                            // The failure path also ends loading first, then shows the server
                            // message only while a view is attached.
                            super.onBadServer(response);
                            onComplete();
                            if (mView != null) {
                                ToastUtils.show(response.getMsg());
                            }
                        }

                        @Override
                        public void onComplete() {
                            // Ending the loading state lives here, so both result paths share it
                            // through their explicit calls.
                            if (mView != null) {
                                mView.onStopLoading();
                            }
                        }
                    });
        }
    }

    @Override
    public void getDepts() {
        getDepteData();
    }

    /**
     * 获取科室专病库
     */
    private void getDepteData(){
        if (mCommonApiService!=null){
            Map<String,String> params=new HashMap<>();
            params.put("rbloc","1");
            // Groups are requested by the big-type tag code p_dept_big_type, and each group is an
            // InqSeekDeptsBean, the item type that InqSeekDeptAdapter renders.
            params.put("bigTagCode","p_dept_big_type");

            mCommonApiService.getDepts(params)
                    .compose(mActivity.setThread())
                    .compose(mActivity.bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse<List<InqSeekDeptsBean>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            if (mView != null) {
                                mView.onStartLoading();
                            }
                        }

                        @Override
                        public void onSuccess(BasicResponse<List<InqSeekDeptsBean>> listBasicResponse) {
                            onComplete();
                            if (mView != null) {
                                // A null list is not passed on, but loading has already been
                                // stopped just above.
                                if (listBasicResponse.getData() != null) {
                                    mView.setDeptsList(listBasicResponse.getData());
                                }
                            }
                        }

                        @Override
                        public void onBadServer(BasicResponse<List<InqSeekDeptsBean>> response) {
                            super.onBadServer(response);
                            onComplete();
                            if (mView != null) {
                                ToastUtils.show(response.getMsg());
                            }
                        }

                        @Override
                        public void onComplete() {
                            if (mView != null) {
                                mView.onStopLoading();
                            }
                        }
                    });
        }
    }


    @Override
    public void getMyDoctorList(String doctorTag, int doctorStartPage, int doctorNumberOfPages) {
        if (mCommonApiService != null) {
            // Makes the same request with the same optional fields as the online-inquiry
            // presenter, but the result here goes to setDoctorListData.
            String optionFields = "goodat,intro,services,servicesGroup,tags";
            mCommonApiService.getMyDoctorList(
                    doctorTag,
                    doctorStartPage,
                    doctorNumberOfPages,
                    optionFields)
                    .compose(mActivity.setThread())
                    .compose(mActivity.bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse<List<InqDoctorBean>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Unlike the other two requests, this one starts no loading state, and
                            // its empty onComplete stops none.
                            super.onSubscribe(d);
                        }

                        @Override
                        public void onSuccess(BasicResponse<List<InqDoctorBean>> dataBasicResponse) {
                            onComplete();

                            if (mView != null) {
                                // Null data is skipped, so the view gets no call for it.
                                if (dataBasicResponse.getData() != null) {
                                    mView.setDoctorListData(dataBasicResponse.getData());
                                }
                            }
                        }

                        @Override
                        public void onBadServer(BasicResponse<List<InqDoctorBean>> response) {
                            super.onBadServer(response);
                            // The message is shown without checking for a view, so it appears even
                            // when no view is attached.
                            ToastUtils.show( response.getMsg());
                            onComplete();
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }
}
