/*
 * Draws one week row of the calendar with each day's number centred in its cell. A selected day
 * gets a circle in the selected paint, and a day carrying a scheme gets an outlined ring. Text
 * colour follows selected, then scheme, then today or current-month state. Days outside the
 * allowed range are then overdrawn in the other-month paint.
 */
package com.alrevik.chho.ui.pacs.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

public class SimpleWeekView extends WeekView {

    /**
     * Circle radius shared by the selected and scheme drawings, recomputed in onPreviewHook.
     */
    private int mRadius;

    public SimpleWeekView(Context context) {
        super(context);
    }

    @Override
    protected void onPreviewHook() {
        // Integer maths, so it truncates: for cells 100 wide and 80 high, 80 / 5 = 16, times 2
        // gives a radius of 32.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        // The scheme paint is switched to stroke so scheme days show a ring rather than a filled
        // disc.
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        // Centred horizontally from the cell's left edge x and vertically at half the row height.
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, mRadius, mSelectedPaint);
        // Returning false tells the base view not to go on and draw the scheme ring over a
        // selected day.
        return false;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, mRadius, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        // Every branch uses the same baseline and centre, so only the paint differs between
        // states.
        float baselineY = mTextBaseLine;
        int cx = x + mItemWidth / 2;
        // Selection takes priority over scheme, and scheme takes priority over the plain styles.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    baselineY,
                    mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mSchemeTextPaint : mSchemeTextPaint);

        } else {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mCurMonthTextPaint : mCurMonthTextPaint);
        }


        //超出范围的日期用非本月样式重绘
        if (!isInRange(calendar)) {
            // Drawn at the same position after the normal text, so it paints over whatever colour
            // was just used.
            canvas.drawText(String.valueOf(
                    calendar.getDay()),
                    cx,
                    baselineY,
                    mOtherMonthTextPaint);
        }
    }
}
