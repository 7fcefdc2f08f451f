/*
 * Sends two notification-arrived broadcasts for the same target to the app, then checks the badge
 * count it keeps and the launcher badge broadcast it sends. After that, a notification-clicked
 * broadcast must start the splash screen. The test reads the badge broadcast back from
 * Robolectric's record of the application's sent broadcasts, and the started intent from
 * Host.nextStarted.
 */
package com.alrevik.chho.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alrevik.chho.app.ClientBaseApplication;
import com.alrevik.chho.testing.JobTest;
import com.alrevik.chho.ui.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import io.rong.push.notification.PushMessageReceiver;
import stub.launcher.Host;

/** J49: a RongCloud push sets the launcher badge, and tapping it brings the app forward. */
public class PushReceiverJobsTest extends JobTest {

    /**
     * Every push carries the same targetId and pushContent, so the two arrivals below differ in
     * nothing. setPackage limits delivery to the app's own receivers.
     */
    private static Intent push(String action) {
        return new Intent(action).setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("targetId", "d2001").putExtra("pushContent", "王明医生回复了您");
    }

    @Test
    public void anArrivingPushSetsTheBadgeAndATapBringsTheAppForward() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(push(PushMessageReceiver.ACTION_NOTIFICATION_MESSAGE_ARRIVED));
        // The same push arrives a second time, and the count is still expected to be 1, so a
        // repeat for one target must not raise the badge.
        app.sendBroadcast(push(PushMessageReceiver.ACTION_NOTIFICATION_MESSAGE_ARRIVED));
        Host.settle(20);
        assertEquals(1, ClientBaseApplication.getCount());
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent badge = null;
        // The loop keeps the last badge intent in the list, so the assertions read the latest
        // count sent and not an earlier one.
        for (Intent i : sent) {
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(i.getAction())) badge = i;
        }
        assertEquals(1, badge.getIntExtra("badge_count", 0));
        assertEquals(SplashActivity.class.getName(), badge.getStringExtra("badge_count_class_name"));

        app.sendBroadcast(push(PushMessageReceiver.ACTION_NOTIFICATION_MESSAGE_CLICKED));
        Intent start = Host.nextStarted();
        assertEquals(SplashActivity.class.getName(), start.getComponent().getClassName());
        // The start comes from a broadcast receiver, not an activity, so Android requires
        // FLAG_ACTIVITY_NEW_TASK. RESET_TASK_IF_NEEDED is checked as well.
        assertTrue((start.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue((start.getFlags() & Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED) != 0);
    }
}
