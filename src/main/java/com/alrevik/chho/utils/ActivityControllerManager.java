package com.alrevik.chho.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open screens, oldest first; ClientBaseActivity adds each one in onCreate and removes
 * it in onDestroy. Used to close screens by class or all at once.
 */
public class ActivityControllerManager {

    private static ActivityControllerManager sManager;

    private final List<Activity> mActivities = new ArrayList<>();

    private ActivityControllerManager() {
    }

    public static synchronized ActivityControllerManager getManager() {
        if (sManager == null) {
            sManager = new ActivityControllerManager();
        }
        return sManager;
    }

    public void addActivity(Activity activity) {
        if (!mActivities.contains(activity)) {
            mActivities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * The screen opened last, or null when none is open.
     */
    public Activity currentActivity() {
        return mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
    }

    /**
     * Finishes every open screen of exactly this class.
     */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (activity.getClass() == cls && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every open screen except those of this class.
     */
    public void RetainActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (activity.getClass() != cls && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every open screen and ends the process.
     */
    public void exitApp() {
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        mActivities.clear();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
