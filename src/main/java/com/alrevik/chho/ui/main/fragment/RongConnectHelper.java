/*
 * Connects the app to the RongIM chat service for the stored user through a chain of server calls.
 * loadRongConnect first asks the server whether this user may connect. If so, it uses the chat
 * token cached in CommonSharePreference, or fetches one with getUserRCToken; both paths end in
 * ChatConnect, which calls RongIM.connect. The static connection flag and retry counter are shared
 * by every caller: getInstance resets the counter and registers a status listener, and that
 * listener clears the flag when the link drops. Results reach the caller only through
 * OnConnectRongCallback, on the paths noted per method.
 */
package com.alrevik.chho.ui.main.fragment;

import android.text.TextUtils;
import android.util.Log;

import cn.zq.mobile.common.log.CommonLog;
import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.bean.RongToken;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.main.MainActivity;
import com.alrevik.chho.ui.main.bean.RongConnect;
import com.alrevik.chho.ui.main.event.ServerExceptionResponse;
import com.alrevik.chho.utils.ActivityControllerManager;

import io.reactivex.disposables.Disposable;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RongConnectHelper {

    /**
     * Lazily created single instance; volatile so the double-checked locking in getInstance
     * publishes a fully constructed object.
     */
    private static volatile RongConnectHelper sInstance;

    /**
     * Set true after a successful RongIM.connect. It is cleared by the status listener, by
     * connection errors or by onSetRongConnectionStatus. While it is true, ChatConnect skips
     * connecting and reports success at once.
     */
    private static boolean isRongConnectionStatus = false;

    /**
     * Counts loadRongConnect calls since the last getInstance; the reload checks in ChatConnect
     * stop once it exceeds 3.
     */
    private static int isConnectRongCount;

    /**
     * Holds the listener most recently registered with RongIM by addLister.
     */
    private static RongIMClient.ConnectionStatusListener connectionStatusListener;

    /**
     * Caller hook for the outcome of a connect attempt; onError receives either the server's
     * message or a fixed one.
     */
    public interface OnConnectRongCallback {
        void onSuccess();

        void onError(String errorMessage);
    }

    public static RongConnectHelper getInstance() {
        if (null == sInstance) {
            synchronized (RongConnectHelper.class) {
                if (null == sInstance) {
                    sInstance = new RongConnectHelper();
                }
            }
        }

        // Runs on every call, not only at creation, so each call registers a fresh status listener
        // and gives the next connect sequence the full retry budget again.
        addLister();
        isConnectRongCount = 0;

        return sInstance;
    }

    /**
     * Entry point of the chain. When the API service is unavailable or no user id is stored, it
     * does nothing and never calls back. The request is composed with the activity's setThread and
     * bindToLifecycle transformers, so it is tied to that activity's lifecycle.
     */
    public void loadRongConnect(ClientBaseActivity mActivity, OnConnectRongCallback onConnectRongCallback) {

        // Incremented before any request, so ChatConnect sees 1 after the first call. With its <=
        // 3 test, counts 1, 2 and 3 each reload after a token failure, and a failure at count 4
        // reports an error: four loads in all.
        isConnectRongCount++;


        CommonLog.e("RongConnectHelper", "loadRongConnect+++++++++++++");
        ClientApiService clientApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
        if (clientApiService != null && !TextUtils.isEmpty(CommonSharePreference.getUserId())) {
            Map<String, String> params = new HashMap<>();
            params.put("userid", CommonSharePreference.getUserId());
            clientApiService
                    .getRongConnect(params)
                    .compose(mActivity.setThread())
                    .compose(mActivity.bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse<RongConnect>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                        }

                        @Override
                        public void onBadServer(BasicResponse<RongConnect> response) {
                            // The server rejected the permission check; its message goes to the
                            // caller as an error.
                            super.onBadServer(response);
                            onComplete();
                            if (onConnectRongCallback != null) {
                                onConnectRongCallback.onError(response.getMsg());
                            }
                        }

                        @Override
                        public void onSuccess(BasicResponse<RongConnect> response) {
                            onComplete();
                            // A null data body ends the chain silently, with no callback.
                            if (response.getData() != null) {

                                RongConnect RongConnect = response.getData();

                                CommonLog.e("RongConnectHelper", "rongConnect++++++++++++++++" + RongConnect.isShouldConnect());

                                if (RongConnect.isShouldConnect()) {

                                    // A cached token skips the token request; an empty one, for
                                    // example after onTokenIncorrect cleared it, forces a fresh
                                    // fetch.
                                    if (TextUtils.isEmpty(CommonSharePreference.getRongToken())) {
                                        getUserRCToken(mActivity, onConnectRongCallback);
                                    } else {
                                        ChatConnect(mActivity, CommonSharePreference.getRongToken(), onConnectRongCallback);
                                    }

                                } else {
                                    // The server said this user may not connect, which is reported
                                    // as a fixed error message.
                                    if (onConnectRongCallback != null) {
                                        onConnectRongCallback.onError("不允许连接");
                                    }
                                }
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }


    /**
     * Fetches a chat token for the stored user, caches it and connects with it. It has the same
     * preconditions as loadRongConnect: without an API service or a user id it returns without
     * calling back.
     */
    public void getUserRCToken(ClientBaseActivity mActivity, OnConnectRongCallback onConnectRongCallback) {
        ClientApiService clientApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
        if (clientApiService != null && !TextUtils.isEmpty(CommonSharePreference.getUserId())) {
            Map<String, String> params = new HashMap<>();
            params.put("userid", CommonSharePreference.getUserId());
            clientApiService
                    .getUserRCToken(params)
                    .compose(mActivity.setThread())
                    .compose(mActivity.bindToLifecycle())
                    .subscribe(new DefaultRxObserver<BasicResponse<RongToken>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                        }

                        @Override
                        public void onBadServer(BasicResponse<RongToken> response) {
                            // On a server rejection only a toast is shown; the callback is not
                            // invoked on this path.
                            super.onBadServer(response);
                            onComplete();
                            ToastUtils.show(response.getMsg());
                        }

                        @Override
                        public void onSuccess(BasicResponse<RongToken> response) {
                            onComplete();
                            if (response.getData() != null) {

                                if (!TextUtils.isEmpty(response.getData().getToken())) {
                                    // Cached before connecting so later loadRongConnect calls
                                    // reuse it instead of requesting a new token.
                                    CommonSharePreference.setRongToken(response.getData().getToken());
                                    ChatConnect(mActivity, response.getData().getToken(), onConnectRongCallback);
                                } else {
                                    if (onConnectRongCallback != null) {
                                        onConnectRongCallback.onError("token为空");
                                    }
                                }
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }


    /**
     * Connects RongIM with the given token unless the shared flag says a connection already
     * exists; in that case the caller gets onSuccess without a new connect. An empty token returns
     * without any callback.
     */
    public void ChatConnect(ClientBaseActivity mActivity, String token, OnConnectRongCallback onConnectRongCallback) {
        if (!TextUtils.isEmpty(token)) {

            CommonLog.e("RongConnectHelper", "isRongConnectionStatus++++++++++++++++" + isRongConnectionStatus);
            CommonLog.e("RongConnectHelper", "isConnectRongCount++++++++++++++++" + isConnectRongCount);

            if (!isRongConnectionStatus) {

                RongIM.connect(token, new RongIMClient.ConnectCallback() {
                    @Override
                    public void onSuccess(String userid) {
                        CommonLog.e("RongConnectHelper", "connect+++++++++++++连接成功");

                        isRongConnectionStatus = true;

                        if (onConnectRongCallback != null) {
                            onConnectRongCallback.onSuccess();
                        }
                    }

                    // The token was rejected. The cached copy is cleared so that the reload
                    // through loadRongConnect fetches a new one via getUserRCToken, within the
                    // counter limit.
                    @Override
                    public void onTokenIncorrect() {
                        CommonLog.e("RongConnectHelper", "connect++++++++++++++++token参数报错");
                        isRongConnectionStatus = false;
                        CommonSharePreference.setRongToken("");

                        if (isConnectRongCount <= 3) {
                            loadRongConnect(mActivity, onConnectRongCallback);
                        } else if (onConnectRongCallback != null) {
                            onConnectRongCallback.onError("连接失败");
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        isRongConnectionStatus = false;
                        // Only error code 31006 triggers a reload, and only within the counter
                        // limit. The caller is told of the failure in every case, so it can
                        // receive onError now and onSuccess later from the reload.
                        if (errorCode.getValue() == 31006) {
                            if (isConnectRongCount <= 3) {
                                loadRongConnect(mActivity, onConnectRongCallback);
                            }
                        }

                        if (onConnectRongCallback != null) {
                            onConnectRongCallback.onError("连接失败");
                        }

                        CommonLog.e("RongConnectHelper", "connect++++++++++++++++" + "errorCode" + errorCode.getValue() + errorCode.getMessage());
                    }
                });
            } else {
                if (onConnectRongCallback != null) {
                    onConnectRongCallback.onSuccess();
                }
            }
        }
    }

    /**
     * 添加链接状态监听
     */
    private static void addLister() {
        // Replaces the reference to any earlier listener. Statuses other than the three handled
        // fall through the switch with no effect.
        connectionStatusListener = new RongIMClient.ConnectionStatusListener() {

            @Override
            public void onChanged(ConnectionStatus connectionStatus) {
                switch (connectionStatus) {

                    case CONNECTED://连接成功。
                        Log.e("RongConnectHelper", "CONNECTED::" + "连接成功");
                        break;
                    case DISCONNECTED://断开连接
                        Log.e("RongConnectHelper", "CONNECTED::" + "连接断开");
                        isRongConnectionStatus = false;
                        break;
                    // Another client logged in with the same account. The code calls the activity
                    // manager's RetainActivity with MainActivity and posts a
                    // ServerExceptionResponse with code 104 and a re-login message to EventBus
                    // subscribers.
                    case KICKED_OFFLINE_BY_OTHER_CLIENT:
                        Log.e("RongConnectHelper", "用户账户在其他设备登录::" + "本机会被踢掉线");
                        isRongConnectionStatus = false;
                        ActivityControllerManager.getManager().RetainActivity(MainActivity.class);
                        EventBus.getDefault().post(new ServerExceptionResponse(104, "账号在其他地方登录，需要重新登录进行操作，如非本人操作，请尽快修改密码"));
                        break;
                }
            }
        };

        RongIM.setConnectionStatusListener(connectionStatusListener);
    }

    /**
     * Drops the static reference to the listener; it makes no RongIM call.
     */
    public void onDestroyView() {

        if (connectionStatusListener != null) {
            connectionStatusListener = null;
        }
    }

    /**
     * Lets outside code overwrite the shared flag; setting it false makes the next ChatConnect
     * call RongIM.connect again.
     */
    public void onSetRongConnectionStatus(boolean isStatus) {
        RongConnectHelper.isRongConnectionStatus = isStatus;
    }


}
