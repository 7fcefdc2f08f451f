/*
 * Shows a list of ImageItem pictures as ViewPager pages. addAll replaces the adapter's own copy of
 * the list and notifies the pager. instantiateItem inflates one page per position, hides the
 * layout's spinner and lets Glide load the item's path. destroyItem removes that same view, which
 * also serves as the page key.
 */
package com.alrevik.chho.views.photo;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alrevik.chho.R;
import com.alrevik.chho.ui.healthrecord.bean.ImageItem;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of ImageItem pictures (loaded from ImageItem.path), on the same page layout as
 * SamplePagerAdapter.
 */
public class SamplePagerImageItemAdapter extends PagerAdapter {

    private final List<ImageItem> mDataList = new ArrayList<>();
    private final Context mContext;

    public SamplePagerImageItemAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The key compared here is the page view that instantiateItem returned.
        return view == o;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        View page = View.inflate(mContext, R.layout.item_view_vp_image, null);
        ImageView photoView = (ImageView) page.findViewById(R.id.photoView);
        // The loading spinner of the shared layout is not used here.
        View loading = page.findViewById(R.id.imageView);
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
        Glide.with(mContext).load(mDataList.get(position).path).into(photoView);
        container.addView(page, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page counts as gone on notifyDataSetChanged, so after addAll the pager rebuilds
        // all pages rather than keeping old views that still show old pictures.
        return POSITION_NONE;
    }

    /**
     * Replaces the pages with the given items.
     */
    public void addAll(List<ImageItem> dataList) {
        // The items are copied, so later changes to the caller's list have no effect until the
        // next addAll; a null list gives zero pages.
        mDataList.clear();
        if (dataList != null) {
            mDataList.addAll(dataList);
        }
        notifyDataSetChanged();
    }
}
