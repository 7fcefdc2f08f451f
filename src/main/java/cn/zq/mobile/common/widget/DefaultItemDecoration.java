package cn.zq.mobile.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Solid divider after every item: below it for a vertical list (orientation 1), right of it for a
 * horizontal one (orientation 0), inset by the given left and right (or top and bottom) pixels.
 */
public class DefaultItemDecoration extends RecyclerView.ItemDecoration {

    private final int mOrientation;
    private final int mSize;
    private final int mStartInset;
    private final int mEndInset;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DefaultItemDecoration(Context context, int orientation, @ColorRes int colorRes, int sizePx) {
        this(context, orientation, colorRes, sizePx, 0, 0);
    }

    public DefaultItemDecoration(Context context, int orientation, @ColorRes int colorRes, int sizePx,
                                 int startInsetPx, int endInsetPx) {
        mOrientation = orientation;
        mSize = Math.max(0, sizePx);
        mStartInset = startInsetPx;
        mEndInset = endInsetPx;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(ContextCompat.getColor(context, colorRes));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (mOrientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, mSize);
        } else {
            outRect.set(0, 0, mSize, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mSize == 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == RecyclerView.VERTICAL) {
                int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
                c.drawRect(child.getLeft() + mStartInset, top, child.getRight() - mEndInset, top + mSize, mPaint);
            } else {
                int left = child.getRight() + lp.rightMargin + Math.round(child.getTranslationX());
                c.drawRect(left, child.getTop() + mStartInset, left + mSize, child.getBottom() - mEndInset, mPaint);
            }
        }
    }
}
