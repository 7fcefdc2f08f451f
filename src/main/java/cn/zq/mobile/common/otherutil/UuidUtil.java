/*
 * Produces hyphen-free random UUID strings and keeps one as a device identifier in a file on
 * external storage, creating it the first time it is read.
 */
package cn.zq.mobile.common.otherutil;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.UUID;

public class UuidUtil {
    /**
     * 获取UUID字符串（去掉"-"）
     * 
     * @return UUID字符串
     */
    public static String getStringUuid() {
        try {
            return UUID.randomUUID().toString().replace("-", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 设备唯一标识文件路径
     */
    private static final String DEVICE_UUID_FILE_PATH = Environment.getExternalStorageDirectory().getPath().toString()
            + "/.cn.zwonline.wireless/uuid";

    /**
     * 在本地文件中获取或生成设备唯一标识
     * 
     * @return 设备唯一标识
     */
    public static String getDeviceUuidFromLocal() {
        File idFile = new File(DEVICE_UUID_FILE_PATH);
        String uuid = FileUtil.file2String(idFile, "utf-8");
        // When the read gives null or an empty string, a new 32-character id is generated, written
        // to the same path and returned.
        if (TextUtils.isEmpty(uuid)) {
            uuid = UuidUtil.getStringUuid();
            FileUtil.string2File(uuid, DEVICE_UUID_FILE_PATH);
        }
        return uuid;
    }
}
