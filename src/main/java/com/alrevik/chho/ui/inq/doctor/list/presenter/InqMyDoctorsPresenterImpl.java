/*
 * Loads a paged doctor list for an InqIMyDoctorView. onCreate takes the hosting activity from the
 * view and gets the API service; getMyDoctorList then sends its name, page index and page size
 * with a fixed set of extra fields through the activity's thread transformer and lifecycle
 * binding. A success with non-null data hands the list to the view, and both success and failure
 * stop the view's refresh indicator.
 */
package com.alrevik.chho.ui.inq.doctor.list.presenter;

import android.os.Bundle;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.retrofit.util.ToastUtils;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.inq.doctor.list.bean.InqDoctorBean;
import com.alrevik.chho.ui.inq.doctor.list.view.InqIMyDoctorView;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class InqMyDoctorsPresenterImpl extends IMyDoctorPresenter {
    /**
     * Set in onCreate and used only for the request's thread and lifecycle transformers.
     */
    private ClientBaseActivity mActivity;
    private ClientApiService mCommonApiService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mActivity = (ClientBaseActivity) mView.getActivity();
        mCommonApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }

    @Override
    public void getMyDoctorList(String getDoctorName, int pageIndex, int pageSize) {
        // If onCreate has not run, the call does nothing and the view gets no callback.
        if (mCommonApiService != null) {
            // The last argument names the extra doctor fields to include, the same names as the
            // goodat, intro, services, servicesGroup and tags fields of InqDoctorBean.
            mCommonApiService.getMyDoctorList(getDoctorName, pageIndex, pageSize, "goodat,intro,services,servicesGroup,tags")
                    .compose(mActivity.setThread())
                    .compose(mActivity.bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse<List<InqDoctorBean>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                        }

                        @Override
                        public void onSuccess(BasicResponse<List<InqDoctorBean>> data) {
                            // Stops refresh first, so a response with null data still ends the
                            // refresh while the current list stays as it is.
                            onComplete();
                            if (mView != null) {
                                if (data.getData() != null) {
                                    mView.setOnStopRefresh();
                                    // Called only when the data is non-null; a null list never
                                    // reaches the view.
                                    mView.setDoctorListData(data.getData());
                                }
                            }
                        }

                        @Override
                        public void onBadServer(BasicResponse<List<InqDoctorBean>> t) {
                            super.onBadServer(t);
                            if (mView != null) {
                                // Stops refresh right away while the view exists, and onComplete
                                // below stops it once more; the toast is shown either way.
                                mView.setOnStopRefresh();
                            }
                            ToastUtils.show(t.getMsg());
                            onComplete();
                        }

                        @Override
                        public void onComplete() {
                            // Shared by both handlers; the check skips the view once it has been
                            // detached.
                            if (mView != null) {
                                mView.setOnStopRefresh();
                            }
                        }
                    });
        }
    }
}
