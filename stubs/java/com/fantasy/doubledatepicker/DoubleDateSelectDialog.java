// Stand-in for fantasy DoubleDatePicker's DoubleDateSelectDialog: picks a start and an end date (yyyy-MM-dd) within min/max.
package com.fantasy.doubledatepicker;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import java.util.GregorianCalendar;
import java.util.Locale;

public class DoubleDateSelectDialog extends Dialog {

    public interface OnDateSelectFinished {
        void onSelectFinished(String startDate, String endDate);
    }

    private final int[] mMin;
    private final int[] mMax;
    private final DateWheel mStart;
    private final DateWheel mEnd;
    private OnDateSelectFinished mOnDateSelectFinished;

    /** All dates are yyyy-MM-dd; a missing start or end opens at min or max. */
    public DoubleDateSelectDialog(Context context, String minDate, String maxDate, String startDate, String endDate) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        GregorianCalendar today = new GregorianCalendar();
        mMin = parse(minDate, new int[]{1900, 1, 1});
        mMax = parse(maxDate, new int[]{today.get(GregorianCalendar.YEAR),
                today.get(GregorianCalendar.MONTH) + 1, today.get(GregorianCalendar.DAY_OF_MONTH)});
        mStart = new DateWheel(context, parse(startDate, mMin));
        mEnd = new DateWheel(context, parse(endDate, mMax));

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(16), dp(16), dp(16), dp(8));
        root.addView(label(context, "开始日期"));
        root.addView(mStart);
        root.addView(label(context, "结束日期"));
        root.addView(mEnd);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dismiss());
        buttons.addView(cancel);
        Button ok = new Button(context);
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            if (mStart.key() > mEnd.key()) {
                Toast.makeText(getContext(), "开始日期不能晚于结束日期", Toast.LENGTH_SHORT).show();
                return;
            }
            if (mOnDateSelectFinished != null) {
                mOnDateSelectFinished.onSelectFinished(mStart.format(), mEnd.format());
            }
            dismiss();
        });
        buttons.addView(ok);
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    public void setOnDateSelectFinished(OnDateSelectFinished onDateSelectFinished) {
        mOnDateSelectFinished = onDateSelectFinished;
    }

    private TextView label(Context context, String text) {
        TextView label = new TextView(context);
        label.setText(text);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        label.setPadding(0, dp(8), 0, 0);
        return label;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }

    /** {year, month, day} from yyyy-MM-dd, or fallback when the text is missing or malformed. */
    private static int[] parse(String date, int[] fallback) {
        if (date != null) {
            String[] parts = date.trim().split("-");
            if (parts.length == 3) {
                try {
                    return new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])};
                } catch (NumberFormatException ignored) {
                    // falls through to the fallback
                }
            }
        }
        return fallback;
    }

    private static int dateKey(int[] date) {
        return date[0] * 10000 + date[1] * 100 + date[2];
    }

    /** Year, month and day wheels limited to the dialog's min and max. */
    private final class DateWheel extends LinearLayout {

        private final NumberPicker mYear;
        private final NumberPicker mMonth;
        private final NumberPicker mDay;

        DateWheel(Context context, int[] date) {
            super(context);
            setGravity(Gravity.CENTER);
            mYear = picker(context);
            mMonth = picker(context);
            mDay = picker(context);
            int[] start = dateKey(date) < dateKey(mMin) ? mMin : dateKey(date) > dateKey(mMax) ? mMax : date;
            mYear.setMinValue(mMin[0]);
            mYear.setMaxValue(mMax[0]);
            mYear.setValue(start[0]);
            updateRanges();
            mMonth.setValue(start[1]);
            updateRanges();
            mDay.setValue(start[2]);
            mYear.setOnValueChangedListener((picker, oldVal, newVal) -> updateRanges());
            mMonth.setOnValueChangedListener((picker, oldVal, newVal) -> updateRanges());
        }

        private NumberPicker picker(Context context) {
            NumberPicker picker = new NumberPicker(context);
            picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
            addView(picker, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return picker;
        }

        /** Limits month and day to the chosen year and month and to min/max. */
        private void updateRanges() {
            int year = mYear.getValue();
            mMonth.setMinValue(1);
            mMonth.setMaxValue(year == mMax[0] ? mMax[1] : 12);
            mMonth.setMinValue(year == mMin[0] ? mMin[1] : 1);
            int month = mMonth.getValue();
            int days = new GregorianCalendar(year, month - 1, 1).getActualMaximum(GregorianCalendar.DAY_OF_MONTH);
            mDay.setMinValue(1);
            mDay.setMaxValue(year == mMax[0] && month == mMax[1] ? mMax[2] : days);
            mDay.setMinValue(year == mMin[0] && month == mMin[1] ? mMin[2] : 1);
        }

        int key() {
            return mYear.getValue() * 10000 + mMonth.getValue() * 100 + mDay.getValue();
        }

        String format() {
            return String.format(Locale.US, "%04d-%02d-%02d", mYear.getValue(), mMonth.getValue(), mDay.getValue());
        }
    }
}
