// Stand-in for RongCloud's PushMessageReceiver: turns push broadcasts into arrived / clicked / push-state callbacks.
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.rong.push.PushType;

/**
 * Broadcast extras: "pushType" (a PushType name, default RONG), "targetId" and "pushContent" for
 * the notification actions, "action" and "resultCode" (long) for the push-state action.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_NOTIFICATION_MESSAGE_ARRIVED = "io.rong.push.intent.MESSAGE_ARRIVED";
    public static final String ACTION_NOTIFICATION_MESSAGE_CLICKED = "io.rong.push.intent.MESSAGE_CLICKED";
    public static final String ACTION_THIRD_PARTY_PUSH_STATE = "io.rong.push.intent.THIRD_PARTY_PUSH_STATE";

    @Override
    public void onReceive(Context context, Intent intent) {
        String pushTypeName = intent.getStringExtra("pushType");
        PushType pushType = pushTypeName == null ? PushType.RONG : PushType.valueOf(pushTypeName);
        PushNotificationMessage message = new PushNotificationMessage(intent.getStringExtra("targetId"),
                intent.getStringExtra("pushContent"));
        if (ACTION_NOTIFICATION_MESSAGE_ARRIVED.equals(intent.getAction())) {
            onNotificationMessageArrived(context, pushType, message);
        } else if (ACTION_NOTIFICATION_MESSAGE_CLICKED.equals(intent.getAction())) {
            onNotificationMessageClicked(context, pushType, message);
        } else if (ACTION_THIRD_PARTY_PUSH_STATE.equals(intent.getAction())) {
            onThirdPartyPushState(pushType, intent.getStringExtra("action"), intent.getLongExtra("resultCode", 0));
        }
    }

    public abstract boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message);

    public abstract boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message);

    /** Nothing to do here: there is no third-party push channel. */
    public void onThirdPartyPushState(PushType pushType, String action, long resultCode) {
    }
}
