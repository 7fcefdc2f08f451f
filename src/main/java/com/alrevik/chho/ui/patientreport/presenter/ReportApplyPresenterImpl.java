/*
 * Backs the report application screen with five requests through ClientApiService: the patient's
 * last visit info for a doctor, the input fields to show for a doctor, a list of upload tokens for
 * an order, creation of a report order, and an order status update. onCreate must run first,
 * because it captures the hosting ClientBaseActivity and the API service, and every request method
 * does nothing while the service is still null. Each request builds a string map, passes the call
 * through the activity's setThread and bindToLifecycle transformers, and hands the result to
 * ReportApplyView or shows the server message as a toast.
 */
package com.alrevik.chho.ui.patientreport.presenter;

import android.os.Bundle;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.inq.apply.bean.InqQiniuTokenBean;
import com.alrevik.chho.ui.patientreport.bean.CreateOrderBean;
import com.alrevik.chho.ui.patientreport.bean.QueryInputShowInfoBean;
import com.alrevik.chho.ui.patientreport.bean.ReportLastInfoBean;
import com.alrevik.chho.ui.patientreport.view.ReportApplyView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportApplyPresenterImpl extends ReportApplyPresenter {
    private static final String TAG = "ReportSelectPresenterImpl";

    /**
     * Activity hosting the view, set in onCreate; it supplies the setThread and bindToLifecycle
     * transformers for every request.
     */
    private ClientBaseActivity mActivity;
    /**
     * Retrofit service obtained in onCreate; it stays null until then, and each request method
     * checks it before building its call.
     */
    private ClientApiService mCommonApiService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The cast assumes the view's activity is a ClientBaseActivity, and any other activity
        // throws ClassCastException here; mView must already be attached when onCreate runs.
        this.mActivity = (ClientBaseActivity)mView.getActivity();
        this.mCommonApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }

    /**
     * Loads the last visit info for a patient and doctor, and shows the loading indicator while
     * the call runs. The patient id is sent under the key medCardId, and the ints become decimal
     * strings, so patId 42 and doctorId 7 go out as medCardId "42" and doctorId "7".
     */
    @Override
    public void getLastVisitInfo(int patId, int doctorId) {
        if (mCommonApiService != null) {
            Map<String, String> params = new HashMap<>();
            params.put("userid", CommonSharePreference.getUserId());
            params.put("medCardId", patId + "");
            params.put("doctorId", doctorId + "");

            mCommonApiService.lastVisitInfo(params)
                    .compose(mActivity.<BasicResponse<ReportLastInfoBean>>setThread())
                    .compose(mActivity.<BasicResponse<ReportLastInfoBean>>bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse<ReportLastInfoBean>>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            // mView is checked in every callback because it can be null by the
                            // time the asynchronous result arrives.
                            if (mView != null) {
                                ((ReportApplyView)mView).onStartLoading();
                            }
                        }

                        @Override
                        public void onSuccess(BasicResponse<ReportLastInfoBean> basicResponse) {
                            // onComplete is invoked directly here, so the loading indicator stops
                            // before the data is handed to the view; a response with null data
                            // only stops loading.
                            onComplete();
                            if (mView != null && basicResponse.getData() != null) {
                                ((ReportApplyView) mView).setReportLastInfoBean(basicResponse.getData());
                            }
                        }

                        @Override
                        public void onBadServer(BasicResponse<ReportLastInfoBean> basicResponse) {
                            super.onBadServer(basicResponse);
                            // The failure path also stops loading, then shows the server's message
                            // as a toast.
                            onComplete();
                            if (mView != null) {
                                ToastUtils.show(basicResponse.getMsg());
                            }
                        }

                        @Override
                        public void onComplete() {
                            if (mView != null) {
                                ((ReportApplyView)mView).onStopLoading();
                            }
                        }
                    });
        }
    }

    /**
     * Fetches which input fields the application form shows for a doctor, sending only the user id
     * and doctor id; loading start, stop and error handling follow getLastVisitInfo.
     */
    @Override
    public void queryInputShowInfo(int doctorId) {
        if (mCommonApiService != null) {
            Map<String, String> params = new HashMap<>();
            params.put("userid", CommonSharePreference.getUserId());
            params.put("doctorId", doctorId + "");

            mCommonApiService.queryInputShowInfo(params)
                    .compose(mActivity.<BasicResponse<QueryInputShowInfoBean>>setThread())
                    .compose(mActivity.<BasicResponse<QueryInputShowInfoBean>>bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse<QueryInputShowInfoBean>>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            if (mView != null) {
                                ((ReportApplyView)mView).onStartLoading();
                            }
                        }

                        @Override
                        public void onSuccess(BasicResponse<QueryInputShowInfoBean> basicResponse) {
                            onComplete();
                            if (mView != null && basicResponse.getData() != null) {
                                ((ReportApplyView) mView).setQueryInputShowInfoBean(basicResponse.getData());
                            }
                        }

                        @Override
                        public void onBadServer(BasicResponse<QueryInputShowInfoBean> basicResponse) {
                            super.onBadServer(basicResponse);
                            onComplete();
                            if (mView != null) {
                                ToastUtils.show(basicResponse.getMsg());
                            }
                        }

                        @Override
                        public void onComplete() {
                            if (mView != null) {
                                ((ReportApplyView)mView).onStopLoading();
                            }
                        }
                    });
        }
    }

    /**
     * Requests a list of upload tokens for orderId, with tokenSize sent as a decimal string;
     * progress uses the upload indicator rather than the plain loading indicator.
     */
    @Override
    public void createCaseQiniuToken(String orderId, int tokenSize) {
        if (mCommonApiService != null) {
            Map<String, String> params = new HashMap<>();
            params.put("userid", CommonSharePreference.getUserId());
            params.put("orderId", orderId);
            params.put("tokenSize", tokenSize + "");

            mCommonApiService.createCaseQiniuToken(params)
                    .compose(mActivity.<BasicResponse<List<InqQiniuTokenBean>>>setThread())
                    .compose(mActivity.<BasicResponse<List<InqQiniuTokenBean>>>bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse<List<InqQiniuTokenBean>>>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            if (mView != null) {
                                ((ReportApplyView)mView).onStartUploadLoading();
                            }
                        }

                        // Success calls neither onComplete nor onStopUploadLoading, so the upload
                        // indicator stays on after the token list reaches the view; in this
                        // request only onBadServer stops it.
                        @Override
                        public void onSuccess(BasicResponse<List<InqQiniuTokenBean>> basicResponse) {
                            if (mView != null && basicResponse.getData() != null) {
                                ((ReportApplyView) mView).setQiniuTokenBeanList(basicResponse.getData());
                            }
                        }

                        @Override
                        public void onBadServer(BasicResponse<List<InqQiniuTokenBean>> basicResponse) {
                            super.onBadServer(basicResponse);
                            if (mView != null) {
                                ((ReportApplyView) mView).onStopUploadLoading();
                                ToastUtils.show(basicResponse.getMsg());
                            }
                        }

                        // Left empty, so a completion signal never touches the upload indicator.
                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * Creates a report order from the patient, doctor, group ids, disease id and reason text.
     * groupIds and reason are sent exactly as given, the int arguments become decimal strings, and
     * the patient id again travels as medCardId.
     */
    @Override
    public void createOrder(int patId, int doctorId, String groupIds, int diseaseId, String reason) {
        if (mCommonApiService != null) {
            Map<String, String> params = new HashMap<>();
            params.put("userid", CommonSharePreference.getUserId());
            params.put("doctorId", doctorId + "");
            params.put("medCardId", patId + "");
            params.put("groupIds", groupIds);
            params.put("diseaseId", diseaseId + "");
            params.put("reason", reason);

            mCommonApiService.reportCreateOrder(params)
                    .compose(mActivity.<BasicResponse<CreateOrderBean>>setThread())
                    .compose(mActivity.<BasicResponse<CreateOrderBean>>bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse<CreateOrderBean>>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            if (mView != null) {
                                ((ReportApplyView)mView).onStartUploadLoading();
                            }
                        }

                        // As with the token request, success leaves the upload indicator running
                        // and passes only non-null order data to the view.
                        @Override
                        public void onSuccess(BasicResponse<CreateOrderBean> basicResponse) {
                            if (mView != null && basicResponse.getData() != null) {
                                ((ReportApplyView) mView).setCreateOrderBean(basicResponse.getData());
                            }
                        }

                        @Override
                        public void onBadServer(BasicResponse<CreateOrderBean> basicResponse) {
                            super.onBadServer(basicResponse);
                            // On failure the upload indicator is stopped first, then the server
                            // message is shown.
                            if (mView != null) {
                                ((ReportApplyView) mView).onStopUploadLoading();
                            }
                            if (mView != null) {
                                ToastUtils.show(basicResponse.getMsg());
                            }
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * Sends only the order id, with no user id, and reports nothing back: there is no loading
     * indicator, no view callback and no toast, whatever the outcome.
     */
    @Override
    public void updateOrderStatus(String orderId) {
        if (mCommonApiService != null) {
            Map<String, String> params = new HashMap<>();
            params.put("orderId", orderId);

            mCommonApiService.updateOrderStatus(params)
                    .compose(mActivity.<BasicResponse>setThread())
                    .compose(mActivity.<BasicResponse>bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                        }

                        @Override
                        public void onSuccess(BasicResponse basicResponse) {
                            // The onComplete called here is empty, so a successful response has no
                            // visible effect.
                            onComplete();
                        }

                        @Override
                        public void onBadServer(BasicResponse basicResponse) {
                            super.onBadServer(basicResponse);
                            onComplete();
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }
}
