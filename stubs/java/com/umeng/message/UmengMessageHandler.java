// Stand-in for Umeng push's UmengMessageHandler: how an arriving push message is shown or handled.
package com.umeng.message;

import android.app.Notification;
import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    /** Null keeps the default notification. */
    public Notification getNotification(Context context, UMessage msg) {
        return null;
    }

    public void dealWithNotificationMessage(Context context, UMessage msg) {
    }

    public void dealWithCustomMessage(Context context, UMessage msg) {
    }
}
