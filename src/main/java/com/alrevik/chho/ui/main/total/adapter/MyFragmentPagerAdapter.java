/*
 * Backs a ViewPager with a list of fragments and pairs each page with the title string at the same
 * index. Both lists are stored by reference, so later changes to them are seen by this adapter.
 */
package com.alrevik.chho.ui.main.total.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per fragment, titled by the title at the same index.
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragmentList;
    private List<String> mTitles;

    public MyFragmentPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragmentList, List<String> titles) {
        super(fm);
        this.mFragmentList = fragmentList;
        this.mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list reports zero pages, so the pager never asks getItem for a position
        // and the null list is not read there.
        return mFragmentList == null ? 0 : mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null or too-short title list falls back to an empty title; with two titles, position 2
        // gets "".
        return mTitles != null && position < mTitles.size() ? mTitles.get(position) : "";
    }
}
