/*
 * Static helpers that load images into ImageViews with Glide, each choosing a placeholder, an
 * error image and sometimes a shape transform. Every loader first passes its Context through
 * isValidContextForGlide and returns silently when it fails. The exceptions are
 * loadIntoUseFitWidth and loadRoundCornersImage, which reject only a destroyed or finishing
 * Activity (and null, in the latter). Loaders taking an int type ask getDefaultPic for both
 * placeholder and error image; the rest use fixed resources or none. Loads are asynchronous: each
 * method returns before the image arrives, and Glide fills the view later.
 */
package com.alrevik.chho.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.alrevik.chho.R;

public class GlideUtils {
    // 加载图片
    public static void loadImage(Context context, int type, String path, final ImageView imageView) {
        // With a null context, a non-Activity context, or a destroyed or finishing Activity,
        // nothing is loaded and the view keeps whatever it showed. An application Context is
        // refused here as well.
        if (!isValidContextForGlide(context)) {
            return;
        }

        // Placeholder and error image come from the same type. For example, type 1 shows the
        // banner image both while loading and after a failed load. dontAnimate removes the
        // transition when the result replaces the placeholder.
        Glide.with(context).load(path)
                .apply(new RequestOptions()
                        .placeholder(getDefaultPic(type))
                        .error(getDefaultPic(type))
                        .dontAnimate()
                )
                .into(imageView);
    }

    /**
     * Sets neither a placeholder nor an error image, only dontAnimate.
     */
    public static void loadDefaultImage(Context context, String path, ImageView imageView) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        Glide.with(context).load(path)
                .apply(new RequestOptions()
                        .dontAnimate())
                .into(imageView);
    }

    //加载图片时 增加border
    public static void loadImageWithBorder(Context context, String path, final ImageView imageView) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        // DiskCacheStrategy.ALL keeps both the downloaded source and the transformed result on
        // disk. GlideCircleWithBorder gets width 1 and the colour parsed from the ARGB string. The
        // error image is fetched as a Drawable and the placeholder is passed as a resource id, but
        // both are the doctor header image.
        Glide.with(context).load(path)
                .apply(new RequestOptions()
                        .error(context.getResources().getDrawable(R.mipmap.ic_default_doctor_header))
                        .placeholder(R.mipmap.ic_default_doctor_header)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new GlideCircleWithBorder(context, 1, Color.parseColor("#ccffffff")))
                )
                .into(imageView);
    }

    /**
     * Behaves the same as loadImage with a String path: the placeholder and error image follow
     * type, and there is no animation.
     */
    public static void loadRegImage(Context context, int type, String path, final ImageView imageView) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        Glide.with(context).load(path)
                .apply(new RequestOptions()
                        .placeholder(getDefaultPic(type))
                        .error(getDefaultPic(type))
                        .dontAnimate())
                .into(imageView);

    }

    /**
     * Overload for an int path, which Glide loads as a resource id rather than as a URL or file
     * string; the placeholder and error image still follow type.
     */
    public static void loadImage(Context context, int type, int path, final ImageView imageView) {

        if (!isValidContextForGlide(context)) {
            return;
        }
        Glide.with(context).load(path)
                .apply(new RequestOptions()
                        .placeholder(getDefaultPic(type))
                        .error(getDefaultPic(type))
                        .dontAnimate())
                .into(imageView);
    }

    // 加载医生
    public static void loadImageDocImage(Context context, int path, final ImageView imageView) {
        if (!isValidContextForGlide(context)) {
            return;
        }
        // Also takes a resource id, and always shows the doctor header image as placeholder and
        // error image.
        Glide.with(context).load(path)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.ic_default_doctor_header)
                        .error(R.mipmap.ic_default_doctor_header)
                        .dontAnimate())
                .into(imageView);
    }

    // 加载圆角图片
    public static void loadRoundImage(Context context, int type, int value, String path, final ImageView imageView) {

        if (!isValidContextForGlide(context)) {
            return;
        }
        // The options are built first with centerCrop and RoundTransform(value). Placeholder,
        // error image and dontAnimate are then chained onto the same object inside apply.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .transform(new RoundTransform(context, value));
        Glide.with(context).load(path)
                .apply(options.placeholder(getDefaultPic(type))
                        .error(getDefaultPic(type))
                        .dontAnimate())
                .into(imageView);

    }

    public static void loadCircleImage(Context context, String path, final ImageView imageView) {

        if (!isValidContextForGlide(context)) {
            return;
        }
        // DiskCacheStrategy.NONE keeps nothing on disk, so each load that misses Glide's memory
        // cache fetches path again. The result passes through CircleTransform.
        Glide.with(context).load(path)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.ic_default_doctor_header)
                        .error(R.mipmap.ic_default_doctor_header)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .transform(new CircleTransform(context)))
                .into(imageView);

    }

    public static void loadDoctorImage(Context context, String path, final ImageView imageView) {

        if (!isValidContextForGlide(context)) {
            return;
        }

        // Same setup as loadImageDocImage, but for a String path.
        Glide.with(context).load(path)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.ic_default_doctor_header)
                        .error(R.mipmap.ic_default_doctor_header)
                        .dontAnimate())
                .into(imageView);

    }

    public static void loadUserImage(Context context, String path, final ImageView imageView) {

        if (!isValidContextForGlide(context)) {
            return;
        }

        // Only an error image is set; no placeholder is given for the loading phase.
        Glide.with(context).load(path)
                .apply(new RequestOptions()
                        .error(R.mipmap.ic_default_user_header)
                        .dontAnimate())
                .into(imageView);

    }

    public static void loadPatientImage(Context context, String path, final ImageView imageView) {

        if (!isValidContextForGlide(context)) {
            return;
        }

        // The patient header image serves as both placeholder and error image.
        Glide.with(context).load(path)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.ic_default_patient_header)
                        .error(R.mipmap.ic_default_patient_header)
                        .dontAnimate())
                .into(imageView);

    }

    /**
     * Returns true only for a non-null Activity that, on API 17 or above, is neither destroyed nor
     * finishing. A Service or Application context returns false.
     */
    public static boolean isValidContextForGlide(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            // isDestroyed exists only from API 17, so on older devices every Activity is accepted,
            // even a finishing one.
            if (Build.VERSION.SDK_INT >= 17) {
                if (activity.isDestroyed() || activity.isFinishing()) {
                    return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }

    public static void loadCircleImageForHealthRecordHeader(Context context, int errorValue, String path, final ImageView imageView) {

        if (!isValidContextForGlide(context)) {
            return;
        }
        // The health-record header image serves as placeholder and error image, and
        // CircleTransform shapes the result.
        Glide.with(context).load(path)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.ic_health_record_create_header)
                        .error(R.mipmap.ic_health_record_create_header)
                        .dontAnimate()
                        .transform(new CircleTransform(context)))
                .into(imageView);
    }

    public static void loadImageDynamic(Context context, String path, ImageView imageView) {

        if (!isValidContextForGlide(context)) {
            return;
        }

        // Uses the same default background for the placeholder and the error image.
        Glide.with(context).load(path)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.image_default_bg_80)
                        .error(R.mipmap.image_default_bg_80)
                        .dontAnimate())
                .into(imageView);

    }

    /**
     * 自适应图片宽度
     */
    public static void loadIntoUseFitWidth(Context context, final String path, final ImageView imageView) {
        // Only a destroyed or finishing Activity is skipped here, so non-Activity contexts still load.
        if (context instanceof Activity && !isValidContextForGlide(context)) {
            return;
        }
        // asBitmap hands the target a decoded Bitmap, which onResourceReady needs in order to read
        // the pixel size. With a non-Activity context, Glide.with ties the request to the
        // application lifecycle instead of to a screen.
        Glide.with(context)
                .asBitmap()
                .load(path)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.image_default_bg_80)
                        .error(R.mipmap.image_default_bg_80)
                        .dontAnimate())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        int width = resource.getWidth();
                        int height = resource.getHeight();
                        Log.e("GlideUtils", "width2 " + width);
                        Log.e("GlideUtils", "height2 " + height);
                        // The view is sized from the bitmap, not the other way round. imageView
                        // must already carry LayoutParams, for example from its parent layout,
                        // because they are changed in place.
                        ViewGroup.LayoutParams para = imageView.getLayoutParams();
                        // A 300x200 bitmap sets the layout to 600x400 pixels.
                        para.width = 2 * width;
                        para.height = 2 * height;
                        // Setting the params again makes the view request a new layout with the
                        // changed size.
                        imageView.setLayoutParams(para);
                        // The bitmap is set by hand because a SimpleTarget does not touch the view
                        // itself.
                        imageView.setImageBitmap(resource);
                    }
                }

                );
    }

    /**
     * 加载图片指定圆角
     */
    public static void loadRoundCornersImage(Context context, String path, final ImageView imageView, int radiu, int type) {
        // Null and a destroyed or finishing Activity are rejected here, so non-Activity contexts
        // still load. radiu is in dp and converted to pixels by RoundedCornersTransform.
        if (context == null) {
            return;
        }
        if (context instanceof Activity && !isValidContextForGlide(context)) {
            return;
        }
        // The placeholder and error image follow type through getDefaultPic, and the corner
        // transform runs on the decoded image.
        Glide.with(context).load(path)
                .apply(new RequestOptions()
                        .placeholder(getDefaultPic(type))
                        .error(getDefaultPic(type))
                        .dontAnimate()
                        .transform(new RoundedCornersTransform(context, radiu)))
                .into(imageView);
    }

    /**
     * 根据类型设置默认的占位图
     */
    private static int getDefaultPic(int type) {
        // Any type other than 1 or 2, for example 0 or -1, falls back to this circular no-data
        // image.
        int pic = R.mipmap.img_no_data_circle;
        switch (type) {
            case 1:
                pic = R.mipmap.ic_home_banner_ph;
                break;
            case 2:
                pic = R.mipmap.img_no_data_square;
                break;
            default:
                break;
        }
        return pic;
    }
}
