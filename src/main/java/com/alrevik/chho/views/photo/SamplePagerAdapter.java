/*
 * Adapts a list of image strings to a ViewPager. Each page is a freshly inflated layout whose
 * PhotoView is filled by Glide, while a looping animation on an overlay ImageView shows loading.
 * addAll replaces the whole list and notifies the pager. Pages are keyed by their own root view
 * and removed from the container when destroyed.
 */
package com.alrevik.chho.views.photo;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.zq.mobile.common.widget.photoview.PhotoView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.alrevik.chho.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看图片路径
 */
public class SamplePagerAdapter extends PagerAdapter {


    private List<String> mDataList = new ArrayList<>();

    private Context mContext;

    public SamplePagerAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough.
        return view == o;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        View mImageView = View.inflate(mContext, R.layout.item_view_vp_image, null);
        final PhotoView photoView = (PhotoView) mImageView.findViewById(R.id.photoView);
        final ImageView imageView = (ImageView) mImageView.findViewById(R.id.imageView);
        imageView.setImageResource(R.drawable.loading_animation);
        imageView.setVisibility(View.VISIBLE);
        // The cast requires loading_animation to be an animation-list drawable; anything else
        // throws ClassCastException here.
        final AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
        animationDrawable.start();
        // Allows zooming in up to ten times the base scale.
        photoView.setMaximumScale(10);
        Glide.with(mContext).load(mDataList.get(position)).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {
                animationDrawable.stop();
                imageView.setVisibility(View.GONE);
                // Returning false lets Glide carry on with its normal handling of the target; on
                // both failure and success the listener only removes the loading overlay.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                animationDrawable.stop();
                imageView.setVisibility(View.GONE);
                return false;
            }
        }).into(photoView);
        container.addView(mImageView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        return mImageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((View) object);
    }

    /**
     * 添加集合。
     *
     * @param mDataList 数据源集合。
     */
    public void addAll(List<String> mDataList) {
        this.mDataList.clear();
        // A null or empty argument leaves the adapter empty rather than failing.
        if (null != mDataList && !mDataList.isEmpty()) {
            this.mDataList.addAll(mDataList);
        }
        // Notifies even when nothing was added, so the pager drops any pages from an earlier list.
        this.notifyDataSetChanged();
    }

}
