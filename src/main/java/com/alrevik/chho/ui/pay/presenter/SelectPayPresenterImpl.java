/*
 * Fetches payment data for the pay-selection screen and hands it to the view: a header summary for
 * an order, an Alipay parameter set from one of two endpoints, a Wxpay parameter set, and order
 * details. onCreate must run first, because it takes the activity from the view and builds the API
 * service. Each request runs through the activity's thread transformer and lifecycle binding and
 * shows loading on subscribe. It stops loading through the overridden onComplete on both the
 * success and bad-server paths, then passes non-null data to a matching view setter or shows a
 * toast.
 */
package com.alrevik.chho.ui.pay.presenter;

import android.os.Bundle;

import cn.zq.mobile.common.appinfo.AppInfoUtil;
import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.eldaza.android.payLib.param.AliPayParams;
import com.eldaza.android.payLib.param.WxPayParams;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.inq.order.bean.InqOrderInfoBean;
import com.alrevik.chho.ui.pay.bean.PayTopInfoBean;

import io.reactivex.disposables.Disposable;

public class SelectPayPresenterImpl extends ASelectPayPresenter {

    /**
     * Null until onCreate assigns it. Every request method checks it first, so a call made before
     * onCreate silently does nothing.
     */
    private ClientApiService               mCommonApiService;
    private ClientBaseActivity             mActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The view's activity must be a ClientBaseActivity, or this cast throws
        // ClassCastException. Its setThread and bindToLifecycle transformers are applied to every
        // request below.
        mActivity = (ClientBaseActivity) mView.getActivity();
        mCommonApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }

    @Override
    public void loadPayTopInfo(String serviceOrderId, int serviceId) {
        if (mCommonApiService != null) {
            // The user id is read from CommonSharePreference at call time and sent with the order
            // id and service id, so a change of stored user affects the next call only.
            mCommonApiService.prepaymentInfo(CommonSharePreference.getUserId(), serviceOrderId, serviceId)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<PayTopInfoBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (mView != null) {
                            mView.onStartLoading();
                        }
                    }

                    @Override
                    public void onSuccess(BasicResponse<PayTopInfoBean> basicResponse) {
                        // Loading is stopped before the data is checked, so a reply with null data
                        // still clears the indicator but leaves the view unchanged.
                        onComplete();
                        if (mView != null && basicResponse.getData() != null) {
                            mView.setPayTopBean(basicResponse.getData());
                        }
                    }

                    @Override
                    public void onBadServer(BasicResponse<PayTopInfoBean> basicResponse) {
                        // The bad-server path also stops loading. The server's message is then
                        // shown only while a view is attached, even though the toast itself does
                        // not use the view.
                        super.onBadServer(basicResponse);
                        onComplete();
                        if (mView != null) {
                            ToastUtils.show(basicResponse.getMsg());
                        }
                    }

                    // Overridden to only stop loading. Both the success and bad-server handlers
                    // call it, so the indicator clears whichever way the reply arrives.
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
    public void ApplyUniAlipay(String outTradeNo, String amount) {
        if (mCommonApiService != null) {
            // Asks the applyUniAlipay endpoint for Alipay parameters for this trade number and
            // amount. The result goes to setAlipayData.
            mCommonApiService.applyUniAlipay(outTradeNo, amount)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<AliPayParams>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (mView != null) {
                            mView.onStartLoading();
                        }
                    }

                    @Override
                    public void onSuccess(BasicResponse<AliPayParams> basicResponse) {
                        onComplete();
                        if (mView != null && basicResponse.getData() != null) {
                            mView.setAlipayData(basicResponse.getData());
                        }
                    }

                    @Override
                    public void onBadServer(BasicResponse<AliPayParams> basicResponse) {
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

    @Override
    public void ApplyBchUniAlipay(String outTradeNo, String amount) {
        if (mCommonApiService != null) {
            // Uses the aliBchAppPay endpoint but returns the same AliPayParams type to the same
            // setAlipayData. The view therefore cannot tell which of the two Alipay requests
            // answered.
            mCommonApiService.aliBchAppPay(outTradeNo, amount)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<AliPayParams>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (mView != null) {
                            mView.onStartLoading();
                        }
                    }

                    @Override
                    public void onSuccess(BasicResponse<AliPayParams> basicResponse) {
                        onComplete();
                        if (mView != null && basicResponse.getData() != null) {
                            mView.setAlipayData(basicResponse.getData());
                        }
                    }

                    @Override
                    public void onBadServer(BasicResponse<AliPayParams> basicResponse) {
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

    @Override
    public void applyUniWxpay(String outTradeNo, String amount) {
        if (mCommonApiService != null) {
            // Sends the device IP address from AppInfoUtil along with the trade number and amount.
            // The address is looked up from the activity each time this method runs.
            mCommonApiService.applyUniWxpay(outTradeNo, amount, AppInfoUtil.getIPAddress(mActivity))
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<WxPayParams>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (mView != null) {
                            mView.onStartLoading();
                        }
                    }

                    @Override
                    public void onSuccess(BasicResponse<WxPayParams> basicResponse) {
                        onComplete();
                        if (mView != null && basicResponse.getData() != null) {
                            mView.setWXData(basicResponse.getData());
                        }
                    }

                    @Override
                    public void onBadServer(BasicResponse<WxPayParams> basicResponse) {
                        super.onBadServer(basicResponse);
                        onComplete();
                        if (mView != null) {
                            // Unlike the other requests, this one ignores the server's message and
                            // always shows a fixed text asking the user to try another payment
                            // method.
                            ToastUtils.show("获取支付信息失败请换种支付方式试试");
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
     * 加载订单信息
     */
    @Override
    public void loadOrderInfoData(String orderId, String orderNo) {
        if (mCommonApiService != null) {
            // Requests order details by both order id and order number. Non-null data goes to
            // setOrderInfoSuccess, and failures are reported with the server's message as in the
            // other requests.
            mCommonApiService.getOrderInfo(orderId,orderNo)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<InqOrderInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (mView != null) {
                            mView.onStartLoading();
                        }
                    }

                    @Override
                    public void onSuccess(BasicResponse<InqOrderInfoBean> basicResponse) {
                        onComplete();
                        if (mView != null && basicResponse.getData() != null) {
                            mView.setOrderInfoSuccess(basicResponse.getData());
                        }
                    }

                    @Override
                    public void onBadServer(BasicResponse<InqOrderInfoBean> basicResponse) {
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
