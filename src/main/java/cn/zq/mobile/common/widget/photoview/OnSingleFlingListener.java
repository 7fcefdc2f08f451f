package cn.zq.mobile.common.widget.photoview;

import android.view.MotionEvent;

/**
 * Velocities are in pixels per second; return false to leave the fling to other handling.
 */
public interface OnSingleFlingListener {

    /**
     * A callback to receive a single fling.
     *
     * @param e1        Initial motion event.
     * @param e2        Secondary (current) motion event.
     * @param velocityX Horizontal component of the velocity in pixels per second.
     * @param velocityY Vertical component of the velocity in pixels per second.
     * @return True if the event is consumed, false otherwise.
     */
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
