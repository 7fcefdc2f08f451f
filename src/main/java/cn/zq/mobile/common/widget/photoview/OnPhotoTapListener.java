package cn.zq.mobile.common.widget.photoview;

import android.widget.ImageView;

/**
 * x and y are relative to the drawable's size, not the view's, so the same spot on the photo
 * reports the same values at any zoom or pan.
 */
public interface OnPhotoTapListener {

    /**
     * A callback to receive where the user taps on a photo. You will only receive a callback if
     * the user taps on the photo itself, and not on empty space inside of the ImageView. If you
     * want to receive callbacks for tapping empty space, please see {@link OnOutsidePhotoTapListener#onOutsidePhotoTap(ImageView)}.
     *
     * @param imageView the ImageView the user tapped.
     * @param x         where the user tapped from the left of the Drawable, as percentage of the
     *                  Drawable width.
     * @param y         where the user tapped from the top of the Drawable, as percentage of the
     *                  Drawable height.
     */
    void onPhotoTap(ImageView imageView, float x, float y);
}
