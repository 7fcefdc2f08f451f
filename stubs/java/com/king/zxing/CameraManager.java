// Stand-in for the phone's camera, which can't be had here: the frame it sees is the picture file
// named by the system property camera.picture; without one it sees nothing, and the scanner waits.
package com.king.zxing;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;

class CameraManager {

    static final String PICTURE = "camera.picture";

    /** The frame the camera sees now, or null when it sees nothing. */
    static Bitmap frame() {
        String path = System.getProperty(PICTURE);
        if (path == null) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
