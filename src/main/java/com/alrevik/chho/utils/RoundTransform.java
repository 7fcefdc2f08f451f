/*
 * Glide bitmap transformation that centre-crops each image to the requested size and then rounds
 * its corners. The corner radius is converted from dp to pixels once, in the constructor. equals,
 * hashCode and updateDiskCacheKey all depend only on that pixel radius, so Glide treats instances
 * with the same radius as one transformation when caching.
 */
package com.alrevik.chho.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that centre-crops the picture and rounds its corners by a radius in dp.
 */
public class RoundTransform extends BitmapTransformation {

    private static final String ID = "com.alrevik.chho.utils.RoundTransform";

    private final int radiusPx;

    public RoundTransform(Context context, int radiusDp) {
        // Rounded to the nearest pixel, so 8 dp at density 2.75 gives 22 px.
        radiusPx = Math.round(radiusDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The crop comes first so that the corners are rounded on the final output size rather
        // than on the source bitmap.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radiusPx);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundTransform && ((RoundTransform) o).radiusPx == radiusPx;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radiusPx;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((ID + radiusPx).getBytes(Charset.forName("UTF-8")));
    }
}
