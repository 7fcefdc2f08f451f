package com.alrevik.chho.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Input field with an error line under it. The children are built in code; the error line is
 * hidden while it has no text.
 */
public class CommonEditTextView extends LinearLayout {

    public EditText mEditText;
    private TextView mTextError;

    public CommonEditTextView(Context context) {
        this(context, null);
    }

    public CommonEditTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);

        mEditText = new EditText(context);
        mEditText.setSingleLine(true);
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mTextError = new TextView(context);
        mTextError.setTextColor(Color.parseColor("#FF4D4F"));
        mTextError.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTextError.setVisibility(GONE);
        addView(mTextError, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the message under the field; an empty or null message hides the error line.
     */
    public void setTextError(String error) {
        mTextError.setText(error);
        mTextError.setVisibility(TextUtils.isEmpty(error) ? GONE : VISIBLE);
    }
}
