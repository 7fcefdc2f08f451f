/*
 * Launch screen that checks for an app update before routing into the app. onCreate first finishes
 * a duplicate launcher instance; otherwise it creates UpdatePresenterImpl, which reports back
 * through the ICheckUpdateView methods here. When no update is needed, or a check error other than
 * 106 occurs, startApp opens the guide or the main screen. Accepting an update goes to the app
 * market or, failing that, through a storage-permission check to downloadAndInstall with a
 * progress dialog. On permission denial, download failure or cancellation, the process exits after
 * a toast. Returning from the settings screen re-runs the permission check.
 */
package com.alrevik.chho.ui.splash;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.ClientOtherSharePreference;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.main.MainActivity;
import com.alrevik.chho.ui.update.presenter.AUpdatePresenter;
import com.alrevik.chho.ui.update.presenter.UpdatePresenterImpl;
import com.alrevik.chho.ui.update.view.ICheckUpdateView;
import com.alrevik.chho.utils.ClientDialogUtils;
import com.alrevik.chho.utils.MDDialogHelper;
import com.alrevik.chho.utils.MainStatusBarUtil;
import com.alrevik.chho.utils.UpdateUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.util.List;

public class SplashActivity extends ClientBaseActivity implements ICheckUpdateView {

    /**
     * Matches the app-settings result in onActivityResult to this screen's request.
     */
    private static final int mRequestPermissionCode = 10001;
    /**
     * Storage permissions that must be granted before downloadAndInstall runs.
     */
    private static final String[] mNeedPermission = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    private AUpdatePresenter mUpdatePresenter;
    private MaterialDialog mDownLoadingDialog;
    /**
     * Bound to the main looper; carries the delayed exit, finish and dialog posts.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MainStatusBarUtil.setColorNoTranslucent(getActivity(), getResources().getColor(R.color.colorWhite));
        MainStatusBarUtil.setStatusBarDarkTheme(getActivity(), false);

        try {
            // When this instance is not the task root but was launched as a launcher MAIN intent,
            // a task already exists. In that case the instance finishes and returns before
            // initView, so no update check runs. Any exception here is swallowed, and execution
            // falls through to initView.
            if (!SplashActivity.this.isTaskRoot()) {
                Intent mainIntent = getIntent();
                if (mainIntent != null) {
                    String action = mainIntent.getAction();
                    if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                        finish();
                        return;
                    }
                }
            }
        }catch (Exception e){}
        initView();
    }

    private void initView() {
        // Order matters: attach the view, initialise, then check. Results arrive asynchronously
        // through the view callbacks below.
        mUpdatePresenter = new UpdatePresenterImpl();
        mUpdatePresenter.attach(this);
        mUpdatePresenter.onCreate(null);
        mUpdatePresenter.checkForUpdate();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public void showCheckResultDialog(final int status, String msg, final int marketSupport, String versionName) {
        ClientDialogUtils.showUpdateDialog(SplashActivity.this, msg, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                dialog.dismiss();
                if (which == DialogAction.POSITIVE) {
                    if (marketSupport == 1) {
                        if (!UpdateUtils.gotoMarket(SplashActivity.this)) {
                            checkAllPermissions(SplashActivity.this);
                        } else {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    System.exit(0);
                                }
                            }, 100);
                        }

                    } else {
                        checkAllPermissions(SplashActivity.this);
                    }

                } else if (which == DialogAction.NEGATIVE) {
                    // Records the declined versionName before continuing into the app.
                    ClientOtherSharePreference.setIsUpdateDialog(versionName);
                    startApp();
                }

            }
        }, status);
    }

    @Override
    public void currentNew() {
        startApp();
    }

    private void startApp() {

        Intent mainIntent = new Intent();
        // The default of true sends a fresh install to the guide until GuidanceActivity writes
        // false.
        boolean isFirstOnA = ClientOtherSharePreference.get("first_open_guidance", true);
        if (isFirstOnA) {
            mainIntent.setClass(SplashActivity.this, GuidanceActivity.class);
        } else {
            mainIntent.setClass(SplashActivity.this, MainActivity.class);
        }
        try {
            // Pauses 300 ms on the calling thread before launching the next screen.
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        startActivity(mainIntent);
        // Finish is posted 10 ms after startActivity instead of running immediately.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 10);
    }

    @Override
    public void showDownLoadingDialog() {
        // Determinate bar with a maximum of 100; onProgress sets the value directly, so 40 shows
        // as "40/100". It cannot be cancelled.
        mDownLoadingDialog = new MaterialDialog.Builder(this)
                .title("更新中....")
                .titleColor(getResources().getColor(R.color.color_bar_title_text))
                .progress(false, 100, true)
                .progressNumberFormat("%1d/%2d")
                .backgroundColor(getResources().getColor(R.color.withe)).build();
        mDownLoadingDialog.setCancelable(false);
        mDownLoadingDialog.show();
    }

    @Override
    public void onProgress(int progress) {
        // Progress is ignored when the dialog was never built or is already dismissed.
        if (mDownLoadingDialog != null && mDownLoadingDialog.isShowing()) {
            mDownLoadingDialog.setProgress(progress);
        }
    }

    @Override
    public void stopDownLoadingDialog() {
        if (mDownLoadingDialog != null && mDownLoadingDialog.isShowing()) {
            mDownLoadingDialog.dismiss();
        }
    }

    @Override
    public void onCheckException(final String msg, int code) {
        // Code 106 shows a finish-app dialog after 500 ms. Every other code continues into the app
        // as if no update were needed.
        if (106 == code) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MDDialogHelper.showFinishAppDialog(SplashActivity.this, msg);
                }
            }, 500);

        } else {
            startApp();
        }
    }

    @Override
    public void onDownLoadException(String message) {
        // A failed download offers a retry; retrying re-runs the permission check, which leads
        // back to downloadAndInstall.
        restartAlert();
    }

    private void restartAlert() {
        new AlertDialog.Builder(this).setCancelable(false)
                .setTitle("文件下载失败，是否重试？")
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        checkAllPermissions(SplashActivity.this);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling shows a toast and kills the process 2 seconds later.
                        ToastUtils.show("空间存储权限未开启,程序即将退出");
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                System.exit(0);
                            }
                        }, 2000);
                    }
                })
                .show();
    }

    public void checkAllPermissions(final Context context) {
        // If granted, the download starts. If permanently denied, the user is sent to the settings
        // dialog. Otherwise a toast is shown and the process exits after 2 seconds.
        AndPermission.with(context)
                .permission(mNeedPermission)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        if (mUpdatePresenter != null) {
                            mUpdatePresenter.downloadAndInstall();
                        }
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // Checks the full permission list, not only the denied names passed in.
                        if (AndPermission.hasAlwaysDeniedPermission(context, mNeedPermission)) {
                            showSettingDialog(context, permissions);
                        } else {
                            ToastUtils.show("空间存储权限未开启,程序即将退出");
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    System.exit(0);
                                }
                            }, 2000);
                        }

                    }
                })
                .start();
    }

    public void showSettingDialog(final Context context, final List<String> permissions) {
        List<String> permissionNames = Permission.transformText(context, permissions);
        // Permission display names are joined one per line into the message resource.
        String message = context.getString(R.string.message_permission_always_failed, TextUtils.join("\n", permissionNames));

        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("去设置")
                .setMessage(message)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startAppSettingActivity(SplashActivity.this);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ToastUtils.show("空间存储权限未开启,程序即将退出");
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                System.exit(0);
                            }
                        }, 2000);
                    }
                })
                .show();
    }

    private void startAppSettingActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI opens this app's own details page in system settings.
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        // The result comes back to onActivityResult with mRequestPermissionCode.
        activity.startActivityForResult(intent, mRequestPermissionCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code triggers a recheck. A grant made in settings resumes the download, while
        // a continued denial shows the settings dialog again.
        if (requestCode == mRequestPermissionCode) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    checkAllPermissions(SplashActivity.this);
                }
            });
        }

    }

    /**
     * Loading hooks are left empty; this screen shows no separate indicator.
     */
    @Override
    public void onStartLoading() {

    }

    @Override
    public void onStopLoading() {

    }

    @Override
    public Activity getActivity() {
        // Returns this activity, which the status-bar calls in onCreate use.
        return this;
    }
}
