/*
 * Screen showing recommended departments in a five-column grid, a horizontal strip of the
 * signed-in user's doctors, and a vertical doctor list, each filled by presenter callbacks.
 * initView attaches an InqOnlineInquiryPresenterImpl and requests departments and the doctor list.
 * onResume requests the my-doctors strip each time the screen returns. Results arrive through
 * setRecommendDept, setQueryDoctorListData and setDoctorListData, which copy into lists the
 * adapters hold by reference and then refresh them.
 */
package com.alrevik.chho.ui.inq.seek;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zq.mobile.common.device.ScreenUtil;
import cn.zq.mobile.common.storage.CommonSharePreference;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.widget.GridSpacingItemDecoration;
import com.alrevik.chho.ui.inq.doctor.list.InqMyDoctorsListActivity;
import com.alrevik.chho.ui.inq.doctor.list.adapter.InqDoctorListAdapter;
import com.alrevik.chho.ui.inq.doctor.list.bean.InqDoctorBean;
import com.alrevik.chho.ui.inq.seek.adapter.InqSeekMyDoctorsAdapter;
import com.alrevik.chho.ui.inq.seek.presenter.InqIOnlineInquiryPresenter;
import com.alrevik.chho.ui.inq.seek.presenter.InqOnlineInquiryPresenterImpl;
import com.alrevik.chho.ui.inq.seek.view.InqIOnlineInquiryView;
import com.alrevik.chho.ui.main.entity.Dept;
import com.alrevik.chho.ui.main.fragment.adapter.HomeDeptRvAdapter;
import com.alrevik.chho.utils.ActivityJumpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 找人问诊
 */

public class InqOnlineInquiryActivity extends ClientBaseActivity implements InqIOnlineInquiryView {

    /**
     * These fields are package-visible so InqOnlineInquiryActivity_ViewBinding can assign them and
     * null them again in unbind.
     */
    RecyclerView mOnlineDeptRv;
    RecyclerView mDoctorsRecyclerView;
    RecyclerView recyclerview;
    TextView mTvAddress;
    ImageView mImageAddress;
    TextView mTvDept;
    ImageView mImageDept;
    TextView mTvSoft;
    ImageView mImageSoft;
    TextView mTvCondition;
    ImageView mImageCondition;
    LinearLayout mLinMyDoctor;
    LinearLayout mLinAddress;

    /**
     * Rebuilt on every setRecommendDept call; it holds at most ten entries.
     */
    private List<Dept> mDeptList = new ArrayList<>();//推荐科室
    private InqIOnlineInquiryPresenter mIOnlineInquiryPresenter;

    /**
     * Shared by reference with mSeekMyDoctorsAdapter and mutated in place, so the adapter sees
     * changes after notifyDataSetChanged.
     */
    private List<InqDoctorBean> mSeekMyDoctorsBeans = new ArrayList<>();//我的医生
    private InqSeekMyDoctorsAdapter mSeekMyDoctorsAdapter;

    private int pageSize = 10;//每页显示的记录数
    /**
     * Page most recently requested; setDoctorListData reads it to choose between replacing and
     * appending.
     */
    private int pageNumber = 1;//当前第几页

    private List<InqDoctorBean> mDoctorBeans = new ArrayList<>();
    private InqDoctorListAdapter mDoctorListAdapter;

    @Override
    protected int initLayout() {
        return R.layout.activity_online_inquiry;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView uses the RecyclerView fields without null checks, so they must already be bound
        // when super.onCreate returns.
        initView();
    }

    private void initView() {
        mIOnlineInquiryPresenter = new InqOnlineInquiryPresenterImpl();
        // The presenter is given this activity before any request is issued, so results can come
        // back through this view's callbacks.
        mIOnlineInquiryPresenter.attach(this);
        mIOnlineInquiryPresenter.onCreate(null);
        mIOnlineInquiryPresenter.getDepts();
        mSeekMyDoctorsAdapter = new InqSeekMyDoctorsAdapter(this, mSeekMyDoctorsBeans);
        LinearLayoutManager linearLayoutManagerOne = new LinearLayoutManager(this);
        linearLayoutManagerOne.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManagerOne.setSmoothScrollbarEnabled(true);
        linearLayoutManagerOne.setAutoMeasureEnabled(true);
        mDoctorsRecyclerView.setLayoutManager(linearLayoutManagerOne);
        mDoctorsRecyclerView.setAdapter(mSeekMyDoctorsAdapter);
        mSeekMyDoctorsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mSeekMyDoctorsBeans, the same list the adapter displays.
                ActivityJumpUtils.openDoctorHomePage(InqOnlineInquiryActivity.this, mSeekMyDoctorsBeans.get(position).getDoctorId());
            }
        });
        mDoctorListAdapter = new InqDoctorListAdapter(this, mDoctorBeans);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(mDoctorListAdapter);
        // With nested scrolling off, this list moves with the surrounding page instead of
        // scrolling on its own.
        recyclerview.setNestedScrollingEnabled(false);
        mDoctorListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ActivityJumpUtils.openDoctorHomePage(InqOnlineInquiryActivity.this, mDoctorBeans.get(position).getDoctorId());
            }
        });
        // Requesting page 1 sets pageNumber to 1, so the first response replaces the list rather
        // than appending to it.
        getDoctorList(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate. A signed-in user gets page
        // 1 of 10 of their doctors requested; otherwise the section is hidden.
        if (CommonSharePreference.getUserInfo() != null) {
            if (mLinMyDoctor != null && mIOnlineInquiryPresenter != null) {
                mIOnlineInquiryPresenter.getMyDoctorList(CommonSharePreference.getUserInfo().getUserid(), 1, 10);
            }
        } else {
            if (mLinMyDoctor != null) {
                mLinMyDoctor.setVisibility(View.GONE);
            }
        }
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
    public void setRecommendDept(List<Dept> deptList) {
        mDeptList.clear();
        if (deptList != null) {
            if (deptList.size() > 9) {
                mDeptList.addAll(deptList.subList(0, 9));
            } else {
                mDeptList.addAll(deptList);
            }
            Dept dept = new Dept();
            dept.deptId = -10000;
            dept.deptName = "更多";
            mDeptList.add(dept);
            HomeDeptRvAdapter mDeptAdapter = new HomeDeptRvAdapter();
            mOnlineDeptRv.addItemDecoration(new GridSpacingItemDecoration(5, ScreenUtil.dip2px(getActivity(), 9.0F), false));
            mOnlineDeptRv.setLayoutManager(new GridLayoutManager(getActivity(), 5));
            mOnlineDeptRv.setAdapter(mDeptAdapter);
            mDeptAdapter.replaceData(mDeptList);
        }
    }

    @Override
    public void setQueryDoctorListData(List<InqDoctorBean> beanList) {
        if (beanList != null && mSeekMyDoctorsAdapter != null) {
            mSeekMyDoctorsBeans.clear();
            if (beanList.size() > 5) {
                mSeekMyDoctorsBeans.addAll(beanList.subList(0, 5));
            } else {
                mSeekMyDoctorsBeans.addAll(beanList);
            }
            mSeekMyDoctorsAdapter.notifyDataSetChanged();
            if (mSeekMyDoctorsBeans.size() > 0) {
                mLinMyDoctor.setVisibility(View.VISIBLE);
            } else {
                mLinMyDoctor.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setDoctorListData(List<InqDoctorBean> beanList) {
        if (beanList != null) {
            if (1 == pageNumber) {
                mDoctorBeans.clear();
            }
            mDoctorBeans.addAll(beanList);
            mDoctorListAdapter.notifyDataSetChanged();
        }
    }

    public void onViewClicked(View view) {
        // Both ids are wired in InqOnlineInquiryActivity_ViewBinding. The my-doctors link does
        // nothing when no user info is stored.
        switch (view.getId()) {
            case R.id.lin_search:
                ActivityJumpUtils.openSearchExcessive(this, 6, 0);
                break;
            case R.id.tv_my_doctor:
                if (CommonSharePreference.getUserInfo() != null) {
                    startActivity(new Intent(this, InqMyDoctorsListActivity.class));
                }
                break;
        }
    }

    /**
     * The page is recorded before the request because the presenter call takes no page argument,
     * and setDoctorListData reads this field instead.
     */
    private void getDoctorList(int pageNumber) {
        this.pageNumber = pageNumber;
        if (mIOnlineInquiryPresenter != null) {
            mIOnlineInquiryPresenter.getDoctorList();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
