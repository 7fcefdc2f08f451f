// Stand-in for fang DashView: a plain View that draws a grey dashed line along its longer side.
package com.fang.dashview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class DashView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public DashView(Context context) {
        this(context, null);
    }

    public DashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Dash length, gap, colour and stroke width are fixed here, and attrs go only to View,
        // whereas the library's DashView reads them and its orientation from layout attributes.
        float dash = dp(4);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(0xFFCCCCCC);
        mPaint.setStrokeWidth(dp(1));
        mPaint.setPathEffect(new DashPathEffect(new float[]{dash, dash}, 0));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wrapped height is one stroke, so a horizontal line needs only a width.
        int stroke = (int) Math.ceil(mPaint.getStrokeWidth());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(stroke, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        mPath.reset();
        if (w >= h) {
            mPath.moveTo(0, h / 2f);
            mPath.lineTo(w, h / 2f);
        } else {
            mPath.moveTo(w / 2f, 0);
            mPath.lineTo(w / 2f, h);
        }
        canvas.drawPath(mPath, mPaint);
    }

    private float dp(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
