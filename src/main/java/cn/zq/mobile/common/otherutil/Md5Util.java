package cn.zq.mobile.common.otherutil;

import cn.zq.mobile.common.safe.MD5Util;

/**
 * MD5 helper used for device ids.
 */
public class Md5Util {

    private Md5Util() {
    }

    /**
     * 32 lower-case hex digits of the UTF-8 bytes of text.
     */
    public static String md5(String text) {
        return MD5Util.getMd5(text);
    }
}
