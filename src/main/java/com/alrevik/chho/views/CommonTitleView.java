/*
 * Builds a title bar in code with a back arrow and, to its right, a close icon that starts hidden.
 * A single-line title is centred, and two hidden right-side items, a text and a 24 dp icon, are
 * both aligned to the parent's right edge. The title text and whether the back arrow shows come
 * from the title styleable attributes. By default, back finishes the hosting activity. Screens use
 * the public view fields to show the hidden parts, set their content and replace listeners.
 */
package com.alrevik.chho.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v7.content.res.AppCompatResources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrevik.chho.R;

/**
 * Title bar: back arrow on the left, title in the middle, and on the right an optional text and
 * an optional icon (both hidden until a screen shows them). mWebCloseIv sits next to the back
 * arrow for web pages. The children are built in code.
 */
public class CommonTitleView extends RelativeLayout {

    private static final int TEXT_COLOR = Color.parseColor("#333333");

    public ImageView mBackIv;
    public TextView mMiddleTextTv;
    public TextView mRightTextTv;
    public ImageView mRightIv;
    public ImageView mWebCloseIv;

    public CommonTitleView(Context context) {
        this(context, null);
    }

    public CommonTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    private void initViews(final Context context, AttributeSet attrs) {
        int barHeight = dp(48);
        setMinimumHeight(barHeight);
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }

        mBackIv = newIcon(context, android.support.v7.appcompat.R.drawable.abc_ic_ab_back_material);
        // The back arrow needs an id so the close icon can be laid out RIGHT_OF it.
        mBackIv.setId(View.generateViewId());
        LayoutParams backLp = new LayoutParams(barHeight, barHeight);
        backLp.addRule(ALIGN_PARENT_LEFT);
        backLp.addRule(CENTER_VERTICAL);
        addView(mBackIv, backLp);

        mWebCloseIv = newIcon(context, android.support.v7.appcompat.R.drawable.abc_ic_clear_material);
        // The close icon starts hidden; it appears only when a screen makes it visible.
        mWebCloseIv.setVisibility(GONE);
        LayoutParams closeLp = new LayoutParams(barHeight, barHeight);
        closeLp.addRule(RIGHT_OF, mBackIv.getId());
        closeLp.addRule(CENTER_VERTICAL);
        addView(mWebCloseIv, closeLp);

        mMiddleTextTv = new TextView(context);
        mMiddleTextTv.setTextColor(TEXT_COLOR);
        mMiddleTextTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mMiddleTextTv.setSingleLine(true);
        mMiddleTextTv.setEllipsize(TextUtils.TruncateAt.END);
        mMiddleTextTv.setGravity(Gravity.CENTER);
        // Four bar heights are reserved because the title is centred: the room taken by the back
        // and close icons on the left must also be kept free on the right. At density 3 on a 1080
        // px screen this gives 1080 - 4 * 144 = 504 px.
        mMiddleTextTv.setMaxWidth(getResources().getDisplayMetrics().widthPixels - 4 * barHeight);
        LayoutParams midLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        midLp.addRule(CENTER_IN_PARENT);
        addView(mMiddleTextTv, midLp);

        mRightTextTv = new TextView(context);
        mRightTextTv.setTextColor(TEXT_COLOR);
        mRightTextTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mRightTextTv.setGravity(Gravity.CENTER);
        // The 12 dp side padding keeps the text off the edge and widens its touch area.
        mRightTextTv.setPadding(dp(12), 0, dp(12), 0);
        mRightTextTv.setVisibility(GONE);
        // Full bar height, so the text's touch area spans the bar vertically.
        LayoutParams rightTextLp = new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight);
        rightTextLp.addRule(ALIGN_PARENT_RIGHT);
        rightTextLp.addRule(CENTER_VERTICAL);
        addView(mRightTextTv, rightTextLp);

        mRightIv = new ImageView(context);
        mRightIv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mRightIv.setVisibility(GONE);
        // The right icon has a fixed 24 dp square, sits 12 dp from the edge, and CENTER_INSIDE
        // scales its image down to fit.
        LayoutParams rightIvLp = new LayoutParams(dp(24), dp(24));
        rightIvLp.addRule(ALIGN_PARENT_RIGHT);
        rightIvLp.addRule(CENTER_VERTICAL);
        rightIvLp.rightMargin = dp(12);
        addView(mRightIv, rightIvLp);

        // Same attributes as CommonDoctorHomeTitleView; the back arrow shows unless turned off.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.title);
        // When attrs is null, showBack falls back to true and the title to null.
        boolean showBack = a.getBoolean(R.styleable.title_show_back, true);
        String title = a.getString(R.styleable.title_title_text);
        a.recycle();
        mMiddleTextTv.setText(title);
        mBackIv.setVisibility(showBack ? VISIBLE : GONE);

        // Back finishes the hosting activity unless a screen sets its own listener.
        mBackIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the context is a wrapper rather than the Activity itself, tapping back does
                // nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }

    private ImageView newIcon(Context context, int drawableRes) {
        ImageView iv = new ImageView(context);
        // CENTER draws the icon at its own size in the middle of its square.
        iv.setScaleType(ImageView.ScaleType.CENTER);
        iv.setImageDrawable(AppCompatResources.getDrawable(context, drawableRes));
        iv.setColorFilter(TEXT_COLOR);
        return iv;
    }

    /**
     * Converts dp to pixels and truncates toward zero, so fractional results lose their remainder.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
