/*
 * Builds on Glide's circle crop, then strokes a ring onto the same bitmap. The width and colour
 * take part in equals, hashCode and the disk key, so each border variant is cached separately.
 */
package com.alrevik.chho.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that crops the picture to a circle and draws a ring of the given width
 * (dp) and colour around its edge.
 */
public class GlideCircleWithBorder extends BitmapTransformation {

    private static final String ID = "com.alrevik.chho.utils.GlideCircleWithBorder";

    private final float borderWidthPx;
    private final int borderColor;

    public GlideCircleWithBorder(Context context, int borderWidthDp, int borderColor) {
        // Converted to pixels once, for example 2 dp at density 3 gives 6 px.
        this.borderWidthPx = borderWidthDp * context.getResources().getDisplayMetrics().density;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        Canvas canvas = new Canvas(circle);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidthPx);
        paint.setColor(borderColor);
        float size = Math.min(circle.getWidth(), circle.getHeight());
        // A stroke is centred on its path, so half the width is taken off the radius to keep the
        // ring inside: with size 100 and border 6 the radius is 47, and the ring spans 44 to 50
        // from the centre.
        float radius = (size - borderWidthPx) / 2f;
        canvas.drawCircle(circle.getWidth() / 2f, circle.getHeight() / 2f, radius, paint);
        // Detaches the canvas so the returned bitmap is no longer bound to it.
        canvas.setBitmap(null);
        return circle;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideCircleWithBorder)) {
            return false;
        }
        GlideCircleWithBorder other = (GlideCircleWithBorder) o;
        // Both fields must match, so a 2 dp red ring and a 2 dp blue ring never share a cache
        // entry.
        return other.borderWidthPx == borderWidthPx && other.borderColor == borderColor;
    }

    @Override
    public int hashCode() {
        // Mixes the ID with both fields, so objects that are equal give equal hashes.
        return (ID.hashCode() * 31 + Float.floatToIntBits(borderWidthPx)) * 31 + borderColor;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The key string joins the ID, width in pixels and colour, which keeps variants apart on
        // disk.
        messageDigest.update((ID + borderWidthPx + borderColor).getBytes(Charset.forName("UTF-8")));
    }
}
