/*
 * Supplies a ViewPager with one HomeNewsFragment per ArticleType, with tab titles in the language
 * chosen in shared preferences. getItem builds a fragment or reuses one from a map keyed by
 * position. Each time, it pushes in the article type for that position and the current source
 * value. As a result, setSource only affects fragments requested after the call.
 */
package com.alrevik.chho.ui.main.fragment.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import cn.zq.mobile.common.storage.ClientOtherSharePreference;

import com.alrevik.chho.ui.main.fragment.HomeNewsFragment;
import com.alrevik.chho.ui.registration.bean.ArticleType;

import java.util.HashMap;
import java.util.List;

/**
 * @Description: 首页 - 资讯FragmentPage填充器
 */
public class HomeNewsFragmentPageAdapter extends FragmentPagerAdapter {

    private List<ArticleType> mTitleList;
    private HashMap<Integer, Fragment> mFragmentHashMap = new HashMap<>();

    private int source = 1;

    public HomeNewsFragmentPageAdapter(FragmentManager fm, List<ArticleType> data) {
        super(fm);
        mTitleList = data;
    }

    @Override
    public Fragment getItem(int position) {
        return createFragment(position);
    }

    @Override
    public int getCount() {
        return mTitleList.size();
    }

    /**
     * A cached fragment is reused but still refreshed, so a changed title list at the same
     * position updates that fragment's type.
     */
    private Fragment createFragment(int position) {

        Fragment fragment = mFragmentHashMap.get(position);
        if (fragment == null) {
            fragment = new HomeNewsFragment();
        }
        ((HomeNewsFragment)fragment).setNewsType(mTitleList.get(position));
        ((HomeNewsFragment)fragment).setSource(getSource());

        mFragmentHashMap.put(position, fragment);

        return fragment;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {

        if (mTitleList == null) {
            return "";
        }
        // The flag is read on every call, so a language switch shows up on the next title request
        // without rebuilding the adapter.
        boolean tag = ClientOtherSharePreference.get("is_font_language", false);
        // true，为英文; false，为中文
        return tag ? mTitleList.get(position).nameEn : mTitleList.get(position).name;
    }
}
