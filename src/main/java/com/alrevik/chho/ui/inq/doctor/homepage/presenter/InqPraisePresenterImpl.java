/*
 * Loads a doctor's praise comments page by page and the summary shown above them, handing each to
 * an InqIPraiseView. onCreate caches the host activity and the API service, and until it runs both
 * load methods do nothing because the service is null. Each call goes through the activity's
 * setThread and bindToLifecycle transformers and a DefaultRxObserver that shows server error
 * messages as toasts while a view is attached. Only the comment list manages a refresh state; the
 * summary request leaves it alone.
 */
package com.alrevik.chho.ui.inq.doctor.homepage.presenter;

import android.os.Bundle;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.retrofit.util.ToastUtils;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.InqDoctorPraiseBean;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.InqPraiseTopBean;
import com.alrevik.chho.ui.inq.doctor.homepage.view.InqIPraiseView;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class InqPraisePresenterImpl extends InqAPraisePresenter {

    private static final String TAG = "StudioPresenterImpl";
    private ClientBaseActivity mActivity;
    /**
     * Set in onCreate; each load method checks it before building a request.
     */
    private ClientApiService mCommonApiService;

    @Override
    public void onCreate(Bundle state) {
        // The cast throws ClassCastException if the view's activity is not a ClientBaseActivity.
        mActivity = (ClientBaseActivity) mView.getActivity();
        mCommonApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);

    }

    @Override
    public void loadPraiseData(int doctorId,int startRow,int pageSize) {
        if (mCommonApiService != null) {
            // The second and last arguments are fixed at 0 and 1; only doctorId, startRow and
            // pageSize change from call to call.
            mCommonApiService.getCommentList(doctorId, 0 ,startRow,pageSize,1)
                    .compose(mActivity.setThread())
                    .compose(mActivity.bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse<List<InqDoctorPraiseBean>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                        }

                        @Override
                        public void onSuccess(BasicResponse<List<InqDoctorPraiseBean>> response) {
                            // onComplete stops the refresh first, so a null page still ends the
                            // refresh even though the list is then not delivered.
                            onComplete();
                            // With null data the view's current list is left as it is; otherwise
                            // the refresh is stopped again and the page is handed over.
                            if (mView != null && response.getData()!=null) {
                                mView.setOnStopRefresh();
                                mView.setCommentData(response.getData());
                            }
                        }

                        @Override
                        public void onBadServer(BasicResponse<List<InqDoctorPraiseBean>> response) {
                            super.onBadServer(response);
                            // The refresh is also stopped on a server error, before the message is
                            // shown.
                            onComplete();
                            if (mView != null) {
                                ToastUtils.show(response.getMsg());
                            }
                        }

                        @Override
                        public void onComplete() {
                            if (mView != null) {
                                mView.setOnStopRefresh();
                            }
                        }
                    });
        }
    }

    @Override
    public void loadPraiseTopData(int doctorId) {
        if (mCommonApiService != null) {
            mCommonApiService.getCommentTopInfo(doctorId)
                    .compose(mActivity.setThread())
                    .compose(mActivity.bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse<InqPraiseTopBean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                        }

                        @Override
                        public void onSuccess(BasicResponse<InqPraiseTopBean> response) {
                            onComplete();
                            if (mView != null) {
                                // Unlike the comment list, the summary is passed on without a null
                                // check.
                                mView.setPraiseTopBean(response.getData());
                            }
                        }

                        @Override
                        public void onBadServer(BasicResponse<InqPraiseTopBean> response) {
                            super.onBadServer(response);
                            onComplete();
                            if (mView != null) {
                                ToastUtils.show(response.getMsg());
                            }
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }
}
