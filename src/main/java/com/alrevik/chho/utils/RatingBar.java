/*
 * Custom view that draws a row of star paths and, unless it is an indicator, maps the touch
 * position to a star count. mTotal and mSelected are the shared state: the setters clamp them,
 * onMeasure and onDraw read them, and onTouchEvent writes mSelected. Star size comes from the
 * exact height when there is one, otherwise from an 18 dp default, and the layout and touch maths
 * use the same cell width.
 */
package com.alrevik.chho.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Row of stars drawn in code: setStartTotalNumber stars, of which setSelectedNumber are lit.
 * Unless it is an indicator, touching or dragging over it lights the stars up to the finger and
 * reports the count (0 left of the first star).
 */
public class RatingBar extends View {

    /**
     * Fill colours of lit and unlit stars.
     */
    private static final int COLOR_ON = Color.parseColor("#FFB400");
    private static final int COLOR_OFF = Color.parseColor("#E0E0E0");

    public interface OnStarChangeListener {
        void OnStarChanged(float starCount, int selectCount);
    }

    /**
     * Defaults: five stars, none lit, touch allowed.
     */
    private int mTotal = 5;
    private int mSelected = 0;
    private boolean mIndicator = false;
    private OnStarChangeListener mListener;
    /**
     * Default star size and the gap between stars, both in pixels and fixed at construction.
     */
    private final int mStarSize;
    private final int mStarSpacing;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStar = new Path();

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mStarSize = dp(18);
        mStarSpacing = dp(4);
    }

    public void setStartTotalNumber(int total) {
        // A negative total becomes 0.
        mTotal = Math.max(0, total);
        // A shorter row trims the selection: 3 of 5 lit, total set to 2, leaves 2 lit.
        mSelected = Math.min(mSelected, mTotal);
        // The width depends on the star count, so layout is needed as well as a redraw.
        requestLayout();
        invalidate();
    }

    public void setSelectedNumber(int selected) {
        // Clamped to 0..mTotal, so 7 with five stars gives 5 and -1 gives 0; setting the count in
        // code never calls the listener.
        mSelected = Math.max(0, Math.min(selected, mTotal));
        invalidate();
    }

    public void setIsIndicator(boolean indicator) {
        // An indicator ignores touches and only shows the count it is given.
        mIndicator = indicator;
    }

    public void setmOnStarChangeListener(OnStarChangeListener listener) {
        mListener = listener;
    }

    /**
     * Star size follows an exact height; otherwise the default size is used.
     */
    private int starSize() {
        // Before the first layout the height is 0, so the default size is used.
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        return h > 0 ? h : mStarSize;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An exact height less the vertical padding sets the star size; in any other mode the
        // default is used.
        int size = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom() : mStarSize;
        // With five 36 px stars and an 8 px gap the content width is 5*36 + 4*8 = 212 px, plus the
        // horizontal padding.
        int width = mTotal * size + Math.max(0, mTotal - 1) * mStarSpacing + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = starSize();
        float top = getPaddingTop();
        for (int i = 0; i < mTotal; i++) {
            // Star i starts i cells from the left padding; each cell is one star plus one gap.
            float left = getPaddingLeft() + i * (size + mStarSpacing);
            buildStar(left, top, size);
            mPaint.setColor(i < mSelected ? COLOR_ON : COLOR_OFF);
            canvas.drawPath(mStar, mPaint);
        }
    }

    private void buildStar(float left, float top, float size) {
        float cx = left + size / 2f;
        float cy = top + size / 2f;
        float outer = size / 2f;
        // The inner points sit at 40% of the outer radius, which sets how deep the star's notches
        // are.
        float inner = outer * 0.4f;
        mStar.reset();
        for (int i = 0; i < 10; i++) {
            // Point 0 is at the top (-90°), and each step turns 36°; even points are outer tips
            // and odd points are inner notches, ten in all.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                mStar.moveTo(x, y);
            } else {
                mStar.lineTo(x, y);
            }
        }
        mStar.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Indicators and disabled views fall back to the default View handling.
        if (mIndicator || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
            // Keeps the parent from taking over the drag to scroll, so moving along the row keeps
            // changing the count.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float x = event.getX() - getPaddingLeft();
            int cell = starSize() + mStarSpacing;
            // With 36 px cells plus an 8 px gap, x = 50 gives (int)(50/44)+1 = 2 stars; any x at
            // or left of the padding gives 0, and the count is capped at mTotal.
            int count = x <= 0 ? 0 : Math.min(mTotal, (int) (x / cell) + 1);
            // The view redraws and the listener is called only when the count changes, not on
            // every move event.
            if (count != mSelected) {
                mSelected = count;
                invalidate();
                if (mListener != null) {
                    // Both arguments carry the same whole count.
                    mListener.OnStarChanged(count, count);
                }
            }
        }
        // Consuming every event keeps the MOVE and UP events coming to this view.
        return true;
    }

    private int dp(float value) {
        // Converts dp to pixels with the current display metrics and truncates to an int.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
