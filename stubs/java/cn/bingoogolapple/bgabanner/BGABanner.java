// Stand-in for BGABanner: pages views in a ViewPager with a dot indicator, fills them through its adapter, reports clicks and the guide's enter view.
package cn.bingoogolapple.bgabanner;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class BGABanner extends RelativeLayout {

    private final ViewPager mViewPager;
    private final LinearLayout mIndicator;
    private final int mDotSize;

    private List<View> mViews = new ArrayList<>();
    private List<?> mModels;
    private Adapter mAdapter;
    private Delegate mDelegate;
    private ViewPager.OnPageChangeListener mPageChangeListener;
    private View mEnterView;
    private View mSkipView;

    /**
     * Layout attributes reach only RelativeLayout, and pages never turn by themselves; BGABanner
     * reads its own attributes for the indicator, tips and auto-play, and by default auto-plays.
     */
    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDotSize = (int) (6 * context.getResources().getDisplayMetrics().density);

        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
                updateGuideViews(position);
            }
        });

        mIndicator = new LinearLayout(context);
        mIndicator.setOrientation(LinearLayout.HORIZONTAL);
        mIndicator.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.bottomMargin = mDotSize * 2;
        addView(mIndicator, lp);
    }

    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /** One ImageView page per model. Tips are not shown. */
    public void setData(List<? extends Object> models, List<String> tips) {
        List<View> views = new ArrayList<>();
        if (models != null) {
            for (int i = 0; i < models.size(); i++) {
                ImageView imageView = new ImageView(getContext());
                imageView.setLayoutParams(new ViewPager.LayoutParams());
                views.add(imageView);
            }
        }
        setPages(views, models);
    }

    /** One page inflated from itemLayoutId per model. Tips are not shown. */
    public void setData(@LayoutRes int itemLayoutId, List<? extends Object> models, List<String> tips) {
        List<View> views = new ArrayList<>();
        if (models != null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (int i = 0; i < models.size(); i++) {
                views.add(inflater.inflate(itemLayoutId, mViewPager, false));
            }
        }
        setPages(views, models);
    }

    /** Pages that are already built. */
    public void setData(List<View> views) {
        setPages(views == null ? new ArrayList<View>() : views, null);
    }

    public int getItemCount() {
        return mViews.size();
    }

    public void setIndicatorVisibility(boolean visible) {
        mIndicator.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (mPageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mPageChangeListener = listener;
        if (listener != null) {
            mViewPager.addOnPageChangeListener(listener);
        }
    }

    /**
     * The enter view (shown on the last page) and the skip view (shown on the others) are looked
     * up in the activity; a click on either calls the delegate. An id of 0 means no such view.
     */
    public void setEnterSkipViewIdAndDelegate(@IdRes int enterViewId, @IdRes int skipViewId, final GuideDelegate delegate) {
        mEnterView = enterViewId == 0 ? null : findOutside(enterViewId);
        mSkipView = skipViewId == 0 ? null : findOutside(skipViewId);
        View.OnClickListener click = v -> {
            if (delegate != null) {
                delegate.onClickEnterOrSkip();
            }
        };
        if (mEnterView != null) {
            mEnterView.setOnClickListener(click);
        }
        if (mSkipView != null) {
            mSkipView.setOnClickListener(click);
        }
        updateGuideViews(mViewPager.getCurrentItem());
    }

    private View findOutside(int id) {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            View view = ((Activity) context).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return getRootView().findViewById(id);
    }

    private void setPages(List<View> views, List<?> models) {
        mViews = views;
        mModels = models;
        for (int i = 0; i < views.size(); i++) {
            final int position = i;
            views.get(i).setOnClickListener(v -> {
                if (mDelegate != null) {
                    mDelegate.onBannerItemClick(this, v, modelAt(position), position);
                }
            });
        }
        mViewPager.setAdapter(new PagesAdapter());
        mViewPager.setCurrentItem(0, false);

        mIndicator.removeAllViews();
        if (views.size() > 1) {
            for (int i = 0; i < views.size(); i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mDotSize, mDotSize);
                lp.leftMargin = mDotSize / 2;
                lp.rightMargin = mDotSize / 2;
                mIndicator.addView(dot, lp);
            }
        }
        updateIndicator(0);
        updateGuideViews(0);
    }

    private Object modelAt(int position) {
        return mModels != null && position < mModels.size() ? mModels.get(position) : null;
    }

    private void updateIndicator(int selected) {
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == selected ? Color.WHITE : 0x80FFFFFF);
            mIndicator.getChildAt(i).setBackground(dot);
        }
    }

    private void updateGuideViews(int position) {
        boolean last = position >= mViews.size() - 1;
        if (mEnterView != null) {
            mEnterView.setVisibility(last ? VISIBLE : GONE);
        }
        if (mSkipView != null) {
            mSkipView.setVisibility(last ? GONE : VISIBLE);
        }
    }

    private class PagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mViews.get(position);
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            if (mAdapter != null) {
                mAdapter.fillBannerItem(BGABanner.this, view, modelAt(position), position);
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, M model, int position);
    }

    public interface Delegate<V extends View, M> {
        void onBannerItemClick(BGABanner banner, V itemView, M model, int position);
    }

    public interface GuideDelegate {
        void onClickEnterOrSkip();
    }
}
