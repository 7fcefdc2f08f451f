/*
 * Shows the signed-in user's doctors as a paged list with pull-to-refresh and load-more, opening a
 * doctor's home page on tap. initView builds the presenter and adapter and asks for page 1. The
 * refresh and load-more listeners set pageNumber and ask again. The presenter answers through
 * setDoctorListData, which replaces or appends rows, and setOnStopRefresh, which ends the
 * spinners. pageNumber and mLoadedPage are the shared state that keep each reply and the next
 * request in step.
 */
package com.alrevik.chho.ui.inq.doctor.list;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import cn.zq.mobile.common.storage.CommonSharePreference;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.inq.doctor.list.adapter.InqDoctorListAdapter;
import com.alrevik.chho.ui.inq.doctor.list.bean.InqDoctorBean;
import com.alrevik.chho.ui.inq.doctor.list.presenter.IMyDoctorPresenter;
import com.alrevik.chho.ui.inq.doctor.list.presenter.InqMyDoctorsPresenterImpl;
import com.alrevik.chho.ui.inq.doctor.list.view.InqIMyDoctorView;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class InqMyDoctorsListActivity extends ClientBaseActivity implements InqIMyDoctorView {

    /**
     * Package-visible so the binding class can assign these views.
     */
    RecyclerView mRecyclerview;
    SmartRefreshLayout mRefreshLayout;
    LinearLayout linNullMyDoctorResult;
    LinearLayout mLinHaveResult;
    private List<InqDoctorBean> mDoctorBeanList = new ArrayList<>();
    private InqDoctorListAdapter mDoctorListAdapter;
    private int pageSize = 10;
    private int pageNumber = 1;
    // The last page that arrived with doctors; load-more asks for the one after it.
    private int mLoadedPage;
    private IMyDoctorPresenter mIMyDoctorPresenter;

    @Override
    protected int initLayout() {
        return R.layout.activity_my_doctors;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();

    }

    private void initView() {

        // Without stored user info nothing is set up: presenter and adapter stay null, no request
        // is sent and no refresh listeners are installed.
        if (CommonSharePreference.getUserInfo() == null) {
            return;
        }
        // The presenter is attached to this view before its first request, so its replies have a
        // view to reach.
        mIMyDoctorPresenter = new InqMyDoctorsPresenterImpl();
        mIMyDoctorPresenter.attach(this);
        mIMyDoctorPresenter.onCreate(null);

        mDoctorListAdapter = new InqDoctorListAdapter(this, mDoctorBeanList);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.setAdapter(mDoctorListAdapter);
        mDoctorListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // position indexes mDoctorBeanList, the same list handed to the adapter.
                ActivityJumpUtils.openDoctorHomePage(InqMyDoctorsListActivity.this, mDoctorBeanList.get(position).getDoctorId());

            }
        });

        // The first request uses the initial pageNumber of 1, so its reply takes the replace path
        // in setDoctorListData.
        mIMyDoctorPresenter.getMyDoctorList(CommonSharePreference.getUserInfo().getUserid(), pageNumber, pageSize);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // Resetting to 1 makes the reply clear the old rows instead of appending to them.
                pageNumber = 1;
                mIMyDoctorPresenter.getMyDoctorList(CommonSharePreference.getUserInfo().getUserid(), pageNumber, pageSize);

            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                // pageNumber is set before the request, because setDoctorListData reads it to tell
                // a first page from a later one. It names the page after the last one that arrived
                // with doctors, so a failed page is asked for again.
                pageNumber = mLoadedPage + 1;

                mIMyDoctorPresenter.getMyDoctorList(CommonSharePreference.getUserInfo().getUserid(), pageNumber, pageSize);

            }
        });

    }

    @Override
    public void setDoctorListData(List<InqDoctorBean> doctorBeanList) {

        // A null list leaves the rows and mLoadedPage untouched; only the visibility switch below
        // runs.
        if (doctorBeanList != null) {

            if (pageNumber == 1) {
                mDoctorBeanList.clear();
                mDoctorBeanList.addAll(doctorBeanList);
            } else {
                mDoctorBeanList.addAll(doctorBeanList);
            }
            // Example: pages 1 and 2 arrived, so mLoadedPage is 2 and load-more asks for 3; if
            // page 3 comes back empty mLoadedPage stays 2, so the next load-more asks for 3 again.
            // An empty page 1 gives 0, so load-more asks for 1 and its reply replaces the rows.
            mLoadedPage = doctorBeanList.isEmpty() ? pageNumber - 1 : pageNumber;
            mDoctorListAdapter.notifyDataSetChanged();
        }

        // Visibility follows the accumulated list, not the last reply, so an empty later page
        // keeps earlier rows on screen.
        if (mDoctorBeanList.size() > 0) {
            mLinHaveResult.setVisibility(View.VISIBLE);
            linNullMyDoctorResult.setVisibility(View.GONE);
        } else {
            mLinHaveResult.setVisibility(View.GONE);
            linNullMyDoctorResult.setVisibility(View.VISIBLE);
        }
    }

    @Override public void setOnStopRefresh() {
        // The null check covers a call after the views were unbound; both spinners are finished
        // because the same reply ends either a refresh or a load-more.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override public Activity getActivity() {
        return this;
    }
}
