/*
 * Singleton that greys out a view tree by drawing it into a hardware layer whose paint carries a
 * saturation colour matrix. A saturation of 1 or above removes the layer instead.
 */
package com.alrevik.chho.utils;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

/**
 * Draws a view (and its children) with a given colour saturation: 0 is grey, 1 is normal.
 */
public class SaturationView {

    private static final SaturationView INSTANCE = new SaturationView();

    private SaturationView() {
    }

    public static SaturationView getInstance() {
        return INSTANCE;
    }

    public void saturationView(View view, float saturation) {
        if (view == null) {
            return;
        }
        // Values of 1 or more drop the layer, so full colour needs no offscreen buffer.
        if (saturation >= 1f) {
            view.setLayerType(View.LAYER_TYPE_NONE, null);
            return;
        }
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        // The filter on the layer paint covers the view and all of its children.
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }
}
