package com.alrevik.chho.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ViewPager for use inside a scrolling page: with a wrap_content height it takes the height of
 * its tallest page, as CustomViewPager does.
 */
public class ViewPagerForScrollView extends CustomViewPager {

    public ViewPagerForScrollView(Context context) {
        super(context);
    }

    public ViewPagerForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
