package cn.zq.mobile.common.widget.photoview;

import android.widget.ImageView;

/**
 * Counterpart of OnPhotoTapListener: by the documented contract a tap reaches one of the two,
 * never both.
 */
public interface OnOutsidePhotoTapListener {

    /**
     * A callback to receive where the user taps on a photo. You will only receive a callback if
     * the user taps on the area of the photo that is outside the bounds of the displayed photo. If
     * the user taps within the photo's bounds then {@link OnPhotoTapListener#onPhotoTap(ImageView, float, float)} will be
     * called instead.
     *
     * @param imageView The ImageView the user tapped.
     */
    void onOutsidePhotoTap(ImageView imageView);
}
