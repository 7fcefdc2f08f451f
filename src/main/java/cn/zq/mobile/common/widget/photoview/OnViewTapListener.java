package cn.zq.mobile.common.widget.photoview;

import android.view.View;

/**
 * Unlike OnPhotoTapListener, x and y are screen positions, not drawable-relative values.
 */
public interface OnViewTapListener {

    /**
     * A callback to receive a tap event on any view.
     *
     * @param view the view receiving the event.
     * @param x    the X location on the screen where the event has occurred.
     * @param y    the Y location on the screen where the event has occurred.
     */
    void onViewTap(View view, float x, float y);
}
