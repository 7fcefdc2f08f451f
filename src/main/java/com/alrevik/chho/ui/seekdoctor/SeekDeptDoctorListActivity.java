/*
 * Shows a paged list of doctors for one department, named by the act_id and act_title extras.
 * onCreate attaches a SeekDoctorHomePresenterImpl, wires the adapter over mDoctorBeans, sets up
 * the refresh and load-more listeners, and then requests page 1. Every request goes through
 * getListData, which records pageNumber before asking the presenter. setInqDoctorBeans takes a
 * page of doctors and replaces the list on page 1 or appends on later pages, while
 * setOnStopRefresh ends both spinners. mDoctorBeans is shared with the adapter, so it is changed
 * in place and never reassigned.
 */
package com.alrevik.chho.ui.seekdoctor;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.inq.doctor.list.bean.InqDoctorBean;
import com.alrevik.chho.ui.registration.bean.CascadeDepartmentModel;
import com.alrevik.chho.ui.registration.search.adapter.RegDoctorListAdapter;
import com.alrevik.chho.ui.seekdoctor.presenter.ASeekDoctorHomePresenter;
import com.alrevik.chho.ui.seekdoctor.presenter.SeekDoctorHomePresenterImpl;
import com.alrevik.chho.ui.seekdoctor.view.ISeekDoctorHomeView;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.views.CommonTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 科室下医生的分页列表
 */
public class SeekDeptDoctorListActivity extends ClientBaseActivity implements ISeekDoctorHomeView {
    /**
     * These view fields are filled by SeekDeptDoctorListActivity_ViewBinding and set back to null
     * by its unbind.
     */
    CommonTitleView commonTitleView;
    RecyclerView recyclerview;
    SmartRefreshLayout mRefreshLayout;
    LinearLayout linHaveResult;
    ImageView imageNoResult;
    TextView tvNoResult;
    LinearLayout linNullSearchResult;
    private RegDoctorListAdapter mDoctorListAdapter;
    private ASeekDoctorHomePresenter mASeekDoctorHomePresenter;
    private int mDeptId = 0;
    private String mDeptTitle = "";
    /**
     * The same page size is sent with every request.
     */
    private int pageSize = 10;
    /**
     * The page most recently requested. setInqDoctorBeans reads it to choose between replacing and
     * appending, so it must be set before the request goes out.
     */
    private int pageNumber = 1;
    // The last page that arrived with doctors; load-more asks for the one after it.
    private int mLoadedPage;
    /**
     * This is the backing list handed to mDoctorListAdapter, which keeps this same reference, so
     * it is only cleared and filled in place.
     */
    private List<InqDoctorBean> mDoctorBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to 0 when the extra is absent, and that 0 is then sent as the department id.
        mDeptId = getIntent().getIntExtra("act_id", 0);
        // getStringExtra returns null when act_title is absent, which replaces the empty default.
        mDeptTitle =  getIntent().getStringExtra("act_title");
        commonTitleView.mMiddleTextTv.setText(mDeptTitle);

        mASeekDoctorHomePresenter = new SeekDoctorHomePresenterImpl();
        // attach and onCreate run before the getListData call at the end of this method, so the
        // presenter is set up before its first request.
        mASeekDoctorHomePresenter.attach(this);
        mASeekDoctorHomePresenter.onCreate(null);

        mDoctorListAdapter = new RegDoctorListAdapter(this, mDoctorBeans);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(mDoctorListAdapter);
        mDoctorListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Reads the clicked doctor from mDoctorBeans, which is the adapter's own list, so the
            // adapter position and the list index line up.
            ActivityJumpUtils.openSeekDoctorInfo(SeekDeptDoctorListActivity.this, mDoctorBeans.get(position).getDoctorId());
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh goes back to page 1, which makes setInqDoctorBeans replace the
                // list rather than append to it.
                pageNumber = 1;
                getListData(pageNumber);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the page after the last one that arrived with doctors, so a failed page
                // is asked for again. For example, after two pages the request carries pageNumber 3
                // and pageSize 10.
                getListData(mLoadedPage + 1);
            }
        });
        // The first load takes the same path as a refresh, so its result replaces the empty list.
        pageNumber =1;
        getListData(pageNumber);
    }

    private void getListData(int page) {
        // Storing the page before the call is how setInqDoctorBeans knows which page a result
        // belongs to.
        pageNumber = page;
        // Skips the request when the presenter has not been created yet.
        if (mASeekDoctorHomePresenter != null) {
            mASeekDoctorHomePresenter.getHospDeptDoctors(mDeptId, pageNumber, pageSize);
        }
    }
    @Override
    protected int initLayout() {
        return R.layout.activity_seek_dept_doctor_list;
    }

    @Override
    public void onStartLoading() {
        showBaseLoading();
    }

    @Override
    public void onStopLoading() {
        stopBaseLoading();
    }

    @Override
    public void setHospitalDepts(List<CascadeDepartmentModel> departmentBean) {

    }

    @Override
    public void setInqDoctorBeans(List<InqDoctorBean> list) {
        // A null list leaves mDoctorBeans and mLoadedPage untouched, so the next load-more asks
        // for the same page again; the visibility check below still runs.
        if(list!=null){
            if(pageNumber==1){
                mDoctorBeans.clear();
                mDoctorBeans.addAll(list);
            }else{
                mDoctorBeans.addAll(list);
            }
            // An empty page keeps mLoadedPage one below the page just asked for. For example, if
            // pages 1 and 2 held doctors and page 3 comes back empty, mLoadedPage stays 2 and the
            // next load-more asks for 3 again. An empty page 1 sets it to 0.
            mLoadedPage = list.isEmpty() ? pageNumber - 1 : pageNumber;
            mDoctorListAdapter.notifyDataSetChanged();
        }

        // Visibility follows the accumulated list, not the latest page, so an empty or null later
        // page still shows the doctors already loaded.
        if(mDoctorBeans.size()>0){
            linHaveResult.setVisibility(View.VISIBLE);
            linNullSearchResult.setVisibility(View.GONE);
        }else{
            linHaveResult.setVisibility(View.GONE);
            linNullSearchResult.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void setOnStopRefresh() {
        // Ends both the load-more and the refresh indicators, because either gesture may have
        // started the request; the null check covers a call after unbind has cleared the field.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
