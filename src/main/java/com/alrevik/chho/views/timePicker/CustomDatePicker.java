/*
 * Lets the user pick a date and time inside a fixed range through a bottom dialog of five
 * NumberPicker wheels. The constructor parses and orders the range and builds the dialog once.
 * show loads and clamps mSelected, the single Calendar that every wheel edits. Each wheel change
 * runs through setField, clamp and updatePickers, which recomputes every wheel's bounds and value
 * from mSelected. showSpecificTime and setIsLoop touch the wheels, so they rely on the constructor
 * having built them.
 */
package com.alrevik.chho.views.timePicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Bottom dialog with year, month, day, hour and minute wheels, limited to the range given as
 * "yyyy-MM-dd HH:mm" strings. "确定" hands the picked time to the ResultHandler in the same
 * format. The hour and minute wheels can be hidden; the returned text still holds a time then.
 */
public class CustomDatePicker {

    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    public interface ResultHandler {
        void handle(String time);
    }

    private final Context mContext;
    private final ResultHandler mHandler;
    private final SimpleDateFormat mFormat = new SimpleDateFormat(FORMAT, Locale.CHINA);
    private final Calendar mStart = Calendar.getInstance();
    private final Calendar mEnd = Calendar.getInstance();
    private final Calendar mSelected = Calendar.getInstance();
    private boolean mIsLoop = true;

    private Dialog mDialog;
    private NumberPicker mYear, mMonth, mDay, mHour, mMinute;

    public CustomDatePicker(Context context, ResultHandler handler, String startDate, String endDate) {
        mContext = context;
        mHandler = handler;
        // A null or unparsable start falls back to the epoch, and a bad end falls back to the
        // current time; an end before the start collapses the range to the start instant.
        mStart.setTime(parse(startDate, new Date(0)));
        mEnd.setTime(parse(endDate, new Date()));
        if (mEnd.before(mStart)) {
            mEnd.setTime(mStart.getTime());
        }
        initDialog();
    }

    public void showSpecificTime(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        mHour.setVisibility(visibility);
        mMinute.setVisibility(visibility);
    }

    public void setIsLoop(boolean isLoop) {
        mIsLoop = isLoop;
        updatePickers();
    }

    /**
     * Opens the dialog at the given time, moved into the allowed range.
     */
    public void show(String time) {
        // A null or unparsable time opens at the end of the range. Clamping comes before
        // updatePickers because the wheel bounds are computed from an in-range value.
        mSelected.setTime(parse(time, mEnd.getTime()));
        clamp();
        updatePickers();
        mDialog.show();
    }

    private Date parse(String text, Date fallback) {
        try {
            // SimpleDateFormat is lenient by default, so out-of-range fields roll over, for
            // example month 13 becomes January of the next year; a null text throws
            // NullPointerException and takes the fallback.
            return mFormat.parse(text);
        } catch (ParseException | NullPointerException e) {
            return fallback;
        }
    }

    private void initDialog() {
        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(mContext);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = barButton("取消", Color.parseColor("#999999"));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel keeps mSelected as edited, and the next show resets it from its argument.
                mDialog.dismiss();
            }
        });
        TextView ok = barButton("确定", Color.parseColor("#1E9BFF"));
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (mHandler != null) {
                    // The whole Calendar is formatted, so a hidden hour and minute still carry
                    // their clamped values.
                    mHandler.handle(mFormat.format(mSelected.getTime()));
                }
            }
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        // The zero-width, weight-1 spacer takes the free width and pushes the confirm button to
        // the far end.
        bar.addView(new View(mContext), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(ok, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(mContext);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        mYear = wheel(wheels, "%d年", Calendar.YEAR);
        mMonth = wheel(wheels, "%02d月", Calendar.MONTH);
        mDay = wheel(wheels, "%02d日", Calendar.DAY_OF_MONTH);
        mHour = wheel(wheels, "%02d时", Calendar.HOUR_OF_DAY);
        mMinute = wheel(wheels, "%02d分", Calendar.MINUTE);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        if (window != null) {
            // Docks the dialog to the bottom edge at full screen width; getWindow can return null,
            // hence the guard.
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }

    private TextView barButton(String text, int color) {
        TextView tv = new TextView(mContext);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(dp(16), 0, dp(16), 0);
        return tv;
    }

    private NumberPicker wheel(LinearLayout parent, final String format, final int field) {
        NumberPicker picker = new NumberPicker(mContext);
        // Keeps the wheel's inner text field from taking focus, so values change only by scrolling
        // and cannot be typed.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                // Each value is shown with its wheel's pattern, so 5 on the month wheel reads 05月.
                return String.format(Locale.CHINA, format, value);
            }
        });
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Wheel values still carry the month offset, and setField removes it.
                setField(field, newVal);
            }
        });
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    /**
     * Sets one field from its wheel (months as 1-12), keeping the day within the new month.
     */
    private void setField(int field, int value) {
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            int day = mSelected.get(Calendar.DAY_OF_MONTH);
            // Moving to day 1 first stops a month or year change from overflowing. From Jan 31
            // 2023, month value 2 sets February, whose maximum is 28, so the day becomes min(31,
            // 28) = 28 instead of a rolled-over March date. Likewise Feb 29 2024 changed to year
            // 2023 becomes Feb 28.
            mSelected.set(Calendar.DAY_OF_MONTH, 1);
            mSelected.set(field, field == Calendar.MONTH ? value - 1 : value);
            mSelected.set(Calendar.DAY_OF_MONTH, Math.min(day, mSelected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            mSelected.set(field, value);
        }
        // Clamping here also pulls back a pick that leaves the range, such as a month before the
        // start month in the start year.
        clamp();
        updatePickers();
    }

    private void clamp() {
        if (mSelected.before(mStart)) {
            mSelected.setTime(mStart.getTime());
        } else if (mSelected.after(mEnd)) {
            mSelected.setTime(mEnd.getTime());
        }
    }

    /**
     * Narrows each wheel to the values allowed by the range and the fields above it.
     */
    private void updatePickers() {
        // atStart stays true only while every higher field equals the start's; the wheel then
        // begins at the start's field, and otherwise at the field's full minimum. atEnd does the
        // same for the maximum. For the range 2023-03-15 08:30 to 2024-06-01 with 2023-05-10
        // selected, the year wheel runs 2023 to 2024 and the month wheel shows 3 to 12, because
        // the year matches only the start. The day wheel runs 1 to 31, because May differs from
        // March.
        boolean atStart = true;
        boolean atEnd = true;
        int[] fields = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};
        NumberPicker[] pickers = {mYear, mMonth, mDay, mHour, mMinute};
        for (int i = 0; i < fields.length; i++) {
            int field = fields[i];
            // Calendar months run 0 to 11, while the wheel shows 1 to 12.
            int offset = field == Calendar.MONTH ? 1 : 0;
            int min = atStart ? mStart.get(field) : mSelected.getActualMinimum(field);
            int max = atEnd ? mEnd.get(field) : mSelected.getActualMaximum(field);
            int value = mSelected.get(field);
            NumberPicker picker = pickers[i];
            // Lowest first, so min never passes the old max in between.
            picker.setMinValue(0);
            picker.setMaxValue(max + offset);
            picker.setMinValue(min + offset);
            picker.setValue(value + offset);
            // mIsLoop decides whether scrolling past the last value comes back to the first; it is
            // set again on every update, after the bounds.
            picker.setWrapSelectorWheel(mIsLoop);
            atStart = atStart && value == mStart.get(field);
            atEnd = atEnd && value == mEnd.get(field);
        }
    }

    private int dp(float value) {
        // The conversion truncates: at density 3, dp(44) gives 132 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
    }
}
