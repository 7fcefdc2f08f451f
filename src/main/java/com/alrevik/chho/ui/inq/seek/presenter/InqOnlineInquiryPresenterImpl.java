/*
 * Loads data for the online-inquiry screen from ClientApiService and passes each result to the
 * attached view. onCreate must run first, because it takes the activity from the view and gets the
 * service, and every request method does nothing while the service is null. Each request runs
 * through the activity's thread and lifecycle transformers, then through a DefaultRxObserver whose
 * onSuccess hands the data to the view if one is present. None of the three requests shows a
 * loading state, and onComplete is empty in each observer.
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
import com.alrevik.chho.ui.inq.seek.view.InqIOnlineInquiryView;
import com.alrevik.chho.ui.main.entity.Dept;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InqOnlineInquiryPresenterImpl extends InqIOnlineInquiryPresenter {

    private ClientBaseActivity mActivity;
    private ClientApiService mCommonApiService;
    private Gson gson=new Gson();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The cast requires the view's activity to be a ClientBaseActivity, since every request
        // takes setThread and bindToLifecycle from it.
        mActivity = (ClientBaseActivity) mView.getActivity();
        mCommonApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }

    @Override
    public void getDepts() {
        loadRecommendDept();
    }

    /**
     * 推荐科室
     */
    private void loadRecommendDept(){
        if (mCommonApiService!=null){
            Map<String,String> params=new HashMap<>();
            // This request is fully fixed, made of this code and an inq filter, with no input from
            // the caller.
            params.put("code","homepage_recommend__depts");
            params.put("filtrate","inq");
            mCommonApiService.queryDeptsByTagIdOrCode(params)
                    .compose(mActivity.setThread())
                    .compose(mActivity.bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse<List<Dept>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                        }

                        @Override
                        public void onBadServer(BasicResponse<List<Dept>> response) {
                            super.onBadServer(response);
                            // onComplete is overridden as empty, so this call and the one in
                            // onSuccess end no loading state, and a failure here shows no message.
                            onComplete();
                        }

                        @Override
                        public void onSuccess(BasicResponse<List<Dept>> dataBasicResponse) {
                            onComplete();
                            if (mView != null) {
                                // The data is passed on even when it is null, so the view must
                                // accept a null list.
                                mView.setRecommendDept(dataBasicResponse.getData());
                            }

                        }

                        @Override
                        public void onComplete() {
                        }
                    });

        }
    }

    @Override
    public void getMyDoctorList(String doctorTag, int doctorStartPage, int doctorNumberOfPages) {
        if (mCommonApiService != null) {
            // Names the extra doctor fields to request, the same list that getDoctorList sends.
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
                            super.onSubscribe(d);
                        }

                        @Override
                        public void onSuccess(BasicResponse<List<InqDoctorBean>> dataBasicResponse) {
                            onComplete();

                            if (mView != null) {
                                // A null list is not passed on, so the view gets no call for it.
                                if (dataBasicResponse.getData() != null) {
                                    mView.setQueryDoctorListData(dataBasicResponse.getData());
                                }
                            }
                        }

                        @Override
                        public void onBadServer(BasicResponse<List<InqDoctorBean>> response) {
                            super.onBadServer(response);
                            // The server message is shown even when no view is attached, unlike
                            // the other two failure paths here, which show nothing.
                            ToastUtils.show( response.getMsg());
                            onComplete();
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    @Override
    public void getDoctorList() {
        if (mCommonApiService!=null){
            Map<String ,String> params=new HashMap<>();
            params.put("code","home_page_recommend_doctors");
            params.put("optionFields","goodat,intro,services,servicesGroup,tags");
            // Sends the same extra fields as getMyDoctorList, plus rbloc set to 1 and a fixed
            // recommended-doctors code, and the caller supplies nothing.
            params.put("rbloc","1");
            mCommonApiService.queryDoctorsByTagIdOrCode(
                    params)
                    .compose(mActivity.setThread())
                    .compose(mActivity.bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse<List<InqDoctorBean>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                        }

                        @Override
                        public void onBadServer(BasicResponse<List<InqDoctorBean>> response) {
                            super.onBadServer(response);
                            onComplete();
                        }

                        @Override
                        public void onSuccess(BasicResponse<List<InqDoctorBean>> dataBasicResponse) {
                            onComplete();
                            if (mView != null) {
                                // Results go to setDoctorListData, while getMyDoctorList uses
                                // setQueryDoctorListData, so the view receives the two lists
                                // through separate calls. Null data is passed through here.
                                mView.setDoctorListData(dataBasicResponse.getData());
                            }

                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }


}
