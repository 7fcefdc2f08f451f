/*
 * Sends create-patient and edit-patient requests through ClientApiService and reports progress
 * back to the attached IAddPatientView. onCreate must run first: it takes the host activity from
 * the view and the service from RetrofitHelper, and both request methods depend on them. Each
 * request goes through the host activity's transformers, and then an observer shows a loading
 * dialog on subscribe and hides it on any outcome. On success it signals the view; on a server
 * error it toasts the server's message.
 */
package com.alrevik.chho.ui.inq.patient.presenter;

import android.os.Bundle;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.retrofit.util.ToastUtils;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.inq.patient.view.IAddPatientView;

import io.reactivex.disposables.Disposable;

public class InqAddPatientPresenterImpl extends InqAddPatientPresenter {

    /*** 宿主Activity*/
    private ClientBaseActivity mActivity;
    /*** Api接口*/
    private ClientApiService mCommonApiService;

    /**
     * 系统回调接口
     *
     * @param savedInstanceState 回执状态
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // mView.getActivity() must return a ClientBaseActivity; any other Activity makes this cast
        // throw.
        mActivity = (ClientBaseActivity) mView.getActivity();
        // If this leaves the service null, both request methods do nothing at all, with no
        // callback to the view.
        mCommonApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }

    /**
     * 添加患者
     *
     * @param name 姓名
     * @param phone 手机号
     * @param nationalId 身份证号
     */
    @Override
    public void createPatient(String name, String phone, String nationalId) {
        if (mCommonApiService != null) {
            // The request goes through the activity's setThread transformer and then
            // bindToLifecycle, so the subscription is tied to the host activity's lifecycle.
            mCommonApiService.createPatient(name, phone, nationalId).compose(mActivity.setThread()).compose(mActivity.bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // super.onSubscribe runs first so DefaultRxObserver still receives the
                            // Disposable before the loading dialog opens.
                            super.onSubscribe(d);
                            if (mView != null) {
                                mView.onStartLoading();
                            }
                        }

                        @Override
                        public void onSuccess(BasicResponse basicResponse) {
                            // onComplete is called directly here, so the dialog is closed before
                            // the view hears of the success.
                            onComplete();
                            if (mView != null) {
                                mView.setCreatePatientSuccess();
                            }
                        }

                        @Override
                        public void onBadServer(BasicResponse basicResponse) {
                            // After the base handling, the dialog is closed and the server's
                            // message from getMsg is shown as a toast; the view's success callback
                            // is not called.
                            super.onBadServer(basicResponse);
                            onComplete();
                            if (mView != null) {
                                ToastUtils.show(basicResponse.getMsg());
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

    /**
     * 编辑患者
     *
     * @param patientId 患者ID
     * @param gender 性别
     * @param name 姓名
     * @param phone 手机号
     */
    @Override
    public void editPatient(String patientId, int gender, String name, String phone) {
        if (mCommonApiService != null) {
            // Same pipeline as createPatient; gender is passed through as an int with no check on
            // its range.
            mCommonApiService.editPatient(patientId, gender, name, phone).compose(mActivity.setThread()).compose(mActivity.bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            if (mView != null) {
                                mView.onStartLoading();
                            }
                        }

                        @Override
                        public void onSuccess(BasicResponse basicResponse) {
                            onComplete();
                            if (mView != null) {
                                // An edit reports success through the same setCreatePatientSuccess
                                // callback a create uses, so the view cannot tell the two apart
                                // from this call.
                                mView.setCreatePatientSuccess();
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
                                mView.onStopLoading();
                            }
                        }
                    });
        }
    }
}
