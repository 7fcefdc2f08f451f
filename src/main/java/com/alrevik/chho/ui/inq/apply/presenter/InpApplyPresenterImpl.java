/*
 * Fetches the data the inquiry-apply screen needs (patients, sick-duration options, a doctor's
 * service packages and special-package pricing) and hands each result to IInqApplyView. onCreate
 * must run first: it takes the host activity and builds the API service. Until then,
 * loadPatientData, loadSickDurations, getServicePackage and specialPackageInfo each do nothing.
 * Each of these requests runs through the activity's setThread and bindToLifecycle transformers
 * and a DefaultRxObserver that follows one pattern. It shows loading on subscribe and stops
 * loading when onSuccess or onBadServer runs. It then passes the data to the view or shows the
 * server message as a toast.
 */
package com.alrevik.chho.ui.inq.apply.presenter;

import android.os.Bundle;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.retrofit.util.ToastUtils;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.inq.apply.bean.InqPatientInfoBean;
import com.alrevik.chho.ui.inq.apply.bean.InqTimeBean;
import com.alrevik.chho.ui.inq.apply.view.IInqApplyView;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.InqDoctorServicePackageBean;
import com.alrevik.chho.ui.patientreport.bean.ChangePriceBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InpApplyPresenterImpl extends InpApplyPresenter {

    /**
     * Assigned only in onCreate. It stays null until then, and the request methods test exactly
     * this before doing anything.
     */
    private ClientApiService mCommonApiService;
    private ClientBaseActivity mActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Casts the view's activity, so the view must belong to a ClientBaseActivity; any other
        // activity type throws ClassCastException here. mActivity is later used to compose every
        // request, which is another reason onCreate has to come first.
        mActivity = (ClientBaseActivity) mView.getActivity();
        mCommonApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }

    @Override
    public void loadPatientData(String userId, int hosId) {
        if (mCommonApiService != null) {
            // The call starts on subscribe. setThread and bindToLifecycle are applied in that
            // order before the observer receives anything.
            mCommonApiService.getPatients(userId, hosId).compose(mActivity.setThread())
                    .compose(mActivity.bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse<InqPatientInfoBean>>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            super.onSubscribe(disposable);
                            if (mView != null) {
                                // Every callback checks mView before touching it, so a null view
                                // is skipped instead of being dereferenced.
                                mView.onStartLoading();
                            }
                        }

                        @Override
                        public void onSuccess(BasicResponse<InqPatientInfoBean> response) {
                            // Loading stops before the data is delivered, so setPatientInfo runs
                            // with the indicator already hidden. Null data stops loading but
                            // updates nothing.
                            onComplete();
                            if (mView != null && response.getData() != null) {
                                mView.setPatientInfo(response.getData());
                            }
                        }

                        @Override
                        public void onBadServer(BasicResponse<InqPatientInfoBean> response) {
                            // The base handling runs first, then loading stops, then the server's
                            // message appears as a toast. Nothing is passed to the view.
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
    public void getRegProtocol() {

    }

    @Override
    public void loadSickDurations() {
        if (mCommonApiService != null) {
            // Takes no arguments. The list of InqTimeBean options follows the same show, stop and
            // deliver pattern as loadPatientData, and it reaches setTimeBeans only when non-null.
            mCommonApiService.sickDurations().compose(mActivity.setThread())
                    .compose(mActivity.bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse<List<InqTimeBean>>>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            super.onSubscribe(disposable);
                            if (mView != null) {
                                mView.onStartLoading();
                            }
                        }

                        @Override
                        public void onSuccess(BasicResponse<List<InqTimeBean>> response) {
                            onComplete();
                            if (mView != null && response.getData() != null) {
                                mView.setTimeBeans(response.getData());
                            }
                        }

                        @Override
                        public void onBadServer(BasicResponse<List<InqTimeBean>> response) {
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
    public void getServicePackage(int hosId, String doctorId) {
        if (mCommonApiService != null) {
            mCommonApiService.getServicePackage(hosId, doctorId).compose(mActivity.setThread())
                    .compose(mActivity.bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse<InqDoctorServicePackageBean>>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            super.onSubscribe(disposable);
                            if (mView != null) {
                                mView.onStartLoading();
                            }
                        }

                        @Override
                        public void onSuccess(BasicResponse<InqDoctorServicePackageBean> response) {
                            onComplete();
                            // Unlike the other requests here, getData() is passed on even when it
                            // is null, so setDoctorServicePackageInfo must accept null.
                            if (mView != null) {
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
                            if (mView != null) {
                                mView.onStopLoading();
                            }
                        }
                    });
        }
    }

    @Override
    public void specialPackageInfo(String userid, String specialPackageId) {
        if (mCommonApiService != null) {
            // Builds the request map with exactly two keys, userid and specialPackageId. HashMap
            // allows null values, so a null argument is stored as a null value.
            Map<String, String> map=new HashMap<>();
            map.put("userid",userid);
            map.put("specialPackageId",specialPackageId);
            mCommonApiService.specialPackageInfo(map).compose(mActivity.setThread())
                    .compose(mActivity.bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse<ChangePriceBean>>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            super.onSubscribe(disposable);
                            if (mView != null) {
                                mView.onStartLoading();
                            }
                        }

                        @Override
                        public void onSuccess(BasicResponse<ChangePriceBean> response) {
                            onComplete();
                            // Non-null price data goes to setSpecialPackageInfo. A failure shows
                            // the message as a toast, as in the other requests.
                            if (mView != null && response.getData() != null) {
                                mView.setSpecialPackageInfo(response.getData());
                            }
                        }

                        @Override
                        public void onBadServer(BasicResponse<ChangePriceBean> response) {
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
}
