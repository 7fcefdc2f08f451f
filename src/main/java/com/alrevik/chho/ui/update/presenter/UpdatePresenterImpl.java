/*
 * Asks the server whether a newer build exists and, on request, downloads and installs it. Both
 * check methods send the installed versionCode, a channel tag and the device model and vendor to
 * doCheckUpdate, store the returned bean, then call currentNew or ask the view for an update
 * dialog. downloadAndInstall reads that stored bean, so a successful check must come first; it
 * streams the APK into a new file, reports progress, verifies the MD5 when one is given, then
 * opens the system installer. isDownloading allows one download at a time, and mHandler moves view
 * calls onto the main thread.
 */
package com.alrevik.chho.ui.update.presenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import cn.zq.mobile.common.appinfo.AppInfoUtil;
import cn.zq.mobile.common.log.CommonLog;
import cn.zq.mobile.common.okhttp.OkHttpUtil;
import cn.zq.mobile.common.okhttp.file.listener.ProgressListener;
import cn.zq.mobile.common.otherutil.PathUtils;
import cn.zq.mobile.common.retrofit.bean.BasicResponse;
import cn.zq.mobile.common.retrofit.net.RetrofitHelper;
import cn.zq.mobile.common.retrofit.util.ToastUtils;
import cn.zq.mobile.common.storage.ClientOtherSharePreference;

import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.api.ClientApiService;
import com.alrevik.chho.common.obserable.DefaultRxObserver;
import com.alrevik.chho.ui.update.bean.CheckAndroidUpdateBean;
import com.alrevik.chho.ui.update.view.ICheckUpdateView;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class UpdatePresenterImpl extends AUpdatePresenter {

    private ClientApiService mCommonApiService;
    /**
     * Set in onCreate from the view; it supplies the transformers for the check requests and the
     * Context for install.
     */
    private ClientBaseActivity mActivity;

    /**
     * Last bean returned by either check; downloadAndInstall reads versionName, versionCode, md5
     * and downUrl from it.
     */
    private CheckAndroidUpdateBean mCheckAndroidUpdateBean;

    /**
     * Bound to the main looper so Runnables posted from download callbacks touch the view on the
     * UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Set when a download starts and cleared on file-creation failure, in onFailure and in the
     * finally block of onResponse, so repeat calls meanwhile are ignored.
     */
    private boolean isDownloading = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run before any check or download, since both fields are used there; the cast fails
        // with ClassCastException if the view's activity is not a ClientBaseActivity.
        mActivity = (ClientBaseActivity) mView.getActivity();
        mCommonApiService = RetrofitHelper.getInstance().getService(ClientApiService.class);
    }

    /**
     * Startup check: it shows no loading indicator and only reacts when the server's versionCode
     * is higher than the installed one.
     */
    @Override
    public void checkForUpdate() {
        final int versionCode = AppInfoUtil.getAppVersionCode(mActivity);

        Map<String, String> params = new HashMap<>();
        params.put("versionCode", String.valueOf(versionCode));
        // The channel tag is the only parameter that differs from checkSettingForUpdate.
        params.put("channel", "ftu");
        params.put("deviceModel", AppInfoUtil.getDeviceModel());
        params.put("deviceVendor", AppInfoUtil.getDeviceManufacturer());

        mCommonApiService.doCheckUpdate(params)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<CheckAndroidUpdateBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                    }

                    @Override
                    public void onSuccess(BasicResponse<CheckAndroidUpdateBean> response) {
                        // onComplete is empty in this observer, so this call has no effect here.
                        onComplete();
                        // This local shadows the field; the next line copies it to the field so
                        // downloadAndInstall can use it later.
                        CheckAndroidUpdateBean mCheckAndroidUpdateBean = response.getData();
                        UpdatePresenterImpl.this.mCheckAndroidUpdateBean = mCheckAndroidUpdateBean;
                        if (mView != null) {
                            // Example: installed 12 and server 12 gives currentNew; server 13
                            // continues to the result-code branches. With a higher server code and
                            // a result other than 1 or 2, nothing is shown.
                            if (versionCode >= mCheckAndroidUpdateBean.versionCode) {
                                mView.currentNew();
                            } else {
                                // For result 2 the dialog is always shown; the message joins
                                // labelled versionName and updateLog lines.
                                if (mCheckAndroidUpdateBean.result == 2) {
                                    String message = "\u65b0\u7248\u672c:" + mCheckAndroidUpdateBean.versionName + "\n\u7248\u672c\u5185\u5bb9:\n" + mCheckAndroidUpdateBean.updateLog + "\n";
                                    mView.showCheckResultDialog(mCheckAndroidUpdateBean.result, message, mCheckAndroidUpdateBean.marketSupport, mCheckAndroidUpdateBean.versionName);
                                } else if (mCheckAndroidUpdateBean.result == 1) {
                                    // For result 1 a stored version name can suppress the dialog:
                                    // stored "2.3.0" with offered "2.3.0" gives currentNew, while
                                    // offered "2.4.0" or an empty preference shows the dialog.
                                    if (!TextUtils.isEmpty(ClientOtherSharePreference.getIsUpdateDialog())) {
                                        if (ClientOtherSharePreference.getIsUpdateDialog().equals(mCheckAndroidUpdateBean.versionName)) {
                                            mView.currentNew();
                                        } else {
                                            String message = "\u65b0\u7248\u672c:" + mCheckAndroidUpdateBean.versionName + "\n\u7248\u672c\u5185\u5bb9:\n" + mCheckAndroidUpdateBean.updateLog + "\n";
                                            mView.showCheckResultDialog(mCheckAndroidUpdateBean.result, message, mCheckAndroidUpdateBean.marketSupport, mCheckAndroidUpdateBean.versionName);
                                        }
                                    } else {
                                        String message = "\u65b0\u7248\u672c:" + mCheckAndroidUpdateBean.versionName + "\n\u7248\u672c\u5185\u5bb9:\n" + mCheckAndroidUpdateBean.updateLog + "\n";
                                        mView.showCheckResultDialog(mCheckAndroidUpdateBean.result, message, mCheckAndroidUpdateBean.marketSupport, mCheckAndroidUpdateBean.versionName);
                                    }
                                }
                            }
                        }
                    }

                    // Passes the server's message and code to the view after the observer's base
                    // handling.
                    @Override
                    public void onBadServer(BasicResponse<CheckAndroidUpdateBean> response) {
                        super.onBadServer(response);
                        if (mView != null) {
                            mView.onCheckException(response.getMsg(), response.getCode());
                        }
                        this.onComplete();
                    }

                    // Left empty, so the startup check never hides or shows loading.
                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Settings check: the same request with a different channel, but with a loading indicator and
     * a dialog for any result code once a newer version exists.
     */
    @Override
    public void checkSettingForUpdate() {
        final int versionCode = AppInfoUtil.getAppVersionCode(mActivity);

        Map<String, String> params = new HashMap<>();
        params.put("versionCode", String.valueOf(versionCode));
        params.put("channel", "bch");
        params.put("deviceModel", AppInfoUtil.getDeviceModel());
        params.put("deviceVendor", AppInfoUtil.getDeviceManufacturer());

        mCommonApiService.doCheckUpdate(params)
                .compose(mActivity.setThread())
                .compose(mActivity.bindToLifecycle())
                .subscribe(new DefaultRxObserver<BasicResponse<CheckAndroidUpdateBean>>() {
                    // Loading is shown as soon as the request is subscribed.
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        if (mView != null) {
                            mView.onStartLoading();
                        }
                    }

                    @Override
                    public void onSuccess(BasicResponse<CheckAndroidUpdateBean> response) {
                        // onComplete hides the loading indicator before the result is handled.
                        onComplete();
                        CheckAndroidUpdateBean mCheckAndroidUpdateBean = response.getData();
                        UpdatePresenterImpl.this.mCheckAndroidUpdateBean = mCheckAndroidUpdateBean;
                        if (mView != null) {
                            // Unlike checkForUpdate, there is no branching on result or the stored
                            // preference here; a higher server versionCode always leads to the
                            // dialog.
                            if (versionCode >= mCheckAndroidUpdateBean.versionCode) {
                                mView.currentNew();
                            } else {
                                String message = "\u65b0\u7248\u672c:" + mCheckAndroidUpdateBean.versionName + "\n\u7248\u672c\u5185\u5bb9:\n" + mCheckAndroidUpdateBean.updateLog + "\n";
                                mView.showCheckResultDialog(mCheckAndroidUpdateBean.result, message, mCheckAndroidUpdateBean.marketSupport, mCheckAndroidUpdateBean.versionName);
                            }
                        }
                    }

                    @Override
                    public void onBadServer(BasicResponse<CheckAndroidUpdateBean> response) {
                        super.onBadServer(response);
                        if (mView != null) {
                            mView.onCheckException(response.getMsg(), response.getCode());
                        }
                    }

                    // Hides the loading indicator that was shown on subscribe.
                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.onStopLoading();
                        }
                    }
                });
    }

    /**
     * Requires mCheckAndroidUpdateBean from an earlier successful check; without it, reading
     * versionName below throws NullPointerException.
     */
    @Override
    public void downloadAndInstall() {
        if (!isDownloading) {
            isDownloading = true;
            //确保apk目录存在
            final File apkPath = PathUtils.getInstance().getApkPath();
            if (!apkPath.exists()) {
                apkPath.mkdirs();
            }

            // Example: versionName 1.2.0 and versionCode 12 give app-release-v1.2.0-12-<current
            // millis>.apk.
            String apkName = "app-release-v" + mCheckAndroidUpdateBean.versionName + "-" + mCheckAndroidUpdateBean.versionCode + "-" + System.currentTimeMillis() + ".apk";
            final File mDownLoadFile = new File(apkPath + File.separator + apkName);
            // If a file of that name is already present, it is installed directly with no
            // download.
            if (mDownLoadFile.exists()) {
                //已经存在
                install(mDownLoadFile);
                return;
            } else {
                try {
                    // An IOException here is only printed; the existence check that follows is
                    // what detects the failure.
                    mDownLoadFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // If the file still does not exist, the flag is reset so a later call can retry,
                // and the error is reported to the view.
                if (!mDownLoadFile.exists()) {
                    isDownloading = false;
                    if (mView != null) {
                        mView.onDownLoadException("\u4e0b\u8f7d\u51fa\u9519");
                    }
                    return;
                }
            }
            // 显示下载弹窗
            if (mView != null) {
                // The dialog is shown before the request starts so progress updates have somewhere
                // to appear.
                mView.showDownLoadingDialog();
            }

            // Copied into a final local so the anonymous callback can compare against it after the
            // download.
            final String expectedMd5 = mCheckAndroidUpdateBean.md5;
            OkHttpUtil.downloadFile(mCheckAndroidUpdateBean.downUrl, new ProgressListener() {
                @Override
                public void onProgress(long totalRead, long totalSize, boolean done) {
                    if (mView != null) {
                        // Integer percentage, truncated: 512 of 2048 bytes gives 25. If totalSize
                        // is 0, the double division gives NaN or infinity, which the int cast
                        // turns into 0 or Integer.MAX_VALUE.
                        final int progress = (int) (totalRead / (double) totalSize * 100);
                        CommonLog.i("\u5f53\u524d\u7684\u4e0b\u8f7d\u8fdb\u5ea6\uff1a", "" + progress);
                        if (mView != null) {
                            mView.onProgress(progress);
                        }
                    }
                }
            }, new Callback() {
                // Network failure: the flag is reset at once, and the toast, dialog close and
                // error report are posted to the main thread.
                @Override
                public void onFailure(Call call, IOException e) {
                    CommonLog.i("update", "onFailure" + e.getMessage());
                    isDownloading = false;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mView != null) {
                                ToastUtils.show("\u4e0b\u8f7d\u51fa\u9519");
                                mView.stopDownLoadingDialog();
                                mView.onDownLoadException("\u4e0b\u8f7d\u51fa\u9519");
                            }
                        }
                    });
                }

                // Streams the body into the target file in 2048-byte chunks; any failure along the
                // way goes to the single catch block below.
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    CommonLog.i("updateonResponse", Thread.currentThread().getName());
                    InputStream inputStream = null;
                    FileOutputStream fos = null;
                    byte[] buf = new byte[2048];
                    try {
                        // A non-2xx status is turned into an IOException so it takes the same
                        // error path as a read failure.
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code());
                        }
                        inputStream = response.body().byteStream();
                        fos = new FileOutputStream(mDownLoadFile);
                        int len;
                        while ((len = inputStream.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                        }
                        fos.flush();

                        // The check is skipped when no MD5 is supplied; otherwise the trimmed
                        // value is compared, ignoring case, with the file's lowercase hex digest,
                        // and on mismatch the file is deleted before the error is thrown.
                        if (!TextUtils.isEmpty(expectedMd5)
                                && !expectedMd5.trim().equalsIgnoreCase(fileMd5(mDownLoadFile))) {
                            mDownLoadFile.delete();
                            throw new IOException("md5 mismatch");
                        }

                        // Reached only after the full body is written and any MD5 check has
                        // passed.
                        install(mDownLoadFile);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // View updates are posted because this callback does not run on the main
                        // thread.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mView != null) {
                                    ToastUtils.show("\u4e0b\u8f7d\u51fa\u9519");
                                    mView.stopDownLoadingDialog();
                                    mView.onDownLoadException("\u4e0b\u8f7d\u51fa\u9519");
                                }
                            }
                        });
                    } finally {
                        // Both streams are closed here on success and on failure; close errors are
                        // only printed.
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // Reset regardless of outcome, and the download dialog is closed on the
                        // main thread.
                        isDownloading = false;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mView != null) {
                                    mView.stopDownLoadingDialog();
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Computes the file's MD5 by reading it in 8192-byte chunks; a missing algorithm is wrapped as
     * IOException so the caller's single catch path handles it.
     */
    private static String fileMd5(File file) throws IOException {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        FileInputStream in = new FileInputStream(file);
        try {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                digest.update(buf, 0, len);
            }
        } finally {
            // Closing in finally releases the file even if a read throws.
            in.close();
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : digest.digest()) {
            // Masking with 0xff makes each byte two hex digits: byte -1 becomes "ff" and byte 10
            // becomes "0a", so the 16-byte digest gives 32 characters.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * Opens the system package installer for the given APK file; NEW_TASK allows starting it from
     * this non-activity code.
     */
    public void install(final File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        //判读版本是否在7.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //文件，7.0需要提供uri，0.5秒后关闭当前activity
            Uri apkUri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName()+".FileProvider", file);
            //临时授权该Uri所代表的文件
            mActivity.grantUriPermission(mActivity.getPackageName(), apkUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The read flag on the intent lets the installer open the content Uri produced by
            // FileProvider, which must be configured with this authority and a path that covers
            // the APK directory.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            // Before Android 7.0 a plain file Uri can be passed to another app.
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        mActivity.startActivity(intent);

        // After the installer starts, the current activity is finished on the main thread 500 ms
        // later.
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    if (mActivity != null) {
                        mActivity.finish();
                    }
                }
            }, 500);
        }
    }

}
