/*
 * Loads data for the disease and doctor search screen from ClientApiService and hands the results
 * to an InqIDiseaseSeekDoctorView. onCreate must run first: it takes the activity from the view
 * and gets the service, and each fetch method does nothing while the service is null. All three
 * fetches follow one pattern. Each applies the activity's setThread and bindToLifecycle
 * transformers and starts loading on subscribe. Loading stops on success or on a server error, and
 * the data goes to the view or the server message to a toast.
 */
package com.alrevik.chho.ui.inq.disease.presenter;

import android.os.Bundle;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.retrofit.util.ToastUtils;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.inq.disease.bean.InqDeptBean;
import com.alrevik.chho.ui.inq.disease.view.InqIDiseaseSeekDoctorView;
import com.alrevik.chho.ui.inq.seek.bean.DiseasesBean;
import com.alrevik.chho.ui.inq.seek.bean.InqDiseaseHotBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class InqDiseaseSeekDoctorPresenterImpl extends InqIDiseaseSeekDoctorPresenter {
    private ClientApiService mCommonApiService;
    private ClientBaseActivity mActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Cast to ClientBaseActivity because every request uses its setThread and bindToLifecycle
        // transformers.
        mActivity = (ClientBaseActivity) mView.getActivity();
        mCommonApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }

    @Override
    public void getDisease() {
        if (mCommonApiService != null) {
            // 6 is passed as a fixed argument, and the response list goes to setDiseaseHotData.
            mCommonApiService.queryDiseaseWithBigTag(6)
                    .compose(mActivity.<BasicResponse<List<InqDiseaseHotBean>>>setThread())
                    .compose(mActivity.<BasicResponse<List<InqDiseaseHotBean>>>bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse<List<InqDiseaseHotBean>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            // Loading begins as soon as the request is subscribed, before any
                            // result arrives.
                            if (mView != null) {
                                ((InqIDiseaseSeekDoctorView) mView).onStartLoading();
                            }
                        }

                        @Override
                        public void onSuccess(BasicResponse<List<InqDiseaseHotBean>> listBasicResponse) {
                            // onComplete is called directly so the loading indicator stops before
                            // the view receives the data.
                            onComplete();
                            // The callback runs after the request returns, so mView is checked
                            // again here instead of relying on the check made at subscribe time.
                            if (mView != null) {
                                ((InqIDiseaseSeekDoctorView) mView).setDiseaseHotData(listBasicResponse.getData());
                            }
                        }

                        @Override
                        public void onBadServer(BasicResponse<List<InqDiseaseHotBean>> listBasicResponse) {
                            // A server-side failure also stops loading, and the toast shows the
                            // response's own message rather than a fixed text.
                            super.onBadServer(listBasicResponse);
                            onComplete();
                            if (mView != null) {
                                ToastUtils.show(listBasicResponse.getMsg());
                            }
                        }

                        @Override
                        public void onComplete() {
                            // Both the success path and the server-error path call this directly
                            // to hide the loading indicator.
                            if (mView != null) {
                                ((InqIDiseaseSeekDoctorView) mView).onStopLoading();
                            }
                        }
                    });
        }
    }

    @Override
    public void getUniDepts() {
        if (mCommonApiService != null) {
            // Same flow as getDisease with no arguments, and the department list goes to setDepts.
            mCommonApiService.queryUniDepts()
                    .compose(mActivity.<BasicResponse<List<InqDeptBean>>>setThread())
                    .compose(mActivity.<BasicResponse<List<InqDeptBean>>>bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse<List<InqDeptBean>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            if (mView != null) {
                                ((InqIDiseaseSeekDoctorView) mView).onStartLoading();
                            }
                        }

                        @Override
                        public void onSuccess(BasicResponse<List<InqDeptBean>> listBasicResponse) {
                            // As in getDisease, loading stops before setDepts receives the list.
                            onComplete();
                            if (mView != null) {
                                ((InqIDiseaseSeekDoctorView) mView).setDepts(listBasicResponse.getData());
                            }
                        }

                        @Override
                        public void onBadServer(BasicResponse<List<InqDeptBean>> listBasicResponse) {
                            super.onBadServer(listBasicResponse);
                            onComplete();
                            if (mView != null) {
                                ToastUtils.show(listBasicResponse.getMsg());
                            }
                        }

                        @Override
                        public void onComplete() {
                            if (mView != null) {
                                ((InqIDiseaseSeekDoctorView) mView).onStopLoading();
                            }
                        }
                    });
        }
    }

    @Override
    public void getDiseaseWithDept(int deptId) {
        if (mCommonApiService != null) {
            // Same flow again, keyed by deptId, and the disease list for that department goes to
            // setDiseaseData.
            mCommonApiService.queryDiseaseWithDept(deptId)
                    .compose(mActivity.<BasicResponse<List<DiseasesBean>>>setThread())
                    .compose(mActivity.<BasicResponse<List<DiseasesBean>>>bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse<List<DiseasesBean>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            if (mView != null) {
                                ((InqIDiseaseSeekDoctorView) mView).onStartLoading();
                            }
                        }

                        @Override
                        public void onSuccess(BasicResponse<List<DiseasesBean>> listBasicResponse) {
                            // Because loading is stopped first, the view's loading state is
                            // already off when setDiseaseData runs.
                            onComplete();
                            if (mView != null) {
                                ((InqIDiseaseSeekDoctorView) mView).setDiseaseData(listBasicResponse.getData());
                            }
                        }

                        @Override
                        public void onBadServer(BasicResponse<List<DiseasesBean>> listBasicResponse) {
                            super.onBadServer(listBasicResponse);
                            onComplete();
                            // This path never calls setDiseaseData, so the view gets no new list
                            // when the request fails.
                            if (mView != null) {
                                ToastUtils.show(listBasicResponse.getMsg());
                            }
                        }

                        @Override
                        public void onComplete() {
                            if (mView != null) {
                                ((InqIDiseaseSeekDoctorView) mView).onStopLoading();
                            }
                        }
                    });
        }
    }
}
