package cn.zq.mobile.common.otherutil;

import android.content.Context;

/**
 * Miscellaneous checks used by DeviceInfo.
 */
public class OtherUtils {

    private OtherUtils() {
    }

    /**
     * True when this app holds the permission.
     */
    public static boolean checkPermissions(Context context, String permission) {
        return PermissionUtil.checkPermissions(context, permission);
    }
}
