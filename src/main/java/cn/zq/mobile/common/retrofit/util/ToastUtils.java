package cn.zq.mobile.common.retrofit.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import cn.zq.mobile.common.base.CommonContextUtils;

/**
 * Shows short toasts on the application context, from any thread.
 */
public class ToastUtils {

    private ToastUtils() {
    }

    /**
     * Empty messages are not shown. Calls off the main thread are posted to it.
     */
    public static void show(final String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(CommonContextUtils.getContext(), msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(CommonContextUtils.getContext(), msg, Toast.LENGTH_SHORT).show());
        }
    }
}
