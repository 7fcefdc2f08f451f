/*
 * Rolls through the adapter's notices, one visible at a time. setAdapter rebuilds the children in
 * adapter order, so the displayed child index equals the adapter position that a tap reports.
 * mRoll advances and reposts itself every INTERVAL_MS. Each place that posts it removes it first,
 * so at most one roll chain runs; onDetachedFromWindow removes it.
 */
package com.alrevik.chho.views.roll_notice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ViewAnimator;

/**
 * Rolling notice line: shows the adapter's views one at a time, rolling up to the next every
 * three seconds while attached. A tap reports the position of the notice shown.
 */
public class RedNoticeView extends ViewAnimator {

    private static final int INTERVAL_MS = 3000;
    private static final int ANIM_MS = 500;

    public interface OnBulletinItemClickListener {
        void onBulletinItemClick(int position);
    }

    private OnBulletinItemClickListener mListener;

    private final Runnable mRoll = new Runnable() {
        @Override
        public void run() {
            // With zero or one notice the chain stops instead of reposting; a later setAdapter or
            // reattach starts it again.
            if (getChildCount() > 1) {
                // showNext wraps from the last child back to the first, so the notices loop.
                showNext();
                postDelayed(this, INTERVAL_MS);
            }
        }
    };

    public RedNoticeView(Context context) {
        this(context, null);
    }

    public RedNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The coordinates are fractions of the view's own height: the new notice enters from one
        // height below and the old one leaves one height upward, each taking ANIM_MS of the
        // three-second interval.
        setInAnimation(rollAnimation(1f, 0f));
        setOutAnimation(rollAnimation(0f, -1f));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null && getChildCount() > 0) {
                    mListener.onBulletinItemClick(getDisplayedChild());
                }
            }
        });
    }

    public void setAdapter(HospitalNoticesAdapter adapter) {
        removeCallbacks(mRoll);
        removeAllViews();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                addView(adapter.getView(i), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        // While detached nothing is posted here, and onAttachedToWindow starts the chain later.
        if (isAttachedToWindow()) {
            postDelayed(mRoll, INTERVAL_MS);
        }
    }

    public void setOnBulletinItemClickListener(OnBulletinItemClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clearing first prevents a second chain, which would roll twice per interval.
        removeCallbacks(mRoll);
        postDelayed(mRoll, INTERVAL_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mRoll);
        super.onDetachedFromWindow();
    }

    private Animation rollAnimation(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_MS);
        return animation;
    }
}
