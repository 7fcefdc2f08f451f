package cn.zq.mobile.common.otherutil;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Facts about this app's own package.
 */
public class PackageUtil {

    private PackageUtil() {
    }

    /**
     * versionName from the manifest; "" when it cannot be read.
     */
    public static String getAppVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
