package cn.zq.mobile.common.widget.pullrefreshview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Pull-to-refresh container: a header above the refreshable view that is revealed by pulling down
 * at the top, and a footer below it for loading more, either by pulling up at the end (pull load)
 * or automatically when the list is scrolled to its end (scroll load). A placeholder can cover the
 * content, for example when a list is empty.
 *
 * @param <T> type of the refreshable view
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Called when the user (or doPullRefreshing) asks for a refresh, and when more data is wanted.
     */
    public interface OnRefreshListener<V extends View> {

        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Pulled distance counts half of the finger's travel. */
    private static final float DRAG_RATE = 0.5f;
    private static final int DRAG_NONE = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = 2;

    private final LoadingLayout mHeader;
    private final LoadingLayout mFooter;
    private final FrameLayout mContentWrapper;
    private final T mRefreshableView;
    private PlaceholderView mPlaceholder;

    private OnRefreshListener<T> mRefreshListener;
    private boolean mPullRefreshEnabled = true;
    private boolean mPullLoadEnabled = false;
    private boolean mScrollLoadEnabled = false;
    private boolean mHasMoreData = true;

    private final int mTouchSlop;
    private final int mTriggerDistance;
    private float mLastMotionY;
    private float mDownY;
    private int mDragMode = DRAG_NONE;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = dp(60);

        mHeader = new LoadingLayout(context, true);
        mFooter = new LoadingLayout(context, false);
        mContentWrapper = new FrameLayout(context);
        mRefreshableView = createRefreshableView(context, attrs);

        mContentWrapper.addView(mRefreshableView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mHeader, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        addView(mContentWrapper, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        addView(mFooter, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    /** Creates the view that holds the content (a list). */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the content shows its very first row, so a pull down may start. */
    protected abstract boolean isReadyForPullDown();

    /** True when the content shows its very last row, so a pull up or scroll load may start. */
    protected abstract boolean isReadyForPullUp();

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mRefreshListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
    }

    public void setPullLoadEnabled(boolean enabled) {
        mPullLoadEnabled = enabled;
    }

    /**
     * With scroll load on, the footer stays visible and reaching the end of the content asks for
     * more data.
     */
    public void setScrollLoadEnabled(boolean enabled) {
        mScrollLoadEnabled = enabled;
        if (mFooter.getState() != ILoadingLayout.State.REFRESHING) {
            mFooter.setState(mHasMoreData ? ILoadingLayout.State.RESET : ILoadingLayout.State.NO_MORE_DATA);
            setFooterHeight(enabled ? mFooter.getContentSize() : 0);
        }
    }

    /**
     * False stops further loading; the footer then says there is no more data.
     */
    public void setHasMoreData(boolean hasMoreData) {
        mHasMoreData = hasMoreData;
        if (mFooter.getState() != ILoadingLayout.State.REFRESHING) {
            mFooter.setState(hasMoreData ? ILoadingLayout.State.RESET : ILoadingLayout.State.NO_MORE_DATA);
        }
    }

    /**
     * Shows the refreshing header and, after delayMillis, asks the listener set at that time to
     * refresh. smoothScroll is accepted for callers; the header appears at once.
     */
    public void doPullRefreshing(boolean smoothScroll, long delayMillis) {
        postDelayed(this::startRefreshing, Math.max(0, delayMillis));
    }

    /** Ends a refresh: hides the header and stamps the last-updated time. */
    public void onPullDownRefreshComplete() {
        if (mHeader.getState() == ILoadingLayout.State.REFRESHING) {
            setCurLastUpdatedLabel();
        }
        mHeader.setState(ILoadingLayout.State.RESET);
        setHeaderHeight(0);
    }

    /** Ends loading more: the footer goes back to idle, or to "no more data". */
    public void onPullUpRefreshComplete() {
        mFooter.setState(mHasMoreData ? ILoadingLayout.State.RESET : ILoadingLayout.State.NO_MORE_DATA);
        setFooterHeight(mScrollLoadEnabled ? mFooter.getContentSize() : 0);
    }

    /** Sets the header's last-updated label to now. */
    public void setCurLastUpdatedLabel() {
        String time = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date());
        mHeader.setLastUpdated("最后更新：" + time);
    }

    /** Covers the content with a picture and a message. */
    public void showPlaceholder(Drawable drawable, String message) {
        if (mPlaceholder == null) {
            mPlaceholder = new PlaceholderView(getContext());
            mContentWrapper.addView(mPlaceholder, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mPlaceholder.show(drawable, message);
    }

    public void hidePlaceholder() {
        if (mPlaceholder != null) {
            mPlaceholder.setVisibility(GONE);
        }
    }

    /**
     * For subclasses: call when the content has scrolled; at its end, with scroll load on, more
     * data is asked for.
     */
    protected void onContentScrolled() {
        if (mScrollLoadEnabled && mHasMoreData && isReadyForPullUp()
                && mFooter.getState() != ILoadingLayout.State.REFRESHING
                && mHeader.getState() != ILoadingLayout.State.REFRESHING) {
            startLoading();
        }
    }

    private void startRefreshing() {
        if (mHeader.getState() == ILoadingLayout.State.REFRESHING) {
            return;
        }
        mHeader.setState(ILoadingLayout.State.REFRESHING);
        setHeaderHeight(mHeader.getContentSize());
        if (mRefreshListener != null) {
            mRefreshListener.onPullDownToRefresh(this);
        }
    }

    private void startLoading() {
        mFooter.setState(ILoadingLayout.State.REFRESHING);
        setFooterHeight(mFooter.getContentSize());
        if (mRefreshListener != null) {
            mRefreshListener.onPullUpToRefresh(this);
        }
    }

    private boolean isBusy() {
        return mHeader.getState() == ILoadingLayout.State.REFRESHING
                || mFooter.getState() == ILoadingLayout.State.REFRESHING;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if ((!mPullRefreshEnabled && !mPullLoadEnabled) || isBusy()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mLastMotionY = mDownY;
                mDragMode = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (mDragMode == DRAG_NONE && Math.abs(dy) > mTouchSlop) {
                    if (dy > 0 && mPullRefreshEnabled && isReadyForPullDown()) {
                        mDragMode = DRAG_DOWN;
                    } else if (dy < 0 && mPullLoadEnabled && mHasMoreData && isReadyForPullUp()) {
                        mDragMode = DRAG_UP;
                    }
                    mLastMotionY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragMode = DRAG_NONE;
                break;
            default:
                break;
        }
        return mDragMode != DRAG_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDragMode == DRAG_NONE) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float delta = (ev.getY() - mLastMotionY) * DRAG_RATE;
                mLastMotionY = ev.getY();
                if (mDragMode == DRAG_DOWN) {
                    int height = Math.max(0, Math.round(mHeader.getLayoutParams().height + delta));
                    setHeaderHeight(height);
                    mHeader.onPull(height / (float) mTriggerDistance);
                    mHeader.setState(height >= mTriggerDistance
                            ? ILoadingLayout.State.RELEASE_TO_REFRESH : ILoadingLayout.State.PULL_TO_REFRESH);
                } else {
                    int height = Math.max(0, Math.round(mFooter.getLayoutParams().height - delta));
                    setFooterHeight(height);
                    mFooter.onPull(height / (float) mTriggerDistance);
                    mFooter.setState(height >= mTriggerDistance
                            ? ILoadingLayout.State.RELEASE_TO_REFRESH : ILoadingLayout.State.PULL_TO_REFRESH);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragMode == DRAG_DOWN) {
                    if (mHeader.getState() == ILoadingLayout.State.RELEASE_TO_REFRESH) {
                        mHeader.setState(ILoadingLayout.State.RESET);
                        startRefreshing();
                    } else {
                        mHeader.setState(ILoadingLayout.State.RESET);
                        setHeaderHeight(0);
                    }
                } else {
                    if (mFooter.getState() == ILoadingLayout.State.RELEASE_TO_REFRESH) {
                        startLoading();
                    } else {
                        onPullUpRefreshComplete();
                    }
                }
                mDragMode = DRAG_NONE;
                return true;
            default:
                return true;
        }
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = mHeader.getLayoutParams();
        if (lp.height != height) {
            lp.height = height;
            mHeader.setLayoutParams(lp);
        }
    }

    private void setFooterHeight(int height) {
        ViewGroup.LayoutParams lp = mFooter.getLayoutParams();
        if (lp.height != height) {
            lp.height = height;
            mFooter.setLayoutParams(lp);
        }
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    /**
     * Header or footer: a spinner and a state text (the header also shows the last-updated time),
     * kept at the edge next to the content so that it is revealed as it grows.
     */
    private class LoadingLayout extends LinearLayout implements ILoadingLayout {

        private final boolean mIsHeader;
        private final ProgressBar mProgress;
        private final TextView mStateText;
        private final TextView mLastUpdatedText;
        private State mState = State.NONE;

        LoadingLayout(Context context, boolean isHeader) {
            super(context);
            mIsHeader = isHeader;
            setOrientation(HORIZONTAL);
            setGravity((isHeader ? Gravity.BOTTOM : Gravity.TOP) | Gravity.CENTER_HORIZONTAL);

            mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            mProgress.setVisibility(GONE);
            LayoutParams progressLp = new LayoutParams(dp(20), dp(20));
            progressLp.gravity = Gravity.CENTER_VERTICAL;
            progressLp.rightMargin = dp(8);
            addView(mProgress, progressLp);

            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(VERTICAL);
            texts.setGravity(Gravity.CENTER_HORIZONTAL);
            texts.setPadding(0, dp(10), 0, dp(10));
            mStateText = new TextView(context);
            mStateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            mStateText.setTextColor(0xFF999999);
            texts.addView(mStateText);
            mLastUpdatedText = new TextView(context);
            mLastUpdatedText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            mLastUpdatedText.setTextColor(0xFFBBBBBB);
            mLastUpdatedText.setVisibility(GONE);
            texts.addView(mLastUpdatedText);
            addView(texts, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            setState(State.RESET);
        }

        void setLastUpdated(CharSequence text) {
            mLastUpdatedText.setText(text);
            mLastUpdatedText.setVisibility(mIsHeader ? VISIBLE : GONE);
        }

        @Override
        public State getState() {
            return mState;
        }

        @Override
        public void setState(State state) {
            if (state == mState) {
                return;
            }
            mState = state;
            mProgress.setVisibility(state == State.REFRESHING ? VISIBLE : GONE);
            switch (state) {
                case RELEASE_TO_REFRESH:
                    mStateText.setText(mIsHeader ? "松开刷新" : "松开加载更多");
                    break;
                case REFRESHING:
                    mStateText.setText(mIsHeader ? "正在刷新..." : "正在加载...");
                    break;
                case NO_MORE_DATA:
                    mStateText.setText("没有更多数据了");
                    break;
                default:
                    mStateText.setText(mIsHeader ? "下拉刷新" : "上拉加载更多");
                    break;
            }
        }

        @Override
        public void onPull(float scaleOfLayout) {
            setAlpha(Math.min(1f, Math.max(0.3f, scaleOfLayout)));
        }

        @Override
        public int getContentSize() {
            return mTriggerDistance;
        }
    }
}
