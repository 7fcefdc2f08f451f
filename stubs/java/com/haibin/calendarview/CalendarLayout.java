// Stand-in for haibin CalendarView's CalendarLayout: switches its CalendarView between month and week view.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public boolean isExpand() {
        CalendarView calendarView = findCalendarView(this);
        return calendarView == null || !calendarView.isWeekMode();
    }

    /** Shows only the selected day's week; returns whether anything changed. */
    public boolean shrink() {
        // The switch happens at once with no animation and leaves other children alone, whereas
        // the library's CalendarLayout animates the collapse and moves its content view with it.
        return setWeekMode(true);
    }

    /** Shows the whole month again; returns whether anything changed. */
    public boolean expand() {
        return setWeekMode(false);
    }

    private boolean setWeekMode(boolean weekMode) {
        CalendarView calendarView = findCalendarView(this);
        if (calendarView == null || calendarView.isWeekMode() == weekMode) {
            return false;
        }
        calendarView.setWeekMode(weekMode);
        return true;
    }

    private static CalendarView findCalendarView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof CalendarView) {
                return (CalendarView) child;
            }
            if (child instanceof ViewGroup) {
                CalendarView found = findCalendarView((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
