/*
 * Glide transformation with no parameters whose identity is only the ID string, so every instance
 * counts as the same transformation for memory and disk caching.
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
 * Glide transformation that crops the picture to a centred circle.
 */
public class CircleTransform extends BitmapTransformation {

    private static final String ID = "com.alrevik.chho.utils.CircleTransform";

    public CircleTransform(Context context) {
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Glide's helper gets the output bitmap from the pool and keeps only the inscribed circle;
        // the result is a square whose side is the smaller of outWidth and outHeight.
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        // With no parameters, any two instances are interchangeable, so Glide can reuse a cached
        // result made by another instance.
        return o instanceof CircleTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The disk cache key holds only the ID bytes, which matches equals and hashCode.
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
    }
}
