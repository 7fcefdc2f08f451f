/*
 * Loads a doctor's posts page by page, likes or unlikes a post, and fetches one post's detail,
 * handing each result to an InqIDoctorSayView. onCreate must run first, since it caches the host
 * activity and the API service that every request uses. Each request comes from the API service,
 * goes through the activity's setThread and bindToLifecycle transformers, and is handled by an
 * anonymous DefaultRxObserver. In each observer, the success and server-error paths first call
 * that observer's own onComplete to end the view's refresh or loading state, then update the view
 * or show the server message, and only while the view is attached.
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
import com.alrevik.chho.ui.inq.doctor.homepage.bean.InqDoctorDynamicListBean;
import com.alrevik.chho.ui.inq.doctor.homepage.view.InqIDoctorSayView;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class InqDoctorSayPresenterImpl extends InqIDoctorSayPresenter {

    /**
     * Retrofit service set in onCreate; while it is null, each public request silently does
     * nothing.
     */
    private ClientApiService mCommonApiService;
    /**
     * Host activity, cast from the view in onCreate, whose transformers wrap every request;
     * requests made before onCreate are skipped because the service is still null then.
     */
    private ClientBaseActivity mActivity;


    @Override
    public void onCreate(Bundle state) {
        // The cast throws ClassCastException if the view's activity is not a ClientBaseActivity.
        mActivity = (ClientBaseActivity) mView.getActivity();
        mCommonApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }

    /**
     * 获取动态信息
     *
     * @param doctorId
     * @param lastDoctorSayId
     * @param fetch
     * @param pageSize
     * @param type
     */
    @Override
    public void getDoctorPubInfo(final int doctorId, String lastDoctorSayId, int fetch, int pageSize, int type) {
        if (mCommonApiService != null) {
            // lastDoctorSayId, fetch, pageSize and type are forwarded unchanged, so the caller
            // keeps the paging position.
            mCommonApiService.getDoctorPubInfo(doctorId, lastDoctorSayId, fetch, pageSize, type)
                    .compose(mActivity.setThread())
                    .compose(mActivity.bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse<List<InqDoctorDynamicListBean>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                        }

                        @Override
                        public void onSuccess(BasicResponse<List<InqDoctorDynamicListBean>> response) {
                            // onComplete runs first to stop the refresh; the list is then passed
                            // to the view as returned, with no null check, and stop-refresh is
                            // requested a second time.
                            onComplete();
                            if (mView != null) {
                                mView.setDoctorSayList(response.getData());
                                mView.setOnStopRefresh();
                            }
                        }

                        @Override
                        public void onBadServer(BasicResponse<List<InqDoctorDynamicListBean>> response) {
                            super.onBadServer(response);
                            // The refresh is stopped even on a server error, so the list view
                            // never stays stuck refreshing; the toast is skipped when no view is
                            // attached.
                            onComplete();
                            if (mView != null) {
                                ToastUtils.show(response.getMsg());
                            }
                        }

                        // Called directly from onSuccess and onBadServer; for the list it only
                        // ends the refresh state, and no loading indicator is used.
                        @Override
                        public void onComplete() {
                            if (mView != null) {
                                mView.setOnStopRefresh();
                            }
                        }
                    });
        }
    }

    /**
     * 朋友圈点赞 或者 取消点赞
     *
     * @param subjectId
     * @param status
     */
    @Override
    public void setLikeCtrl(final int subjectId, final int status) {
        if (mCommonApiService != null) {
            // When no user is stored, the like request is still sent, with an empty user id.
            String userId = null == CommonSharePreference.getUserInfo() ? "" : CommonSharePreference.getUserInfo().getUserid();
            mCommonApiService.setLikeCtrl(userId, subjectId, status)
                    .compose(mActivity.setThread())
                    .compose(mActivity.bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The loading indicator appears on subscribe and is hidden in
                            // onComplete, which both result paths call.
                            super.onSubscribe(d);
                            if (mView != null) {
                                mView.onStartLoading();
                            }
                        }

                        @Override
                        public void onSuccess(BasicResponse response) {
                            onComplete();
                            if (mView != null) {
                                // The view gets back the status it asked for, not data from the
                                // response, so its like state follows the request once the server
                                // accepts it.
                                mView.setLikeCtrlSuccess(status);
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

    /**
     * 朋友圈详情信息
     *
     * @param subjectId
     */
    @Override
    public void getDoctorPubFeed(int subjectId) {
        if (mCommonApiService != null) {
            // 未登录时不请求
            if (null == CommonSharePreference.getUserInfo()) {
                // Unlike setLikeCtrl, a missing user ends the call here with no request and no
                // view callback, so the loading indicator is never shown.
                return;
            }
            String userId = CommonSharePreference.getUserInfo().getUserid();
            // The int parameter is sent as the post's subject id, although InqIDoctorSayPresenter
            // names it doctorId.
            mCommonApiService.doctorPubFeed(userId, subjectId)
                    .compose(mActivity.setThread())
                    .compose(mActivity.bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse<InqDoctorDynamicListBean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            if (mView != null) {
                                mView.onStartLoading();
                            }
                        }

                        @Override
                        public void onSuccess(BasicResponse<InqDoctorDynamicListBean> response) {
                            onComplete();
                            if (mView != null) {
                                // Only the detail bean is delivered; loading has already been
                                // stopped by onComplete.
                                mView.setFeedItemBean(response.getData());
                            }
                        }

                        @Override
                        public void onBadServer(BasicResponse<InqDoctorDynamicListBean> response) {
                            super.onBadServer(response);
                            onComplete();
                            if (mView != null) {
                                ToastUtils.show(response.getMsg());
                            }
                        }

                        @Override
                        public void onComplete() {
                            // Hides the indicator shown in onSubscribe, on both success and server
                            // error.
                            if (mView != null) {
                                mView.onStopLoading();
                            }
                        }
                    });
        }
    }
}
