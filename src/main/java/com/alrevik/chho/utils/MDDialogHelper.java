/*
 * Keeps one logout dialog and one exit-app dialog in static fields shared across the app. Both
 * methods reject a null or finishing Activity, then post their work to the main looper with a 200
 * ms delay, so they may be called from any thread while the UI work runs on the main thread. A
 * dialog is built only when its field is null and is marked non-cancelable, also for outside
 * touches. It is shown only when its flag says it is not already showing.
 */
package com.alrevik.chho.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alrevik.chho.views.BchMaterialDialog;

import java.lang.ref.WeakReference;

public class MDDialogHelper {

    /**
     * Set to true while the logout dialog is showing and cleared by its positive button or once
     * its Activity is gone, which
     * blocks duplicate dialogs from repeated calls.
     */
    public static boolean isMaterialDialog = false;
    /**
     * The logout dialog currently built. It is null until the first call, and again after its
     * positive button is pressed or once its owner Activity is gone.
     */
    public static BchMaterialDialog bchMaterialDialog = null;
    /**
     * Weak reference to the Activity the logout dialog was built for, read on later calls to
     * decide whether that dialog is stale; a collected Activity reads as null.
     */
    private static WeakReference<Activity> logoutDialogOwner = null;
    /**
     * Set once the exit dialog is shown and never cleared in this class, so after the first show,
     * later calls do not show it again.
     */
    public static boolean isMaterialFinishDialog = false;
    public static BchMaterialDialog bchMaterialFinishDialog = null;

    /**
     * 弹出注销的对话弹框
     * @param act 上下文对象
     * @param message 显示的信息
     */
    public static void showLogoutDialog(final Activity act, final String message) {
        if (act == null) {
            return;
        }
        if (act.isFinishing()) {
            return;
        }
        // The body runs on the UI thread 200 ms later. The Activity may finish in the meantime,
        // hence the second isFinishing check inside.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (act.isFinishing()) {
                    return;
                }
                // A dialog built for an earlier Activity is reused until the positive button
                // clears it or that Activity is finishing or destroyed.
                Activity owner = logoutDialogOwner == null ? null : logoutDialogOwner.get();
                if (bchMaterialDialog != null
                        && (owner == null || owner.isFinishing() || owner.isDestroyed())) {
                    bchMaterialDialog = null;
                    isMaterialDialog = false;
                }
                // message is used only when a new dialog is built; a call made while a dialog
                // exists leaves its text unchanged.
                if (bchMaterialDialog == null) {
                    logoutDialogOwner = new WeakReference<Activity>(act);
                    bchMaterialDialog = BchMaterialDialog.getInstance().create(act)
                            .content(message)
                            .positiveText("确定")
                            .negativeText("")
                            .setCanceledOnTouchOutside(false)
                            .setCancelable(false)
                            .onPositive(new BchMaterialDialog.BchSingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog) {
                                    // Dismissing and clearing both fields lets the next call build
                                    // a fresh dialog for whichever Activity asks.
                                    dialog.dismiss();
                                    bchMaterialDialog = null;
                                    isMaterialDialog = false;
                                }
                            });
                }
                if (bchMaterialDialog != null) {
                    // A repeated call while the dialog is showing finds the flag set and does
                    // nothing.
                    if (!isMaterialDialog) {
                        bchMaterialDialog.show();
                        isMaterialDialog = true;
                    }
                }

            }
        }, 200);

    }

    /**
     * 弹出确认后退出应用的弹框
     * @param act 上下文对象
     * @param message 显示的信息
     */
    public static void showFinishAppDialog(final Activity act, final String message) {
        if (act == null) {
            return;
        }
        if (act.isFinishing()) {
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (act.isFinishing()) {
                    return;
                }
                // Built for the first Activity that asks and then kept, since the field is not
                // reset here; later calls reuse it.
                if (bchMaterialFinishDialog == null) {
                    bchMaterialFinishDialog = BchMaterialDialog.getInstance().create(act)
                            .content(message)
                            .positiveText("确定")
                            .negativeText("")
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(false)
                            .onPositive(new BchMaterialDialog.BchSingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog) {
                                    // The positive button neither dismisses the dialog nor clears
                                    // the fields; it hands off to ActivityControllerManager to
                                    // exit.
                                    ActivityControllerManager.getManager().exitApp();
                                }
                            });
                }
                if (bchMaterialFinishDialog != null) {
                    if (!isMaterialFinishDialog) {
                        bchMaterialFinishDialog.show();
                        isMaterialFinishDialog = true;
                    }
                }

            }
        }, 200);

    }
}
