/*
 * Fetches a doctor's profile header and follows or unfollows the doctor, reporting to an
 * InqInquiryDoctorDynamicView. onCreate caches the host activity and API service, and both
 * requests are skipped while the service is null. Each request builds a string map of parameters,
 * reading the user id from stored preferences and using an empty string when no user is stored. It
 * then runs through the activity's transformers, with a loading indicator shown on subscribe and
 * hidden in onComplete. The success and server-error paths call onComplete before touching the
 * view.
 */
package com.alrevik.chho.ui.inq.doctor.homepage.presenter;

import android.os.Bundle;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.InqHealthCircleDoctorInfo;
import com.alrevik.chho.ui.inq.doctor.homepage.view.InqInquiryDoctorDynamicView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class InquiryDoctorDynamicPresenterImpl extends InqInquiryDoctorDynamicPresenter {

    private ClientApiService mCommonApiService;
    /**
     * Host activity whose setThread and bindToLifecycle transformers wrap both requests.
     */
    private ClientBaseActivity mActivity;

    @Override
    public void onCreate(Bundle state) {
        // The cast throws ClassCastException if the view's activity is not a ClientBaseActivity.
        mActivity = (ClientBaseActivity) mView.getActivity();
        mCommonApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }

    @Override
    public void getDoctorInfo(int doctorId) {
        if(mCommonApiService != null){
            Map<String,String> para = new HashMap<>();
            // A missing user becomes an empty id instead of skipping the request.
            para.put("userId", null == CommonSharePreference.getUserInfo()? "" : CommonSharePreference.getUserInfo().getUserid());
            // Concatenation gives the decimal text, so doctor 42 is sent as "42".
            para.put("doctorId", doctorId + "");

            mCommonApiService.getBlogInfo(para)
                    .compose(mActivity.setThread())
                    .compose(mActivity.bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse<InqHealthCircleDoctorInfo> >() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            if(mView != null){
                                mView.onStartLoading();
                            }
                        }

                        @Override
                        public void onSuccess(BasicResponse<InqHealthCircleDoctorInfo> response) {
                            // Loading is stopped before the header data is handed over as
                            // returned.
                            onComplete();
                            if (mView != null) {
                                mView.getDoctorHeaderData(response.getData());
                            }
                        }

                        @Override
                        public void onBadServer(BasicResponse<InqHealthCircleDoctorInfo> response) {
                            super.onBadServer(response);
                            onComplete();
                            if (mView != null) {
                                // Server errors reach the user only as a toast, and only while a
                                // view is attached.
                                ToastUtils.show(response.getMsg());
                            }
                        }

                        @Override
                        public void onComplete() {
                            if(mView != null){
                                mView.onStopLoading();}
                        }
                    });
        }
    }

    /**
     * 关注,收藏 取消收藏
     *
     * @param doctorId
     * @param type
     */
    @Override
    public void setConcernDoctor(int doctorId, int type) {
        if(mCommonApiService != null){

            Map<String,String> parameters = new HashMap<>();
            // The key here is "userid" in lower case, while getDoctorInfo uses "userId"; map keys
            // are sent exactly as written.
            parameters.put("userid", null == CommonSharePreference.getUserInfo()? "" : CommonSharePreference.getUserInfo().getUserid());
            parameters.put("doctorId", "" + doctorId);
            // type is sent as text and also picks the success toast below.
            parameters.put("type", "" + type);

            mCommonApiService.concernDoctor(parameters)
                    .compose(mActivity.setThread())
                    .compose(mActivity.bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            if (mView != null) {
                                mView.onStartLoading();
                            }
                        }

                        @Override
                        public void onSuccess(BasicResponse response) {
                            onComplete();
                            if (mView != null) {
                                // type 2 shows "取消成功" and any other value, for example 1, shows
                                // "收藏成功"; neither toast appears when no view is attached, because
                                // both sit inside the view check.
                                if (2 == type){
                                    ToastUtils.show("取消成功");
                                }else{
                                    ToastUtils.show("收藏成功");
                                }
                                // The view receives the same type it sent, not data from the
                                // response.
                                mView.setDoctorCollectionSuccess(type);
                            }
                        }

                        @Override
                        public void onBadServer(BasicResponse response) {
                            super.onBadServer(response);
                            onComplete();
                            if (mView != null) {
                                ToastUtils.show(response.getMsg());
                            }
                        }

                        @Override
                        public void onComplete() {
                            if (mView != null) {
                                // Hides the indicator shown in onSubscribe, on both success and
                                // server error.
                                mView.onStopLoading();
                            }
                        }
                    });
        }
    }
}
