/*
 * Fetches chat-screen data through ClientApiService: a user's chat info for an order, a doctor's
 * service package, whether a service may be started, and the user's medical cards. onCreate must
 * run first, because it caches the hosting activity and the service; every request composes the
 * activity's setThread and bindToLifecycle transformers. Each request shows loading on subscribe,
 * and onSuccess and onBadServer call onComplete themselves to hide it before they hand data to the
 * view or toast the server message. Every call on mView is guarded by a null check.
 */
package com.alrevik.chho.ui.inq.chat.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.inq.apply.bean.UserMedCardInfo;
import com.alrevik.chho.ui.inq.chat.bean.InqOrderChatInfo;
import com.alrevik.chho.ui.inq.chat.view.InqIChatInfoView;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.InqDoctorServicePackageBean;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.InqServiceEnableBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatInfoPresenterImpl extends InqAChatInfoPresenter {
    /**
     * Cast from the view's activity in onCreate. It supplies the thread and lifecycle transformers
     * for every request.
     */
    private ClientBaseActivity mActivity;
    /**
     * Null until onCreate runs, and the requests that check it do nothing while it is null.
     */
    private ClientApiService mCommonApiService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Throws ClassCastException if the view's activity is not a ClientBaseActivity.
        mActivity = (ClientBaseActivity) mView.getActivity();
        mCommonApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }

    /**
     * Requests chat info for one doctor, patient and order. contentType is not sent to the server;
     * it is handed back to the view together with the result.
     */
    @Override
    public void getUserChatInfo(int doctorId, int patId, int convType, String mrid, int contentType) {
        if (mCommonApiService != null) {
            Map<String, String> params = new HashMap<>();
            // Sends an empty userid when no user is stored, rather than skipping the request.
            params.put("userid", CommonSharePreference.getUserInfo() == null ? "" : CommonSharePreference.getUserInfo().getUserid());
            // Ints are sent as decimal strings: doctorId 12, patId 34 and convType 1 become "12",
            // "34" and "1".
            params.put("doctorId", doctorId + "");
            params.put("patId", patId + "");
            params.put("convType", convType + "");
            // The key sent is orderId, but its value is the mrid argument.
            params.put("orderId", mrid);

            /**
             * 获取用户咨询信息
             */
            mCommonApiService.getUserChatInfo(params)
                    .compose(mActivity.setThread())
                    .compose(mActivity.<BasicResponse<InqOrderChatInfo>>bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse<InqOrderChatInfo>>() {
                        // Shows loading as soon as the request is subscribed, before any network
                        // result arrives.
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            if (mView != null) {
                                mView.onStartLoading();
                            }
                        }

                        // Hides loading. onSuccess and onBadServer also call it directly, so the
                        // indicator is hidden for both server outcomes.
                        @Override
                        public void onComplete() {
                            if (mView != null) {
                                mView.onStopLoading();
                            }
                        }

                        @Override
                        public void onBadServer(BasicResponse<InqOrderChatInfo> basicResponse) {
                            // Base handling runs first, then loading stops and the server's
                            // message is shown as a toast.
                            super.onBadServer(basicResponse);
                            onComplete();
                            if (mView != null) {
                                ToastUtils.show(basicResponse.getMsg());
                            }
                        }

                        @Override
                        public void onSuccess(BasicResponse<InqOrderChatInfo> basicResponse) {
                            onComplete();

                            // When the response data is null, loading still stops but nothing is
                            // sent to the view.
                            if (mView != null && basicResponse.getData() != null) {
                                mView.orderChatInfoTemp(basicResponse.getData(), contentType);
                            }
                        }
                    });

        }
    }

    /**
     * Fetches a doctor's service package for an order and passes the response data to the view.
     */
    @Override
    public void getServicePackage(int doctorId, String orderId) {
        if (mCommonApiService != null) {
            mCommonApiService.getServicePackage(doctorId, orderId)
                    .compose(mActivity.setThread())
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
                        public void onComplete() {
                            if (mView != null) {
                                mView.onStopLoading();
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
                        public void onSuccess(BasicResponse<InqDoctorServicePackageBean> basicResponse) {
                            onComplete();
                            if (mView != null) {
                                // Unlike getUserChatInfo, null data is passed through here, so the
                                // view must handle it.
                                mView.setDoctorServicePackageInfo(basicResponse.getData());
                            }
                        }
                    });

        }
    }

    /**
     * Asks whether a service of the given type can be started for an order. The view is called
     * only when the answer is yes.
     */
    @Override
    public void getServiceEnable(String orderId, int serviceType, int getToMsgid) {
        if (mCommonApiService != null) {
            // Arguments go to the API in the order serviceType, orderId, getToMsgid, which differs
            // from this method's parameter order.
            mCommonApiService.serviceEnable(serviceType, orderId, getToMsgid)
                    .compose(mActivity.setThread())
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
                        public void onComplete() {
                            if (mView != null) {
                                mView.onStopLoading();
                            }
                        }

                        @Override
                        public void onBadServer(BasicResponse<InqServiceEnableBean> basicResponse) {
                            super.onBadServer(basicResponse);
                            onComplete();
                            if (mView != null) {
                                ToastUtils.show(basicResponse.getMsg());
                            }
                        }

                        @Override
                        public void onSuccess(BasicResponse<InqServiceEnableBean> basicResponse) {
                            // Loading stops before the answer is checked, so the indicator is
                            // hidden whichever branch follows.
                            onComplete();
                            if (mView != null) {
                                InqServiceEnableBean enableBean = basicResponse.getData();
                                // Null data counts as not enabled. Both cases lead to the same
                                // fixed toast instead of a view call.
                                if (enableBean != null && enableBean.isEnable()) {
                                    mView.setServiceEnable();
                                } else {
                                    ToastUtils.show("暂时不能发起问诊");
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Loads the stored user's medical cards. Nothing is sent while the stored user id is null or
     * empty, and the view then gets no callback.
     */
    @Override
    public void getQueryUserMedCards() {
        if (!TextUtils.isEmpty(CommonSharePreference.getUserId())) {
            Map<String, String> params = new HashMap<>();
            // This request reads the plain stored user id, while getUserChatInfo reads the id from
            // the stored user info.
            params.put("userid", CommonSharePreference.getUserId());
            mCommonApiService.queryUserMedCards(params)
                    .compose(mActivity.setThread())
                    .compose(mActivity.<BasicResponse<List<UserMedCardInfo>>>bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse<List<UserMedCardInfo>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            if (mView != null) {
                                mView.onStartLoading();
                            }
                        }

                        @Override
                        public void onComplete() {
                            if (mView != null) {
                                mView.onStopLoading();
                            }
                        }

                        @Override
                        public void onBadServer(BasicResponse<List<UserMedCardInfo>> basicResponse) {
                            super.onBadServer(basicResponse);

                            onComplete();

                            // The toast is shown whether or not the view is still attached; only
                            // onComplete checks mView.
                            ToastUtils.show(basicResponse.getMsg());
                        }

                        @Override
                        public void onSuccess(BasicResponse<List<UserMedCardInfo>> basicResponse) {
                            onComplete();
                            if (mView != null) {
                                // The card list is passed on as received, so it may be null or
                                // empty.
                                mView.setQiLuUserMedCards(basicResponse.getData());
                            }
                        }
                    });
        }
    }
}
