/*
 * Receives the callbacks of the io.rong push SDK. When a notification arrives, it stores 1 in the
 * application-wide count and passes that count to the launcher shortcut badge helper, still
 * letting the SDK show its default notification. A click on a notification starts this package's
 * launch activity and reports the click as consumed. Push-platform state changes go to the
 * superclass and are then logged.
 */
package com.alrevik.chho.receiver;

import android.content.Context;
import android.content.Intent;

import cn.zq.mobile.common.log.CommonLog;

import com.alrevik.chho.app.ClientBaseApplication;
import com.alrevik.chho.utils.AppShortCutUtil;

import io.rong.common.SystemUtils;
import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

/**
 * 接收推送消息类
 */
public class ClientNotificationReceiver extends PushMessageReceiver {


    /**
     * 推送通知被接收的时候回调，比如通知到达通知栏。当客户端收到push消息即在客户端弹出通知时，会触发该回调
     *
     * @param context     上下文
     * @param message     PushNotificationMessage消息实体
     * @param pushType    隶属推送平台
     * @return 是否消费了该通知消息。若没有消费该通知消息，融云 SDK 会为其展示默认通知样式
     */
    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message) {
        // The count is set to a fixed 1, not incremented, so several arrivals in a row still leave
        // it at 1 before the badge update.
        ClientBaseApplication.setCount(1);
        AppShortCutUtil.setCount(ClientBaseApplication.getCount(), context);
        return false;
    }

    /**
     * 推送通知被用户点击的时候回调
     * @param context       上下文
     * @param message       PushNotificationMessage消息实体
     * @param pushType      隶属推送平台
     * @return 是否消费了该通知消息。
     */
    @Override
    public boolean onNotificationMessageClicked(Context context,
                                                PushType pushType, PushNotificationMessage message) {

        // The same launch intent is started whether or not the app is already running. NEW_TASK
        // lets startActivity work from a context that is not an activity, and RESET_TASK_IF_NEEDED
        // brings an existing task forward.
        if (SystemUtils.isAppRunning(context, context.getPackageName())) {
            Intent start = context.getPackageManager()
                    .getLaunchIntentForPackage(context.getPackageName());
            start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(start);
        } else {
            Intent start = context.getPackageManager()
                    .getLaunchIntentForPackage(context.getPackageName());
            start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(start);
        }
        return true;
    }

    @Override
    public void onThirdPartyPushState(PushType pushType, String action, long resultCode) {
        super.onThirdPartyPushState(pushType, action, resultCode);
        // Runs after the superclass has handled the state. It logs at error level under the tag
        // "TAG", with the push type and result code but not the action.
        CommonLog.e("TAG","pushType："+pushType+"++++++++++resultCode"+resultCode);
    }
}
