/*
 * Builds a title bar in code: a back arrow at the left, a single-line centred title, and an
 * overflow icon at the right. Both icons are squares as tall as the 48 dp bar. The title text and
 * whether the back arrow shows come from the title styleable attributes. The default listeners
 * finish the hosting activity and open RedUtil's popup anchored at the overflow icon. The public
 * fields let a screen change the title or replace either listener.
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
import com.alrevik.chho.utils.RedUtil;

/**
 * Title bar with back arrow, centred title and a "more" button on the right. The children are
 * built in code. Back finishes the activity and "more" opens the default more-menu popup, unless
 * a screen sets its own listeners.
 */
public class CommonFuTangTitleView extends RelativeLayout {

    /**
     * Dark grey used for the title text and as the tint for both icons.
     */
    private static final int TEXT_COLOR = Color.parseColor("#333333");

    public ImageView mBackIv;
    public TextView mMiddleTextTv;
    public ImageView mActionbarRightMore;

    public CommonFuTangTitleView(Context context) {
        this(context, null);
    }

    public CommonFuTangTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonFuTangTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        int barHeight = dp(48);
        setMinimumHeight(barHeight);
        // A background set in XML is kept; white is applied only when none was set.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }

        mBackIv = newIcon(context, android.support.v7.appcompat.R.drawable.abc_ic_ab_back_material);
        LayoutParams backLp = new LayoutParams(barHeight, barHeight);
        backLp.addRule(ALIGN_PARENT_LEFT);
        backLp.addRule(CENTER_VERTICAL);
        addView(mBackIv, backLp);

        mMiddleTextTv = new TextView(context);
        mMiddleTextTv.setTextColor(TEXT_COLOR);
        mMiddleTextTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mMiddleTextTv.setSingleLine(true);
        mMiddleTextTv.setEllipsize(TextUtils.TruncateAt.END);
        mMiddleTextTv.setGravity(Gravity.CENTER);
        // Keeps the centred title clear of the icons. On a 1080 px screen at density 3, 1080 - 3 *
        // 144 = 648 px.
        mMiddleTextTv.setMaxWidth(getResources().getDisplayMetrics().widthPixels - 3 * barHeight);
        LayoutParams midLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        midLp.addRule(CENTER_IN_PARENT);
        addView(mMiddleTextTv, midLp);

        mActionbarRightMore = newIcon(context, android.support.v7.appcompat.R.drawable.abc_ic_menu_overflow_material);
        LayoutParams moreLp = new LayoutParams(barHeight, barHeight);
        moreLp.addRule(ALIGN_PARENT_RIGHT);
        moreLp.addRule(CENTER_VERTICAL);
        addView(mActionbarRightMore, moreLp);

        // Same attributes as CommonDoctorHomeTitleView; the back arrow shows unless turned off.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.title);
        // When attrs is null, as when the bar is built from code, showBack falls back to true and
        // the title to null.
        boolean showBack = a.getBoolean(R.styleable.title_show_back, true);
        String title = a.getString(R.styleable.title_title_text);
        a.recycle();
        mMiddleTextTv.setText(title);
        mBackIv.setVisibility(showBack ? VISIBLE : GONE);

        mBackIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the context is a wrapper rather than the Activity itself, this test fails and
                // tapping back does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        // A null list makes initPopMoreWindow show its default entry.
        mActionbarRightMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                RedUtil.initPopMoreWindow(getContext(), mActionbarRightMore, null);
            }
        });
    }

    private ImageView newIcon(Context context, int drawableRes) {
        ImageView iv = new ImageView(context);
        // CENTER keeps the icon at its own size in the middle of its 48 dp square instead of
        // scaling it.
        iv.setScaleType(ImageView.ScaleType.CENTER);
        iv.setImageDrawable(AppCompatResources.getDrawable(context, drawableRes));
        iv.setColorFilter(TEXT_COLOR);
        return iv;
    }

    /**
     * Converts dp to pixels and truncates toward zero; 48 dp at density 2.75 gives 132 px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
