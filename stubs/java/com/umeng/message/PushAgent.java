// Stand-in for Umeng push's PushAgent: keeps the handlers, answers registration and aliases with success, and hands a notification click to the click handler.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class PushAgent {

    private static PushAgent instance;

    private final Context context;
    private String registrationId = "";
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler();

    private PushAgent(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    /** The device token is derived from the package name, so it is the same on every run. */
    public void register(IUmengRegisterCallback callback) {
        registrationId = UUID.nameUUIDFromBytes(context.getPackageName().getBytes(StandardCharsets.UTF_8))
                .toString().replace("-", "");
        if (callback != null) {
            callback.onSuccess(registrationId);
        }
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public void onAppStart() {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    public void addAlias(String alias, String aliasType, UTrack.ICallBack callback) {
        if (callback != null) {
            callback.onMessage(true, "");
        }
    }

    public void setAlias(String alias, String aliasType, UTrack.ICallBack callback) {
        addAlias(alias, aliasType, callback);
    }

    public void deleteAlias(String alias, String aliasType, UTrack.ICallBack callback) {
        if (callback != null) {
            callback.onMessage(true, "");
        }
    }

    /** A click on the notification of msg: the registered click handler handles it. */
    public static void clickNotification(Context context, UMessage msg) {
        getInstance(context).notificationClickHandler.handleMessage(context, msg);
    }
}
