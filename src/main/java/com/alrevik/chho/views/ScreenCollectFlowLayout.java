package com.alrevik.chho.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrevik.chho.ui.inq.doctor.list.bean.ScreenCollectKeyValueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Flow layout of choice chips, one per ScreenCollectKeyValueBean, laid out in rows. A tap flips
 * the bean's isSelected flag (several chips may be selected) unless choosing is switched off.
 */
public class ScreenCollectFlowLayout extends ViewGroup {

    public interface OnItemClickListener {
        void onItemClick(int position, ScreenCollectKeyValueBean bean);
    }

    private final int mHorizontalSpacing;
    private final int mVerticalSpacing;
    private List<ScreenCollectKeyValueBean> mDataList = new ArrayList<>();
    private boolean mEnableChoice = true;

    public ScreenCollectFlowLayout(Context context) {
        this(context, null);
    }

    public ScreenCollectFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScreenCollectFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHorizontalSpacing = dp(10);
        mVerticalSpacing = dp(10);
    }

    /**
     * Builds one chip per bean from layoutId, whose root must be a TextView. Chips start in the
     * beans' selected state.
     */
    public void setFlowLayout(int layoutId, List<ScreenCollectKeyValueBean> dataList, final OnItemClickListener listener) {
        mDataList = dataList == null ? new ArrayList<ScreenCollectKeyValueBean>() : dataList;
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < mDataList.size(); i++) {
            final int position = i;
            final ScreenCollectKeyValueBean bean = mDataList.get(i);
            final TextView chip = (TextView) inflater.inflate(layoutId, this, false);
            chip.setText(bean.content);
            chip.setSelected(bean.isSelected);
            chip.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mEnableChoice || !isEnabled()) {
                        return;
                    }
                    bean.isSelected = !bean.isSelected;
                    chip.setSelected(bean.isSelected);
                    if (listener != null) {
                        listener.onItemClick(position, bean);
                    }
                }
            });
            addView(chip);
        }
    }

    /**
     * Ids of the selected chips, in list order.
     */
    public List<String> getSelectedIdList() {
        List<String> ids = new ArrayList<>();
        for (ScreenCollectKeyValueBean bean : mDataList) {
            if (bean.isSelected) {
                ids.add(bean.id);
            }
        }
        return ids;
    }

    public void selectNone() {
        for (ScreenCollectKeyValueBean bean : mDataList) {
            bean.isSelected = false;
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(false);
        }
    }

    public void setEnableChoice(boolean enableChoice) {
        mEnableChoice = enableChoice;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int available = widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int totalHeight = 0;
        int maxLineWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            if (lineWidth > 0 && !unbounded && lineWidth + mHorizontalSpacing + cw > available) {
                totalHeight += lineHeight + mVerticalSpacing;
                maxLineWidth = Math.max(maxLineWidth, lineWidth);
                lineWidth = cw;
                lineHeight = ch;
            } else {
                lineWidth += (lineWidth > 0 ? mHorizontalSpacing : 0) + cw;
                lineHeight = Math.max(lineHeight, ch);
            }
        }
        totalHeight += lineHeight;
        maxLineWidth = Math.max(maxLineWidth, lineWidth);
        int width = unbounded ? maxLineWidth + getPaddingLeft() + getPaddingRight() : widthSize;
        setMeasuredDimension(width, resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x - getPaddingLeft() + cw > available) {
                x = getPaddingLeft();
                y += lineHeight + mVerticalSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + cw, y + ch);
            x += cw + mHorizontalSpacing;
            lineHeight = Math.max(lineHeight, ch);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
