package cn.zq.mobile.common.widget.photoview;

import android.graphics.RectF;

/**
 * Implement to follow the displayed drawable's bounds after each matrix change.
 */
public interface OnMatrixChangedListener {

    /**
     * Callback for when the Matrix displaying the Drawable has changed. This could be because
     * the View's bounds have changed, or the user has zoomed.
     *
     * @param rect - Rectangle displaying the Drawable's new bounds.
     */
    void onMatrixChanged(RectF rect);
}
