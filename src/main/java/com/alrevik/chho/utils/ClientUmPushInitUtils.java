/*
 * Starts the push and chat SDKs and keeps a user's push alias in step with sign-in and sign-out.
 * initUm starts Umeng, sends the custom payload or url of a tapped notification through
 * openAppUrl, and registers the device. openAppUrl hands the address to one of two parsers,
 * depending on whether the app is running. initRong starts RongIM, registers the app's message
 * types and the providers that draw them, and swaps the default input-bar module for
 * MyExtensionModule. The alias methods use the app-wide context from CommonContextUtils, not a
 * passed one. The only state is the lazily built singleton.
 */
package com.alrevik.chho.utils;

import android.app.Activity;
import android.content.Context;

import cn.zq.mobile.common.base.CommonContextUtils;
import cn.zq.mobile.common.log.CommonLog;

import com.alrevik.chho.chat.rongyun.MyExtensionModule;
import com.alrevik.chho.chat.rongyun.customerMessage.BchAppraiseNotificationMessage;
import com.alrevik.chho.chat.rongyun.customerMessage.BchAppraiseNotificationMessageProvider;
import com.alrevik.chho.chat.rongyun.customerMessage.BchChatHeaderMessage;
import com.alrevik.chho.chat.rongyun.customerMessage.BchChatHeaderMessageProvider;
import com.alrevik.chho.chat.rongyun.customerMessage.BchContactServiceNotificationMessage;
import com.alrevik.chho.chat.rongyun.customerMessage.BchContactServiceNotificationMessageProvider;
import com.alrevik.chho.chat.rongyun.customerMessage.BchHealthProductMessage;
import com.alrevik.chho.chat.rongyun.customerMessage.BchHealthProductMessageProvider;
import com.alrevik.chho.chat.rongyun.customerMessage.BchLikeNotificationMessage;
import com.alrevik.chho.chat.rongyun.customerMessage.BchLikeNotificationMessageProvider;
import com.alrevik.chho.chat.rongyun.customerMessage.BchNewArticleMessage;
import com.alrevik.chho.chat.rongyun.customerMessage.BchNewArticleMessageProvider;
import com.alrevik.chho.chat.rongyun.customerMessage.BchNewRecallMessage;
import com.alrevik.chho.chat.rongyun.customerMessage.BchNewRecallMessageProvider;
import com.alrevik.chho.chat.rongyun.customerMessage.BchNewRecallNotificationMessage;
import com.alrevik.chho.chat.rongyun.customerMessage.BchNoAnswerMessage;
import com.alrevik.chho.chat.rongyun.customerMessage.BchRecipeMessage;
import com.alrevik.chho.chat.rongyun.customerMessage.BchRecipeMessageProvider;
import com.alrevik.chho.chat.rongyun.customerMessage.BchVideoMessage;
import com.alrevik.chho.chat.rongyun.customerMessage.BchVideoMessageProvider;
import com.alrevik.chho.common.action.AppUrlNotiApplicationParser;
import com.alrevik.chho.common.action.AppUrlNotiPushParser;
import com.alrevik.chho.common.config.ClientUrlConfig;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import io.rong.common.SystemUtils;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;

/**
 * Start-up of Umeng (analytics and push) and of the RongCloud IM, and the push alias of the
 * signed-in user. Both inits may run more than once (application and main screen).
 */
public class ClientUmPushInitUtils {

    /**
     * Log tag for the registration and alias callbacks.
     */
    private static final String TAG = "ClientUmPushInitUtils";

    /** Umeng app key and push secret of this app. */
    private static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    private static final String UMENG_MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";
    /**
     * Channel name passed to UMConfigure.init, which groups analytics by distribution channel.
     */
    private static final String UMENG_CHANNEL = "android";

    private static ClientUmPushInitUtils sInstance;

    private ClientUmPushInitUtils() {
    }

    /**
     * Synchronized, so concurrent first calls still share one instance; the class keeps no other
     * fields.
     */
    public static synchronized ClientUmPushInitUtils getInstance() {
        if (sInstance == null) {
            sInstance = new ClientUmPushInitUtils();
        }
        return sInstance;
    }

    /**
     * Umeng and its push: registers the device, and opens the app address (custom action or url)
     * of a clicked notification.
     */
    public void initUm(Context context) {
        // Umeng must be configured before PushAgent is used in the lines below.
        UMConfigure.init(context, UMENG_APP_KEY, UMENG_CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, UMENG_MESSAGE_SECRET);
        PushAgent pushAgent = PushAgent.getInstance(context);
        // Both kinds of tapped notification end in openAppUrl; only the message field read
        // differs.
        pushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                // A custom-action notification carries its app address in msg.custom.
                openAppUrl(context, msg.custom);
            }

            @Override
            public void openUrl(Context context, UMessage msg) {
                // A url notification carries its address in msg.url.
                openAppUrl(context, msg.url);
            }
        });
        // Registration is asynchronous, and its callbacks only log; a failure is not retried here.
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                CommonLog.i(TAG, "push registered: " + deviceToken);
            }

            @Override
            public void onFailure(String code, String message) {
                CommonLog.e(TAG, "push registration failed: " + code + " " + message);
            }
        });
    }

    /**
     * A running app opens the address through AppUrlNotiPushParser from the screen on top; one
     * that is not running through AppUrlNotiApplicationParser.
     */
    private static void openAppUrl(Context context, String url) {
        // The running check decides which parser opens the address.
        if (SystemUtils.isAppRunning(context, context.getPackageName())) {
            // Null when ActivityControllerManager tracks no open screen.
            Activity top = ActivityControllerManager.getManager().currentActivity();
            // Uses the top screen when there is one, so the new page opens over it; otherwise it
            // falls back to the given context.
            AppUrlNotiPushParser.doAction(top != null ? top : context, url);
        } else {
            // With no screens running, the address goes to the parser for an app started from a
            // notification.
            AppUrlNotiApplicationParser.doAction(context, url);
        }
    }

    /**
     * RongCloud IM: the app's message types, the providers that draw them, and the input-bar
     * module with the app's plugins in place of the default one.
     */
    public void initRong(Context context) {
        // RongIM.init must come first; the type, template and extension registrations below depend
        // on it.
        RongIM.init(context, ClientUrlConfig.RONG_CLOUD_APP_KEY);

        // The app's own message types, registered so that incoming messages of these kinds can be
        // decoded.
        RongIM.registerMessageType(BchChatHeaderMessage.class);
        RongIM.registerMessageType(BchAppraiseNotificationMessage.class);
        RongIM.registerMessageType(BchContactServiceNotificationMessage.class);
        RongIM.registerMessageType(BchHealthProductMessage.class);
        RongIM.registerMessageType(BchLikeNotificationMessage.class);
        RongIM.registerMessageType(BchNewArticleMessage.class);
        RongIM.registerMessageType(BchNewRecallMessage.class);
        RongIM.registerMessageType(BchNewRecallNotificationMessage.class);
        RongIM.registerMessageType(BchNoAnswerMessage.class);
        RongIM.registerMessageType(BchRecipeMessage.class);
        RongIM.registerMessageType(BchVideoMessage.class);

        // Providers that draw the app's message types in the conversation view.
        RongIM.registerMessageTemplate(new BchChatHeaderMessageProvider());
        RongIM.registerMessageTemplate(new BchAppraiseNotificationMessageProvider());
        RongIM.registerMessageTemplate(new BchContactServiceNotificationMessageProvider());
        RongIM.registerMessageTemplate(new BchHealthProductMessageProvider());
        RongIM.registerMessageTemplate(new BchLikeNotificationMessageProvider());
        RongIM.registerMessageTemplate(new BchNewArticleMessageProvider());
        RongIM.registerMessageTemplate(new BchNewRecallMessageProvider());
        RongIM.registerMessageTemplate(new BchRecipeMessageProvider());
        RongIM.registerMessageTemplate(new BchVideoMessageProvider());

        RongExtensionManager manager = RongExtensionManager.getInstance();
        // Every DefaultExtensionModule is removed first; otherwise it would stay registered next
        // to the app's module.
        for (IExtensionModule module : manager.getExtensionModules()) {
            if (module instanceof DefaultExtensionModule) {
                manager.unregisterExtensionModule(module);
            }
        }
        // After the loop, the app's module gives the input bar its plugins.
        manager.registerExtensionModule(new MyExtensionModule());
    }

    /**
     * Binds the user's alias of this type to this device, so pushes to the user reach it.
     */
    public void aliasAttachDeviceToken(String userId, String aliasType) {
        // A null user id means no signed-in user, so nothing is sent to the push service.
        if (userId == null) {
            return;
        }
        // Binding is asynchronous, and the callback only logs the outcome and message.
        PushAgent.getInstance(CommonContextUtils.getContext()).setAlias(userId, aliasType, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                CommonLog.i(TAG, "set alias " + userId + ": " + isSuccess + " " + message);
            }
        });
    }

    /**
     * Unbinds the user's alias from this device on sign-out.
     */
    public void deleteAliasAttachDeviceToken(String userId, String aliasType) {
        // With a null id there is no alias to remove, so the call returns without contacting the
        // push service.
        if (userId == null) {
            return;
        }
        // Unbinding must use the same userId and aliasType as the earlier bind; the result is only
        // logged.
        PushAgent.getInstance(CommonContextUtils.getContext()).deleteAlias(userId, aliasType, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                CommonLog.i(TAG, "delete alias " + userId + ": " + isSuccess + " " + message);
            }
        });
    }
}
