package cn.zq.mobile.common.widget.photoview;

/**
 * dx and dy are position changes, not absolute coordinates.
 */
public interface OnViewDragListener {

    /**
     * Callback for when the user drags the view.
     *
     * @param dx - Change in X position for the drawable
     * @param dy - Change in Y position for the drawable
     */
    void onDrag(float dx, float dy);
}
