package com.alrevik.chho.common.obserable;

import cn.zq.mobile.common.log.CommonLog;
import cn.zq.mobile.common.retrofit.bean.BasicResponse;

import com.alrevik.chho.ui.main.event.ServerExceptionResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * Observer of one API answer. Code 0 goes to onSuccess, any other code to onBadServer, and a
 * failed request to onError. Codes 104 (signed in on another device) and 106 (service stopped)
 * are also posted on the bus as a ServerExceptionResponse for MainActivity.
 */
public abstract class DefaultRxObserver<T extends BasicResponse> implements Observer<T> {

    private static final String TAG = "DefaultRxObserver";

    public static final int CODE_SUCCESS = 0;
    public static final int CODE_OTHER_DEVICE_LOGIN = 104;
    public static final int CODE_SERVICE_STOPPED = 106;

    protected Disposable mDisposable;

    @Override
    public void onSubscribe(Disposable d) {
        mDisposable = d;
    }

    @Override
    public void onNext(T response) {
        if (response == null) {
            onError(new NullPointerException("empty response"));
            return;
        }
        int code = response.getCode();
        if (code == CODE_SUCCESS) {
            onSuccess(response);
            return;
        }
        if (code == CODE_OTHER_DEVICE_LOGIN || code == CODE_SERVICE_STOPPED) {
            EventBus.getDefault().post(new ServerExceptionResponse(code, response.getMsg()));
        }
        onBadServer(response);
    }

    @Override
    public void onError(Throwable e) {
        CommonLog.e(TAG, e);
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T response);

    /**
     * A reply with a code other than 0. Only logs; callers show the message as they need.
     */
    public void onBadServer(T response) {
        CommonLog.e(TAG, "code " + response.getCode() + ": " + response.getMsg());
    }
}
