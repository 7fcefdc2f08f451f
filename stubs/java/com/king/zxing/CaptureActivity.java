// Stand-in for king ZXingLite's capture screen: shows each camera frame (CameraManager) and
// decodes the QR code in it with zxing core; a subclass takes the text in onResultCallback. Until
// a frame holds a code the screen keeps scanning, and back leaves it.
package com.king.zxing;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

public class CaptureActivity extends Activity {

    private static final long FRAME_MILLIS = 200;

    private final Handler mHandler = new Handler();
    private final Runnable mScan = this::scanFrame;
    private ImageView mPreview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPreview = new ImageView(this);
        setContentView(mPreview);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mHandler.post(mScan);
    }

    @Override
    protected void onPause() {
        mHandler.removeCallbacks(mScan);
        super.onPause();
    }

    private void scanFrame() {
        Bitmap frame = CameraManager.frame();
        if (frame != null) {
            mPreview.setImageBitmap(frame);
            String text = decode(frame);
            if (text != null && onResultCallback(text)) {
                return;
            }
        }
        mHandler.postDelayed(mScan, FRAME_MILLIS);
    }

    /** The text of the QR code in the frame, or null when it holds none. */
    private static String decode(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (ReaderException e) {
            return null;
        }
    }

    /** Called with each decoded text; true ends the scan, false scans on. */
    public boolean onResultCallback(String result) {
        return false;
    }
}
