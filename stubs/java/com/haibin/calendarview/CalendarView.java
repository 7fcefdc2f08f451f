// Stand-in for haibin CalendarView's CalendarView: shows a month (or a week) within a range and reports the picked day.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    final int mRowHeight;
    Calendar mSelected;

    private int mMinKey = 19710101;
    private int mMaxKey = 20551231;
    private boolean mWeekMode;
    private OnCalendarSelectListener mListener;
    private final Class<? extends WeekView> mWeekViewClass;
    private final LinearLayout mRows;
    private final GestureDetector mGestureDetector;

    public CalendarView(Context context) {
        this(context, null);
    }

    /** The row class comes from the layout attribute week_view (a WeekView subclass name). */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Row height is fixed here rather than read from the calendar_height layout attribute as
        // in the library.
        mRowHeight = dp(46);
        // Month rows are drawn with this week_view class too; the library draws month pages with a
        // separate month_view class, which this stub never reads.
        mWeekViewClass = weekViewClass(context, attrs);

        LinearLayout header = new LinearLayout(context);
        for (String name : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            TextView label = new TextView(context);
            label.setText(name);
            label.setGravity(Gravity.CENTER);
            label.setTextColor(0xFF999999);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            label.setPadding(0, dp(8), 0, dp(8));
            header.addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mRows = new LinearLayout(context);
        mRows.setOrientation(VERTICAL);
        addView(mRows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || Math.abs(velocityX) <= Math.abs(velocityY)
                        || Math.abs(e2.getX() - e1.getX()) < dp(40)) {
                    return false;
                }
                // The rows are rebuilt in place without sliding pages, unlike the library's
                // pager-based CalendarView.
                page(velocityX < 0 ? 1 : -1);
                return true;
            }
        });

        GregorianCalendar today = new GregorianCalendar();
        mSelected = makeDay(key(today));
        rebuild();
    }

    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        mMinKey = minYear * 10000 + minMonth * 100 + minDay;
        mMaxKey = maxYear * 10000 + maxMonth * 100 + maxDay;
        mSelected = makeDay(clamp(mSelected.key()));
        rebuild();
    }

    /** Shows and selects the given day (month 1-based) if it lies within the range. */
    public void scrollToCalendar(int year, int month, int day) {
        int key = year * 10000 + month * 100 + day;
        if (key >= mMinKey && key <= mMaxKey) {
            select(key, false);
        }
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mListener = listener;
    }

    /** Today's year. */
    public int getCurYear() {
        return new GregorianCalendar().get(GregorianCalendar.YEAR);
    }

    /** Today's month, 1-based. */
    public int getCurMonth() {
        return new GregorianCalendar().get(GregorianCalendar.MONTH) + 1;
    }

    boolean isInRange(Calendar calendar) {
        return calendar.key() >= mMinKey && calendar.key() <= mMaxKey;
    }

    boolean isWeekMode() {
        return mWeekMode;
    }

    void setWeekMode(boolean weekMode) {
        mWeekMode = weekMode;
        rebuild();
    }

    void onDayClicked(Calendar calendar) {
        if (!isInRange(calendar)) {
            if (mListener != null) {
                mListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        select(calendar.key(), true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        mGestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    private void select(int key, boolean isClick) {
        mSelected = makeDay(key);
        rebuild();
        if (mListener != null) {
            mListener.onCalendarSelect(mSelected, isClick);
        }
    }

    /** Moves one month (or one week when shrunk) forward or back and selects a day there. */
    private void page(int direction) {
        GregorianCalendar start;
        GregorianCalendar end;
        GregorianCalendar target;
        if (mWeekMode) {
            target = toDate(mSelected.key());
            target.add(GregorianCalendar.DAY_OF_MONTH, 7 * direction);
            start = (GregorianCalendar) target.clone();
            start.add(GregorianCalendar.DAY_OF_MONTH, GregorianCalendar.SUNDAY - target.get(GregorianCalendar.DAY_OF_WEEK));
            end = (GregorianCalendar) start.clone();
            end.add(GregorianCalendar.DAY_OF_MONTH, 6);
        } else {
            target = new GregorianCalendar(mSelected.getYear(), mSelected.getMonth() - 1, 1);
            target.add(GregorianCalendar.MONTH, direction);
            start = target;
            end = (GregorianCalendar) target.clone();
            end.set(GregorianCalendar.DAY_OF_MONTH, target.getActualMaximum(GregorianCalendar.DAY_OF_MONTH));
        }
        if (key(end) < mMinKey || key(start) > mMaxKey) {
            return;
        }
        select(clamp(key(target)), false);
    }

    /** Lays out the weeks of the selected day's month, or only its week when shrunk. */
    private void rebuild() {
        int year = mSelected.getYear();
        int month = mSelected.getMonth();
        GregorianCalendar day = new GregorianCalendar(year, month - 1, 1);
        int offset = day.get(GregorianCalendar.DAY_OF_WEEK) - GregorianCalendar.SUNDAY;
        int rows = (offset + day.getActualMaximum(GregorianCalendar.DAY_OF_MONTH) + 6) / 7;
        day.add(GregorianCalendar.DAY_OF_MONTH, -offset);
        int today = key(new GregorianCalendar());
        int shown = 0;
        for (int r = 0; r < rows; r++) {
            List<Calendar> week = new ArrayList<>();
            boolean hasSelected = false;
            for (int i = 0; i < 7; i++) {
                int key = key(day);
                Calendar calendar = new Calendar(day.get(GregorianCalendar.YEAR), day.get(GregorianCalendar.MONTH) + 1,
                        day.get(GregorianCalendar.DAY_OF_MONTH), key == today,
                        key / 100 == year * 100 + month);
                hasSelected |= calendar.equals(mSelected);
                week.add(calendar);
                day.add(GregorianCalendar.DAY_OF_MONTH, 1);
            }
            if (mWeekMode && !hasSelected) {
                continue;
            }
            WeekView row;
            if (shown < mRows.getChildCount()) {
                row = (WeekView) mRows.getChildAt(shown);
            } else {
                row = newWeekView();
                mRows.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, mRowHeight));
            }
            row.setup(this, week);
            shown++;
        }
        if (mRows.getChildCount() > shown) {
            mRows.removeViews(shown, mRows.getChildCount() - shown);
        }
    }

    private WeekView newWeekView() {
        if (mWeekViewClass == null) {
            return new DefaultWeekView(getContext());
        }
        try {
            return mWeekViewClass.getConstructor(Context.class).newInstance(getContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create week view " + mWeekViewClass.getName(), e);
        }
    }

    private static Class<? extends WeekView> weekViewClass(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return null;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("week_view".equals(attrs.getAttributeName(i))) {
                String name = attrs.getAttributeValue(i);
                try {
                    return Class.forName(name, true, context.getClassLoader()).asSubclass(WeekView.class);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException("Unknown week_view " + name, e);
                }
            }
        }
        return null;
    }

    /** A day of the selected day's month as shown; key is yyyyMMdd. */
    private Calendar makeDay(int key) {
        return new Calendar(key / 10000, key / 100 % 100, key % 100, key == key(new GregorianCalendar()), true);
    }

    private int clamp(int key) {
        return Math.max(mMinKey, Math.min(mMaxKey, key));
    }

    private static int key(GregorianCalendar date) {
        return date.get(GregorianCalendar.YEAR) * 10000 + (date.get(GregorianCalendar.MONTH) + 1) * 100
                + date.get(GregorianCalendar.DAY_OF_MONTH);
    }

    private static GregorianCalendar toDate(int key) {
        return new GregorianCalendar(key / 10000, key / 100 % 100 - 1, key % 100);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Used when the layout names no week_view: a circle behind the selected day. */
    private static final class DefaultWeekView extends WeekView {

        DefaultWeekView(Context context) {
            super(context);
        }

        @Override
        protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
            canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, Math.min(mItemWidth, mItemHeight) * 2 / 5, mSelectedPaint);
            return false;
        }

        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        }

        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2, mTextBaseLine,
                    isSelected ? mSelectTextPaint
                            : !isInRange(calendar) || !calendar.isCurrentMonth() ? mOtherMonthTextPaint
                            : calendar.isCurrentDay() ? mCurDayTextPaint : mCurMonthTextPaint);
        }
    }
}
