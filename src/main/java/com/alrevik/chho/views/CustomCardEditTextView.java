package com.alrevik.chho.views;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ID card number input with a length cap and an error line under it. The children are built in
 * code; the cap starts at 18, the length of a resident ID number.
 */
public class CustomCardEditTextView extends LinearLayout {

    public EditText mEditText;
    public TextView mTextError;

    public CustomCardEditTextView(Context context) {
        this(context, null);
    }

    public CustomCardEditTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCardEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);

        mEditText = new EditText(context);
        mEditText.setSingleLine(true);
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setMaxLength(18);

        mTextError = new TextView(context);
        mTextError.setTextColor(Color.parseColor("#FF4D4F"));
        mTextError.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTextError.setVisibility(GONE);
        addView(mTextError, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setMaxLength(int maxLength) {
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    /**
     * Shows the message under the field; an empty or null message hides the error line.
     */
    public void setTextError(String error) {
        mTextError.setText(error);
        mTextError.setVisibility(TextUtils.isEmpty(error) ? GONE : VISIBLE);
    }
}
