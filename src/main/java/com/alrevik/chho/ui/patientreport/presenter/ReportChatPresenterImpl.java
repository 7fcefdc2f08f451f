/*
 * Drives the report chat screen by loading three things: the static page info for an order, a
 * doctor's service package for a service type, and whether a service is currently enabled. Each
 * result goes to ReportChatView. onCreate must run first to capture the hosting ClientBaseActivity
 * and the API service, and each query does nothing while the service is null. All three queries
 * share one loading indicator, which starts on subscribe and stops through onComplete; both the
 * success and failure callbacks call onComplete explicitly before touching the view.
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
import com.alrevik.chho.ui.patientreport.bean.ReportChatBean;
import com.alrevik.chho.ui.patientreport.view.ReportChatView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class ReportChatPresenterImpl extends ReportChatPresenter {
    private static final String TAG = "ReportSelectPresenterImpl";

    /**
     * Hosting activity captured in onCreate; it provides the thread and lifecycle transformers for
     * each query.
     */
    private ClientBaseActivity mActivity;
    /**
     * API service set in onCreate; while it is null, every query method returns without sending
     * anything.
     */
    private ClientApiService mCommonApiService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // mView must be attached before onCreate, and its activity must be a ClientBaseActivity or
        // the cast throws ClassCastException.
        this.mActivity = (ClientBaseActivity)mView.getActivity();
        this.mCommonApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }

    /**
     * Sends the order id as the only parameter and passes non-null page info to setStaticPageInfo.
     */
    @Override
    public void queryStaticPageInfo(String orderId) {
        if (mCommonApiService != null) {
            Map<String, String> params = new HashMap<>();
            params.put("orderId", orderId);
            mCommonApiService.queryStaticPageInfo(params)
                    .compose(mActivity.<BasicResponse<ReportChatBean>>setThread())
                    .compose(mActivity.<BasicResponse<ReportChatBean>>bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse<ReportChatBean>>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            // The view is re-checked inside each callback because the response is
                            // delivered asynchronously and mView may be null by then.
                            if (mView != null) {
                                ((ReportChatView)mView).onStartLoading();
                            }
                        }

                        @Override
                        public void onSuccess(BasicResponse<ReportChatBean> basicResponse) {
                            onComplete();
                            if (mView != null && basicResponse.getData() != null) {
                                ((ReportChatView) mView).setStaticPageInfo(basicResponse.getData());
                            }
                        }

                        @Override
                        public void onBadServer(BasicResponse<ReportChatBean> basicResponse) {
                            super.onBadServer(basicResponse);
                            onComplete();
                            if (mView != null) {
                                ToastUtils.show(basicResponse.getMsg());
                            }
                        }

                        @Override
                        public void onComplete() {
                            if (mView != null) {
                                ((ReportChatView)mView).onStopLoading();
                            }
                        }
                    });
        }
    }

    /**
     * Unlike the map-based query, doctorId and serviceType go to the service as separate arguments
     * rather than a parameter map.
     */
    @Override
    public void getServicePackage(int doctorId, String serviceType) {
        if (mCommonApiService != null) {
            mCommonApiService.getServicePackage(doctorId, serviceType)
                    .compose(mActivity.<BasicResponse<InqDoctorServicePackageBean>>setThread())
                    .compose(mActivity.<BasicResponse<InqDoctorServicePackageBean>>bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse<InqDoctorServicePackageBean>>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            if (mView != null) {
                                ((ReportChatView)mView).onStartLoading();
                            }
                        }

                        @Override
                        public void onSuccess(BasicResponse<InqDoctorServicePackageBean> basicResponse) {
                            onComplete();
                            // Unlike the other queries, this forwards getData() to the view even
                            // when it is null, so setDoctorServicePackageInfo may receive null.
                            if (mView != null) {
                                ((ReportChatView) mView).setDoctorServicePackageInfo(basicResponse.getData());
                            }
                        }

                        @Override
                        public void onBadServer(BasicResponse<InqDoctorServicePackageBean> basicResponse) {
                            super.onBadServer(basicResponse);
                            onComplete();
                            if (mView != null) {
                                ToastUtils.show(basicResponse.getMsg());
                            }
                        }

                        @Override
                        public void onComplete() {
                            if (mView != null) {
                                ((ReportChatView)mView).onStopLoading();
                            }
                        }
                    });
        }
    }

    /**
     * The argument order here (serviceType, doctorId, packageId) differs from serviceEnable's
     * (doctorId, serviceType, packageId), so keep both in step when changing either.
     */
    @Override
    public void getServiceEnable(String serviceType, int doctorId, int packageId) {
        if (mCommonApiService != null) {
            mCommonApiService.serviceEnable(doctorId, serviceType, packageId)
                    .compose(mActivity.<BasicResponse<InqServiceEnableBean>>setThread())
                    .compose(mActivity.<BasicResponse<InqServiceEnableBean>>bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse<InqServiceEnableBean>>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            if (mView != null) {
                                ((ReportChatView)mView).onStartLoading();
                            }
                        }

                        @Override
                        public void onSuccess(BasicResponse<InqServiceEnableBean> basicResponse) {
                            onComplete();
                            if (mView != null) {
                                // The service counts as enabled only when data is present and
                                // isEnable() returns true; a missing body and a false flag both
                                // show the same fixed toast instead of calling setServiceEnable.
                                if (basicResponse.getData() != null && basicResponse.getData().isEnable()) {
                                    ((ReportChatView) mView).setServiceEnable();
                                } else {
                                    ToastUtils.show("暂时不能发起问诊");
                                }
                            }
                        }

                        @Override
                        public void onBadServer(BasicResponse basicResponse) {
                            super.onBadServer(basicResponse);
                            onComplete();
                            if (mView != null) {
                                ToastUtils.show(basicResponse.getMsg());
                            }
                        }

                        @Override
                        public void onComplete() {
                            if (mView != null) {
                                ((ReportChatView)mView).onStopLoading();
                            }
                        }
                    });
        }
    }
}
