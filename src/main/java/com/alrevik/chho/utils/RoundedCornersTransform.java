/*
 * Glide bitmap transform whose corner radius is converted from dp to pixels once, at construction.
 * transform hands the centre-cropped bitmap to roundCrop, which paints it through a shader onto a
 * same-sized ARGB_8888 bitmap taken from Glide's pool.
 */
package com.alrevik.chho.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Glide 图片转换：先居中裁剪，再按指定半径绘制圆角。
 */

public class RoundedCornersTransform extends BitmapTransformation {

    private float radius = 0f;
    /**
     * @param context application context.
     * @param dp 圆角半径（dp）
     */
    public RoundedCornersTransform(Context context, int dp) {
        // Uses the system display density, not that of context. For example, 8 dp at density 3.0
        // gives a 24 px radius.
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        this.radius = scale * dp;
    }

    public RoundedCornersTransform(Context context) {
        // The default radius is 4 dp.
        this(context, 4);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap bitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return roundCrop(pool, bitmap);
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // ARGB_8888 has an alpha channel, so the corners left unpainted by the rounded rectangle
        // can be transparent.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader paints source pixels wherever the rounded rectangle is filled; the rectangle
        // spans the whole bitmap, so only the corners stay empty.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    public String getId() {
        // Class name followed by the radius rounded to whole pixels; a 24 px radius gives the
        // class name with 24 appended.
        return getClass().getName() + Math.round(radius);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
