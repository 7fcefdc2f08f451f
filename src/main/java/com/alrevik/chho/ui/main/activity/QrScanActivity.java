package com.alrevik.chho.ui.main.activity;

import android.content.Intent;

import com.king.zxing.CaptureActivity;

/**
 * 扫一扫: hands the decoded text back to MainActivity (resultCode 136, extra "qr_scan_result").
 */
public class QrScanActivity extends CaptureActivity {

    @Override
    public boolean onResultCallback(String result) {
        setResult(136, new Intent().putExtra("qr_scan_result", result));
        finish();
        return true;
    }
}
