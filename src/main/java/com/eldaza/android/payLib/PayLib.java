/*
 * Starts Alipay and WeChat payments from an Activity through one lazily created, shared PayLib
 * instance. For Alipay it checks its inputs, runs the blocking PayTask.payV2 on a new background
 * thread, wraps the returned map in a PayResult and posts the listener callback to the main
 * thread. For WeChat it copies order fields into a PayReq, registers the app id and sends the
 * request. Problems found before dispatch, and exceptions caught in these methods, go to the
 * listener's onError when a listener is given.
 */
package com.eldaza.android.payLib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.eldaza.android.payLib.alipay.PayResult;
import com.eldaza.android.payLib.callback.AliPayListener;
import com.eldaza.android.payLib.callback.WxPayListener;
import com.eldaza.android.payLib.param.PayParams;
import com.eldaza.android.payLib.param.WxPayParams;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * 支付工具类（单例）
 *
 */
public class PayLib {
    private static final String TAG = "PayLib";
    /**
     * Volatile so that a thread passing the unlocked null check sees a fully constructed instance.
     */
    private static volatile PayLib mPayLib;

    private PayLib() {
    }
    /**
     * Bound to the main Looper, so Alipay results posted through it always reach the listener on
     * the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    public static PayLib payInstance() {
        // Double-checked locking: the outer check skips the lock once created, and the inner check
        // stops two racing threads from each building an instance.
        if (mPayLib == null) {
            synchronized (PayLib.class) {
                if (mPayLib == null) {
                    mPayLib = new PayLib();
                }
            }
        }
        return mPayLib;
    }


    /**
     * 启动支付宝支付
     *
     * @param activity   上下文
     * @param payParams  服务器传入的支付宝订单参数
     * @param listener    下单成功后支付,接受支付宝支付回调结果
     */
    public void startAliPay(final Activity activity, String payParams,  final AliPayListener listener) {
        // With no listener, a bad argument makes this method return silently.
        if (activity == null) {
            if (null != listener) {
                listener.onError("context is NULL!!");
            }
            return;
        }
        if (payParams == null) {
            if (null != listener) {
                listener.onError("参数异常 payParams is NULL!!");
            }
            return;
        }
        final String payParamsFin = payParams;

        if (payParams == null) {
            if (null != listener) {
                listener.onError("调用支付宝的订单参数异常 payParams trans AliPayParams  NULL!!");
            }
            return;
        }

        // This catch only covers building and starting the thread; an exception thrown inside
        // run() happens on payThread and never reaches onError.
        try {
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    // payV2 blocks until the Alipay flow ends, which is why it runs on a separate
                    // thread rather than the caller's.
                    PayTask alipay = new PayTask(activity);
                    Map<String, String> resultMav = alipay.payV2(payParamsFin, true);
                    final PayResult payResult = new PayResult(resultMav);
                    Log.i(TAG, payResult.toString());
                    if (listener != null) {
                        // Only onResult is posted to the main thread; the early onError calls
                        // above run on the caller's thread.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onResult(payResult);
                            }
                        });
                    }
                }
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();

        } catch (Exception e) {
            e.printStackTrace();
            if (null != listener) {
                listener.onError(e.getMessage());
            }
        }
    }

    /**
     * 启动微信支付
     *
     * @param activity
     * @param listener
     */
    public void startWxPay(Activity activity, PayParams payParams,  final WxPayListener listener) {
        if (null == activity) {
            if (null != listener) {
                listener.onError("context is NULL!!");
            }
            return;
        }

        if (payParams == null) {
            if (null != listener) {
                listener.onError("参数异常 payParams is NULL!!");
            }
            return;
        }

        // The argument must be a WxPayParams at runtime; this cast sits outside the try, so a
        // ClassCastException propagates to the caller instead of reaching onError.
        WxPayParams wxPayParams = (WxPayParams) payParams;
        try {
            IWXAPI mWxApi = null;
            // The API object is created with PayParams.APP_ID, while registerApp below uses the
            // order's appId.
            mWxApi = WXAPIFactory.createWXAPI(activity, PayParams.APP_ID);

            // Stops with onError when WeChat is missing, before any request is built.
            if (!mWxApi.isWXAppInstalled()) {
                Log.e(TAG, "请先安装微信");

                if (null != listener) {
                    listener.onError("请先安装微信");
                }
                return;
            }
            //支付请求数据
            PayReq payReq = new PayReq();
            payReq.appId = wxPayParams.appId;
            payReq.partnerId = wxPayParams.partnerId;
            payReq.prepayId = wxPayParams.prepayId;
            payReq.nonceStr = wxPayParams.nonceStr;
            payReq.timeStamp = wxPayParams.timeStamp;
            payReq.packageValue = wxPayParams.packageStr;
            payReq.sign = wxPayParams.sign;
            payReq.extData = wxPayParams.extData;

            //注册微信
            mWxApi.registerApp(wxPayParams.appId);
            mWxApi.sendReq(payReq);
            if (null != listener) {
                // onSuccess only means the request was handed to WeChat; the return value of
                // sendReq is not checked, and the payment outcome is not reported here.
                listener.onSuccess();
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (null != listener) {
                listener.onError(e.getMessage());
            }
        }

    }


    /**
     * 启动微信支付，packageValue 固定为 "Sign=WXPay"
     *
     * @param activity
     * @param wxPayParams
     * @param listener
     */
    public void startWxPay(Activity activity, WxPayParams wxPayParams, final WxPayListener listener) {
        // Unlike the other overload, a null activity or parameters returns without calling the
        // listener.
        if (null == activity) {
            return;
        }
        if(wxPayParams==null)return;
        try {
            IWXAPI mWxApi;
            // Created with a null app id; the app id is supplied by registerApp below.
            mWxApi = WXAPIFactory.createWXAPI(activity, null);

            // A missing WeChat app is only logged here, and the request is still sent.
            if (!mWxApi.isWXAppInstalled()) {
                Log.e(TAG, "请先安装微信");
            }
            mWxApi.registerApp(wxPayParams.appId);
            PayReq payReq = new PayReq();
            payReq.appId = wxPayParams.appId;
            payReq.partnerId = wxPayParams.partnerId;
            payReq.prepayId = wxPayParams.prepayId;//预支付交易会话ID
            payReq.nonceStr = wxPayParams.nonceStr;
            payReq.timeStamp = wxPayParams.timeStamp;
            // Always this fixed value, so wxPayParams.packageStr is ignored by this overload.
            payReq.packageValue = "Sign=WXPay";
            payReq.sign = wxPayParams.sign;
            payReq.extData = wxPayParams.extData;
            mWxApi.sendReq(payReq);
            if (null != listener) {
                listener.onSuccess();
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (null != listener) {
                listener.onError(e.getMessage());
            }
        }

    }


}
