/*
 * Caps a RecyclerView's measured height. The cap comes from the view's styled attributes, or from
 * half the screen height when that value is missing or not positive. Each measure pass replaces
 * the parent's height spec with an AT_MOST spec of that cap.
 */
package com.alrevik.chho.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.alrevik.chho.R;
import com.alrevik.chho.utils.ScreenSizeUtils;

/**
 * @description: 自定义控件RecyclerView，设置最大的高度
 */

public class MaxHeightRecyclerView extends RecyclerView{
    /**
     * Height cap in pixels. It stays 0 unless initialize sets it, and once the half-screen
     * fallback fills it, that value is kept for later measures.
     */
    private int mMaxHeight;
    private Context mContext;

    public MaxHeightRecyclerView(Context context) {
        super(context);
        mContext = context;
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
        mContext = context;
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs);
        mContext = context;
    }

    private void initialize(Context context, AttributeSet attrs) {
        mContext = context;
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // Reads the first styleable entry. getLayoutDimension can also return the negative
        // wrap_content or match_parent constants, which onMeasure treats as no cap.
        mMaxHeight = typedArray.getLayoutDimension(0, mMaxHeight);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // When the layout attribute gives no positive height, fall back to a half-screen cap.
        if (mContext != null && mMaxHeight <= 0) {
            int screenHeight = ScreenSizeUtils.getInstance(mContext).getScreenHeight();
            mMaxHeight = screenHeight / 2;//获取最大高度的值，正好占屏幕的一半
        }
        if (mMaxHeight > 0) {
            // The incoming heightSpec is thrown away, so the view is at most mMaxHeight tall even
            // if the parent allows more; for example, a 1920 px screen gives an AT_MOST spec of
            // 960.
            heightSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
