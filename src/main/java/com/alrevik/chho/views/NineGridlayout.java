package com.alrevik.chho.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of up to nine images: three columns, or two for exactly four images. Subclasses load each
 * image and handle taps. With a single image, displayOneImage may take over; if it returns false
 * the image is shown as one grid cell.
 */
public abstract class NineGridlayout extends ViewGroup {

    private static final int MAX_COUNT = 9;

    protected Context mContext;
    private final int mGap;
    private List<String> mUrlList = new ArrayList<>();
    private List<String> mOrgUrlList = new ArrayList<>();
    private int mColumns = 3;
    private int mRows = 0;

    public NineGridlayout(Context context) {
        this(context, null);
    }

    public NineGridlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mGap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
    }

    protected abstract void displayImage(SimpleDraweeView imageView, String url);

    protected abstract void onClickImage(int i, String url, List<String> urlList, List<String> orgUrlList);

    protected abstract boolean displayOneImage(SimpleDraweeView imageView, String url, int parentWidth);

    /**
     * urlList holds the images shown in the grid; orgUrlList the full-size ones passed on when an
     * image is tapped.
     */
    public void setUrlList(List<String> urlList, List<String> orgUrlList) {
        mUrlList = urlList == null ? new ArrayList<String>() : urlList;
        mOrgUrlList = orgUrlList == null ? new ArrayList<String>() : orgUrlList;
        removeAllViews();
        int count = Math.min(mUrlList.size(), MAX_COUNT);
        if (count == 0) {
            mRows = 0;
            requestLayout();
            return;
        }
        mColumns = count == 4 ? 2 : 3;
        mRows = (count + mColumns - 1) / mColumns;
        for (int i = 0; i < count; i++) {
            final int index = i;
            final String url = mUrlList.get(i);
            SimpleDraweeView imageView = new SimpleDraweeView(mContext);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickImage(index, url, mUrlList, mOrgUrlList);
                }
            });
            addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            if (count == 1 && displayOneImage(imageView, url, getWidth())) {
                continue;
            }
            displayImage(imageView, url);
        }
        requestLayout();
    }

    private int cellSize(int width) {
        int inner = width - getPaddingLeft() - getPaddingRight();
        return Math.max(0, (inner - 2 * mGap) / 3);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        int childSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childSpec, childSpec);
        }
        int height = mRows == 0 ? 0 : mRows * cell + (mRows - 1) * mGap;
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            int row = i / mColumns;
            int col = i % mColumns;
            int left = getPaddingLeft() + col * (cell + mGap);
            int top = getPaddingTop() + row * (cell + mGap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
