/*
 * Builds one HospitalNewsFragment per article type, using the type's name as the tab title and its
 * id as the fragment's group id. Each fragment also receives the hospital id given to the
 * constructor and the current source value. The source starts at 1 and can be changed through
 * setSource.
 */
package com.alrevik.chho.ui.registration.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.alrevik.chho.ui.registration.HospitalNewsFragment;
import com.alrevik.chho.ui.registration.bean.ArticleType;

import java.util.List;

/**
 * 医院资讯Adapter
 */
public class HospitalNewsFragmentPageAdapter extends FragmentPagerAdapter {

    private List<ArticleType> mTitleList; //tab 名的列表
    private int hospitalId;
    private int source = 1;

    public HospitalNewsFragmentPageAdapter(FragmentManager fm, List<ArticleType> mTitleList, int hospitalId) {
        super(fm);
        this.mTitleList = mTitleList;
        this.hospitalId = hospitalId;
    }

    @Override
    public Fragment getItem(int position) {
        HospitalNewsFragment fragment = new HospitalNewsFragment();
        fragment.setGroupId(mTitleList.get(position).id);
        fragment.setHospitalId(hospitalId);
        // The source is read only when a fragment is created, so setSource affects only the pages
        // the pager creates after that call.
        fragment.setSource(getSource());
        return fragment;
    }

    @Override
    public int getCount() {
        return mTitleList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        CharSequence pageTitle = "";
        if (mTitleList != null) {
            pageTitle = mTitleList.get(position).name;
        }
        return pageTitle;
    }


    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
