/*
 * Shows department results for the search keyword in a four-column grid with pull-to-refresh and
 * load-more paging. onCreateView binds the views and wires the adapter, presenter and refresh
 * listeners. onResume restarts at page 1 and requests category 3 results, and the presenter
 * answers through setSearchBean and setOnStopRefresh. Page 1 replaces the list while later pages
 * append to it; the adapter holds the same list object, so notifyDataSetChanged is enough to
 * redraw. Tapping a cell opens the doctor list for that department.
 */
package com.alrevik.chho.ui.main.total.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.zq.mobile.common.device.ScreenUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrevik.chho.R;
import com.alrevik.chho.common.widget.GridSpacingItemDecoration;
import com.alrevik.chho.ui.main.total.adapter.DeptItemAdapter;
import com.alrevik.chho.ui.main.total.bean.TotalQuantityBean;
import com.alrevik.chho.ui.main.total.presenter.ATotalPresenter;
import com.alrevik.chho.ui.main.total.presenter.TotalPresenterImpl;
import com.alrevik.chho.ui.main.total.view.ITotalView;
import com.alrevik.chho.ui.registration.bean.HospDepts;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.utils.MapUtil;
import com.alrevik.chho.utils.RedUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全局搜索 科室列表
 */
public class DeptListFragment extends Fragment implements ITotalView {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.lin_doctor_list)
    LinearLayout linDoctorList;
    @BindView(R.id.lin_null_search_result)
    LinearLayout linNullSearchResult;
    Unbinder unbinder;

    private DeptItemAdapter mDeptItemAdapter;
    private ATotalPresenter mATotalPresenter;
    /**
     * The adapter is given this same object, so the list must be changed in place with clear and
     * addAll; reassigning the field would leave the grid showing the old list.
     */
    private List<HospDepts> mRegHospitals = new ArrayList<>();
    //分页
    private int pageSize = 10;
    /**
     * The next page to request, sent with pageSize as pagesize; after two load-mores the request
     * carries page "3" and pagesize "10".
     */
    private int pageNumber = 1;
    /**
     * 内容
     */
    private String mContentKey = "";

    public void setmContentKey(String mContentKey) {
        this.mContentKey = mContentKey;
    }

    public DeptListFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View inflate = inflater.inflate(R.layout.fragment_hospital, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        // initView runs here, before onResume, so the presenter exists by the time the first
        // request is made.
        initView();
        return inflate;
    }

    private void initView() {
        recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // The 9dp spacing is converted to pixels for the current screen density.
        recyclerview.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtil.dip2px(getActivity(), 9.0F), false));
        mDeptItemAdapter = new DeptItemAdapter(mRegHospitals);
        recyclerview.setAdapter(mDeptItemAdapter);
        mDeptItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                RedUtil.MobclickAgent(getActivity(), "21020009");
                // Position i indexes mRegHospitals, the list the adapter displays, so it names the
                // tapped department.
                ActivityJumpUtils.openTotalDeptDoctorList(getActivity(), mRegHospitals.get(i).hospDeptName, mRegHospitals.get(i).hospDeptId);
            }
        });

        //初始化P
        mATotalPresenter = new TotalPresenterImpl();
        mATotalPresenter.attach(this);
        mATotalPresenter.onCreate(null);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {   //刷新
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1, so setSearchBean replaces the list rather than
                // appending to it.
                pageNumber = 1;
                initData();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() { //上拉加载
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // pageNumber is raised before the request, and setSearchBean reads it when the
                // answer comes to decide whether to append.
                pageNumber += 1;
                initData();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each resume resets to page 1 and reloads, discarding any pages loaded earlier.
        pageNumber = 1;
        if (!TextUtils.isEmpty(mContentKey)) {
            initData();
        }
    }

    /**
     * Builds the request from the current pageNumber and keyword. Refresh and load-more send
     * mContentKey as it is, even when empty.
     */
    private void initData() {
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("key", mContentKey);
        stringStringMap.put("category", "3");
        stringStringMap.put("optionFields", "goodat,intro,services,servicesGroup,tags");
        stringStringMap.put("page", pageNumber + "");
        stringStringMap.put("pagesize", pageSize + "");
        stringStringMap.put("longitude", MapUtil.getInstance().getLongitude() + "");
        stringStringMap.put("latitude", MapUtil.getInstance().getLatitude() + "");
        stringStringMap.put("rbloc", "1");
        stringStringMap.put("sceneCode", "bchhome");

        if (mATotalPresenter != null)
            mATotalPresenter.globalSearch(stringStringMap);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null)
            unbinder.unbind();
    }

    /**
     * Ends both the refresh and the load-more indicators, because the fragment does not record
     * which one started the request.
     */
    @Override

    public void setOnStopRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void setSearchBean(TotalQuantityBean bean) {
        if (bean != null) {
            // Page 1 replaces the list and any later page appends to it: after a load-more to page
            // 2, the new departments follow the first ten.
            if (pageNumber == 1) {
                mRegHospitals.clear();
                mRegHospitals.addAll(bean.getDepts());
            } else {
                mRegHospitals.addAll(bean.getDepts());
            }

            mDeptItemAdapter.notifyDataSetChanged();
            // The empty notice shows only when no department is held after the merge, so an empty
            // later page keeps the existing grid visible.
            if (linNullSearchResult != null && linDoctorList != null)
                if (mRegHospitals.size() == 0) {
                    linNullSearchResult.setVisibility(View.VISIBLE);
                    linDoctorList.setVisibility(View.GONE);
                } else {
                    linNullSearchResult.setVisibility(View.GONE);
                    linDoctorList.setVisibility(View.VISIBLE);
                }
        }
    }

}
