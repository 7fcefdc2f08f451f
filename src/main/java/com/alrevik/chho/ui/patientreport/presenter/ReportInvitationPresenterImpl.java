/*
 * Drives the report invitation screen with two requests: one loads the check-in invite page for a
 * user, doctor and patient, and one asks whether registration is enabled for a given invite. Each
 * non-null result goes to ReportInvitationView. Both requests share the loading indicator, which
 * starts on subscribe and stops through onComplete; the success and failure callbacks call
 * onComplete before updating the view. Unlike the other report presenters shown, the caller
 * supplies the user id, and neither method checks mCommonApiService, so onCreate must have run
 * before either is called.
 */
package com.alrevik.chho.ui.patientreport.presenter;

import android.os.Bundle;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.retrofit.util.ToastUtils;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.RegissEnableBean;
import com.alrevik.chho.ui.patientreport.bean.InInvitePageBean;
import com.alrevik.chho.ui.patientreport.view.ReportInvitationView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class ReportInvitationPresenterImpl extends ReportInvitationPresenter {

    /**
     * Hosting activity captured in onCreate and used for the setThread and bindToLifecycle
     * transformers.
     */
    private ClientBaseActivity mActivity;
    /**
     * Set in onCreate and used without a null check by both request methods.
     */
    private ClientApiService mCommonApiService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The cast requires the view's activity to be a ClientBaseActivity, otherwise
        // ClassCastException is thrown; mView must be attached before this runs.
        this.mActivity = (ClientBaseActivity)mView.getActivity();
        this.mCommonApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }

    /**
     * Sends the patient id under the key patId, whereas registEnable uses medCardId; the ints
     * become decimal strings, so doctorId 7 is sent as "7".
     */
    @Override
    public void queryUserCheckInInvitePage(String userId, int doctorId, int patId) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", userId);
        params.put("doctorId", doctorId + "");
        params.put("patId", patId + "");
        // If onCreate has not run, mCommonApiService is still null and this call throws
        // NullPointerException.
        mCommonApiService.userCheckInInvitePage(params)
                .compose(mActivity.<BasicResponse<InInvitePageBean>>setThread())
                .compose(mActivity.<BasicResponse<InInvitePageBean>>bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<InInvitePageBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (mView != null) {
                            ((ReportInvitationView)mView).onStartLoading();
                        }
                    }

                    @Override
                    public void onSuccess(BasicResponse<InInvitePageBean> basicResponse) {
                        onComplete();
                        if (mView != null && basicResponse.getData() != null) {
                            ((ReportInvitationView) mView).setQueryUserCheckInInvitePage(basicResponse.getData());
                        }
                    }

                    @Override
                    public void onBadServer(BasicResponse<InInvitePageBean> basicResponse) {
                        super.onBadServer(basicResponse);
                        onComplete();
                        if (mView != null) {
                            ToastUtils.show(basicResponse.getMsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            ((ReportInvitationView)mView).onStopLoading();
                        }
                    }
                });
    }

    /**
     * Sends the user, doctor, medCardId and inviteId values as strings; only non-null data reaches
     * setRegissEnable, and a failure shows the server message after loading stops.
     */
    @Override
    public void registEnable(String userId, int doctorId, int medCardId, int inviteId) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", userId);
        params.put("doctorId", doctorId + "");
        params.put("medCardId", medCardId + "");
        params.put("inviteId", inviteId + "");
        mCommonApiService.registEnable(params)
                .compose(mActivity.<BasicResponse<RegissEnableBean>>setThread())
                .compose(mActivity.<BasicResponse<RegissEnableBean>>bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<RegissEnableBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (mView != null) {
                            ((ReportInvitationView)mView).onStartLoading();
                        }
                    }

                    @Override
                    public void onSuccess(BasicResponse<RegissEnableBean> basicResponse) {
                        onComplete();
                        if (mView != null && basicResponse.getData() != null) {
                            ((ReportInvitationView) mView).setRegissEnable(basicResponse.getData());
                        }
                    }

                    @Override
                    public void onBadServer(BasicResponse<RegissEnableBean> basicResponse) {
                        super.onBadServer(basicResponse);
                        onComplete();
                        if (mView != null) {
                            ToastUtils.show(basicResponse.getMsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            ((ReportInvitationView)mView).onStopLoading();
                        }
                    }
                });
    }
}
