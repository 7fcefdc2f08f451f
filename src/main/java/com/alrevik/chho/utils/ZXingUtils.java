/*
 * Renders the given text as a QR code Bitmap through CodeUtils.createQRCode, passing badgeSize
 * straight through as its size.
 */
package com.alrevik.chho.utils;

import android.graphics.Bitmap;

import com.king.zxing.util.CodeUtils;

public class ZXingUtils {

    /**
     * 生成二维码
     */
    public static Bitmap createQRImage(String content, int badgeSize) {
        Bitmap bitmap = CodeUtils.createQRCode(content, badgeSize);
        return bitmap;
    }

}
