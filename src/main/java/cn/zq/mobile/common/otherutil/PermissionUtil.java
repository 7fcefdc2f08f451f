/*
 * Asks the PackageManager whether the given permission is granted to this app's own package,
 * returning true only for PERMISSION_GRANTED.
 */
package cn.zq.mobile.common.otherutil;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 权限检查
 */
public class PermissionUtil {

    public static boolean checkPermissions(Context context, String permission) {
        PackageManager pm = context.getPackageManager();
        return pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }
}
