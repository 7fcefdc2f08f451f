/*
 * Runs the network requests behind the change-price screen and reports their results to
 * ChangePriceView. onCreate must run first because it captures the host activity and the API
 * service, and every request quietly does nothing while the service is null. Each request passes
 * through the activity's setThread and bindToLifecycle transformers, then subscribes a
 * DefaultRxObserver. That observer starts the loading indicator on subscribe, stops it through
 * onComplete on success or on a server error, and then updates the view or shows a toast. Every
 * view call first checks that mView is still attached.
 */
package com.alrevik.chho.ui.patientreport.presenter;

import android.os.Bundle;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.retrofit.util.ToastUtils;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.InqDoctorServicePackageBean;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.InqServiceEnableBean;
import com.alrevik.chho.ui.patientreport.bean.ChangePriceBean;
import com.alrevik.chho.ui.patientreport.view.ChangePriceView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class ChangePricePresenterImpl extends ChangePricePresenter {
    private static final String TAG = "ReportSelectPresenterImpl";

    /**
     * The cast in onCreate needs the view's activity to be a ClientBaseActivity; any other type
     * throws a ClassCastException at creation.
     */
    private ClientBaseActivity mActivity;
    private ClientApiService mCommonApiService;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Must come before any request, since every request builds its stream with this activity's
        // transformers.
        mActivity = (ClientBaseActivity) mView.getActivity();
        mCommonApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }

    @Override
    public void specialPackageInfo(String userId, String specialPackageId) {
        // Before onCreate the service is null, so the call returns with no loading indicator,
        // callback or message.
        if (mCommonApiService != null) {
            Map<String, String> paramsMap = new HashMap<>();
            // Keys are sent exactly as written, including the lowercase userid next to the
            // camel-case specialPackageId.
            paramsMap.put("userid", userId);
            paramsMap.put("specialPackageId", specialPackageId);
            mCommonApiService
                    .specialPackageInfo(paramsMap)
                    .compose(mActivity.<BasicResponse<ChangePriceBean>>setThread())
                    .compose(mActivity.<BasicResponse<ChangePriceBean>>bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse<ChangePriceBean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // super runs first so DefaultRxObserver still receives the Disposable
                            // before the loading indicator starts.
                            super.onSubscribe(d);
                            if (mView != null) {
                                mView.onStartLoading();
                            }
                        }

                        @Override
                        public void onSuccess(BasicResponse<ChangePriceBean> response) {
                            // onComplete only stops loading, so calling it here ends the indicator
                            // first; with a null payload loading still stops but the view gets
                            // nothing.
                            onComplete();
                            if (mView != null && response.getData() != null) {
                                mView.setSpecialPackageInfo(response.getData());
                            }
                        }

                        @Override
                        public void onBadServer(BasicResponse<ChangePriceBean> response) {
                            // Loading stops before the server's own message is shown, and the
                            // toast appears only while a view is attached.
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
    public void getServiceEnable(String userId,int doctorId,int serviceType) {
        if (mCommonApiService != null) {
            // The API takes doctorId before userId, the reverse of this method's parameter order.
            mCommonApiService
                    .serviceEnable(doctorId,userId,serviceType)
                    .compose(mActivity.<BasicResponse<InqServiceEnableBean>>setThread())
                    .compose(mActivity.<BasicResponse<InqServiceEnableBean>>bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse<InqServiceEnableBean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            if (mView != null) {
                                mView.onStartLoading();
                            }
                        }

                        @Override
                        public void onSuccess(BasicResponse<InqServiceEnableBean> response) {
                            onComplete();
                            if (mView != null) {
                                // A null payload counts as not enabled, so the view hears only of
                                // success and the user instead sees a fixed message that a
                                // consultation cannot be started for now.
                                if (response.getData() != null && response.getData().isEnable()) {
                                    mView.setServiceEnable();
                                } else {
                                    ToastUtils.show("暂时不能发起问诊");
                                }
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
                                mView.onStopLoading();
                            }
                        }
                    });
        }
    }

    @Override
    public void getServicePackage(int doctorId,String userId) {
        if (mCommonApiService != null) {
            mCommonApiService
                    .getServicePackage(doctorId,userId)
                    .compose(mActivity.<BasicResponse<InqDoctorServicePackageBean>>setThread())
                    .compose(mActivity.<BasicResponse<InqDoctorServicePackageBean>>bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse<InqDoctorServicePackageBean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            if (mView != null) {
                                mView.onStartLoading();
                            }
                        }

                        @Override
                        public void onSuccess(BasicResponse<InqDoctorServicePackageBean> response) {
                            onComplete();
                            if (mView != null) {
                                // Unlike specialPackageInfo, this passes the payload even when it
                                // is null, so setDoctorServicePackageInfo must handle a null
                                // argument.
                                mView.setDoctorServicePackageInfo(response.getData());
                            }
                        }

                        @Override
                        public void onBadServer(BasicResponse<InqDoctorServicePackageBean> response) {
                            super.onBadServer(response);
                            onComplete();
                            if (mView != null) {
                                ToastUtils.show(response.getMsg());
                            }
                        }

                        @Override
                        public void onComplete() {
                            // The same onComplete runs on success and on server errors, so the
                            // indicator always stops once a response arrives.
                            if (mView != null) {
                                mView.onStopLoading();
                            }
                        }
                    });
        }
    }
}
