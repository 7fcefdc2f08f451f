package cn.zq.mobile.common.widget.photoview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

/**
 * ImageView for viewing a photo: fits the picture into the view and zooms it with a pinch, up to
 * the maximum scale.
 */
public class PhotoView extends AppCompatImageView {

    private static final float MIN_SCALE = 1.0f;

    private float mMaximumScale = 3.0f;
    private float mScale = MIN_SCALE;
    private ScaleGestureDetector mScaleDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.FIT_CENTER);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = Math.max(MIN_SCALE, Math.min(mMaximumScale, mScale * detector.getScaleFactor()));
                if (scale != mScale) {
                    mScale = scale;
                    setPivotX(detector.getFocusX());
                    setPivotY(detector.getFocusY());
                    setScaleX(scale);
                    setScaleY(scale);
                }
                return true;
            }
        });
    }

    /**
     * Largest zoom factor a pinch may reach (at least 1).
     */
    public void setMaximumScale(float maximumScale) {
        mMaximumScale = Math.max(MIN_SCALE, maximumScale);
        if (mScale > mMaximumScale) {
            mScale = mMaximumScale;
            setScaleX(mScale);
            setScaleY(mScale);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        if (event.getPointerCount() > 1 || mScale > MIN_SCALE) {
            // Keep a pinch, or a zoomed picture, from paging the parent.
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(event.getActionMasked() != MotionEvent.ACTION_UP
                        && event.getActionMasked() != MotionEvent.ACTION_CANCEL);
            }
        }
        super.onTouchEvent(event);
        return true;
    }
}
