/*
 * Runs the survey screens' network calls and reports their results to the attached view. onCreate
 * must run after attach and before any request, because it takes the view's activity as a
 * ClientBaseActivity and obtains the API service. Every request method returns without action
 * while that service is null. Each request passes through the activity's setThread and
 * bindToLifecycle transformers, then subscribes a DefaultRxObserver. That observer shows loading
 * on subscribe and hides it on success or server error; on success it passes the data to one view
 * callback, and on error it toasts the server message. The upload-token request never touches the
 * loading state.
 */
package com.alrevik.chho.ui.survey.presenter;

import android.os.Bundle;

import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.retrofit.util.ToastUtils;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.inq.apply.bean.InqPatientInfoBean;
import com.alrevik.chho.ui.inq.apply.bean.InqQiniuTokenBean;
import com.alrevik.chho.ui.survey.bean.SurveyBean;
import com.alrevik.chho.ui.survey.bean.SurveyCreateOrderBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SurveyPresenterImpl extends ASurveyPresenter {
    /**
     * des:context
     */
    private ClientBaseActivity mActivity;
    /**
     * des:api
     */
    private ClientApiService mCommonApiService;


    /**
     * The bundle is ignored. mView must already be attached here, and its activity must be a
     * ClientBaseActivity or the cast throws.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        mActivity = (ClientBaseActivity) mView.getActivity();
        mCommonApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }

    @Override
    public void loadPatientData(String uId, int inquisitionType) {
        // Before onCreate the service is null, so the request is dropped silently and the view
        // gets no loading or result callback.
        if (mCommonApiService == null) {
            return;
        }
        // Both transformers come from the activity. The lifecycle binding ties the subscription to
        // the activity, so the request is disposed along with the screen instead of calling back
        // into it later.
        mCommonApiService.getPatients(uId,inquisitionType)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<InqPatientInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The base observer handles the subscription first, then the view is told
                        // to show loading.
                        super.onSubscribe(d);
                        if (mView != null) {
                            mView.onStartLoading();
                        }
                    }

                    @Override
                    public void onSuccess(BasicResponse<InqPatientInfoBean> response) {
                        // This calls the observer's own onComplete override, so it only hides
                        // loading. For example, a response with data gives onStartLoading, then
                        // onStopLoading, then setPatientInfo, while a response with null data
                        // stops after onStopLoading.
                        onComplete();
                        if (mView != null) {
                            if (response.getData() != null) {
                                mView.setPatientInfo(response.getData());
                            }
                        }
                    }

                    @Override
                    public void onBadServer(BasicResponse<InqPatientInfoBean> response) {
                        // On a server error loading is hidden and the response's message is
                        // toasted, but only while a view is attached.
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

    @Override
    public void loadServiceInfo() {
        if (mCommonApiService == null) {
            return;
        }
        mCommonApiService.getServiceInfo()
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<SurveyBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (mView != null) {
                            mView.onStartLoading();
                        }
                    }

                    @Override
                    public void onSuccess(BasicResponse<SurveyBean> response) {
                        onComplete();
                        if (mView != null) {
                            if (response.getData() != null) {
                                mView.setReportBean(response.getData());
                            }
                        }
                    }

                    @Override
                    public void onBadServer(BasicResponse<SurveyBean> response) {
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

    @Override
    public void createOrder(Map<String, String> params) {
        if (mCommonApiService == null) {
            return;
        }
        mCommonApiService.createSurveyOrder(params)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<SurveyCreateOrderBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (mView != null) {
                            mView.onStartLoading();
                        }
                    }

                    @Override
                    public void onSuccess(BasicResponse<SurveyCreateOrderBean> response) {
                        onComplete();
                        if (mView != null) {
                            if (response.getData() != null) {
                                mView.setCreateOrderBeanSuccess(response.getData());
                            }
                        }
                    }

                    @Override
                    public void onBadServer(BasicResponse<SurveyCreateOrderBean> response) {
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

    @Override
    public void cancelOrder(String mainOid, String orderId, int orderState) {
        if (mCommonApiService == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        mCommonApiService.orderControl(mainOid,String.valueOf(orderId),orderState)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (mView != null) {
                            mView.onStartLoading();
                        }
                    }

                    @Override
                    public void onSuccess(BasicResponse response) {
                        onComplete();
                        if (mView != null) {
                            mView.setCancelOrderSucc();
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

    @Override
    public void getQiniuToken(String orderId, String oid, int type) {
        if (mCommonApiService == null) {
            return;
        }
        mCommonApiService.getSurveyQiniuToken(orderId,oid,type)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<List<InqQiniuTokenBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Unlike the other requests, subscribing only runs the base behaviour and
                        // does not show loading.
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onSuccess(BasicResponse<List<InqQiniuTokenBean>> response) {
                        onComplete();
                        if (mView != null) {
                            if (response.getData() != null) {
                                mView.setQiNiuSuccess(response.getData());
                            }
                        }
                    }

                    @Override
                    public void onBadServer(BasicResponse<List<InqQiniuTokenBean>> response) {
                        super.onBadServer(response);
                        onComplete();
                        if (mView != null) {
                            ToastUtils.show(response.getMsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        // 获取上传凭证时不显示加载状态
                    }
                });
    }
}
