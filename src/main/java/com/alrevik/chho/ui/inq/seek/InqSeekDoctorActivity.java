/*
 * Screen listing hot diseases in a flow layout, departments in a vertical list, and the signed-in
 * user's doctors in a horizontal strip, each filled by InqSeekDoctorPresenterImpl callbacks.
 * initView attaches the presenter and requests hot diseases and departments. onResume requests the
 * doctor strip each time the screen comes to the foreground. Taps on diseases, doctors, search and
 * the my-doctors link each pass an event code to RedUtil.MobclickAgent before navigating, and
 * pressing back also launches the screen opened by ActivityJumpUtils.openFuTangHome.
 */
package com.alrevik.chho.ui.inq.seek;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import cn.zq.mobile.common.storage.CommonSharePreference;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.inq.bean.InqCollectKeyValueBean;
import com.alrevik.chho.ui.inq.disease.InqDiseaseSeekDoctorActivity;
import com.alrevik.chho.ui.inq.doctor.list.InqMyDoctorsListActivity;
import com.alrevik.chho.ui.inq.doctor.list.bean.InqDoctorBean;
import com.alrevik.chho.ui.inq.seek.adapter.InqSeekDeptAdapter;
import com.alrevik.chho.ui.inq.seek.adapter.InqSeekMyDoctorsAdapter;
import com.alrevik.chho.ui.inq.seek.bean.InqDiseaseHotBean;
import com.alrevik.chho.ui.inq.seek.bean.InqSeekDeptsBean;
import com.alrevik.chho.ui.inq.seek.presenter.InqISeekDoctorPresenter;
import com.alrevik.chho.ui.inq.seek.presenter.InqSeekDoctorPresenterImpl;
import com.alrevik.chho.ui.inq.seek.view.InqISeekDoctorView;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.utils.RedUtil;
import com.alrevik.chho.views.MyCollectDetailFlowLayout;
import com.alrevik.chho.views.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：找人问诊
 */

public class InqSeekDoctorActivity extends ClientBaseActivity implements InqISeekDoctorView {

    /**
     * initView uses these view fields without null checks, so they must be set before it runs.
     */
    MyCollectDetailFlowLayout mHotDiseaseFlow;
    RecyclerView mDoctorsRecyclerView;
    LinearLayout mLinMyDoctor;
    MyRecyclerView mSeekDeptsRecyclerView;

    private InqISeekDoctorPresenter mISeekDoctorPresenter;
    /**
     * Shared by reference with mSeekDeptsAdapter; setDeptsList changes it in place.
     */
    private List<InqSeekDeptsBean> mSeekDeptsBeans = new ArrayList<>();
    private InqSeekDeptAdapter mSeekDeptsAdapter;

    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Backing list for the my-doctors strip, capped at five entries by setDoctorListData.
     */
    private List<InqDoctorBean> mSeekMyDoctorsBeans = new ArrayList<>();
    private InqSeekMyDoctorsAdapter mSeekMyDoctorsAdapter;

    @Override
    protected int initLayout() {
        return R.layout.inq_activity_seek_doctor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        mISeekDoctorPresenter = new InqSeekDoctorPresenterImpl();
        // Attached before the two requests so their results reach setDiseaseList and setDeptsList
        // on this activity.
        mISeekDoctorPresenter.attach(this);
        mISeekDoctorPresenter.onCreate(null);
        mISeekDoctorPresenter.getHotDisease();
        mISeekDoctorPresenter.getDepts();

        mSeekDeptsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSeekDeptsAdapter = new InqSeekDeptAdapter(this, mSeekDeptsBeans);
        mSeekDeptsRecyclerView.setAdapter(mSeekDeptsAdapter);
        // A fixed size means adapter changes do not resize the RecyclerView itself, and with
        // nested scrolling off the list moves with the page instead of scrolling on its own.
        mSeekDeptsRecyclerView.setHasFixedSize(true);
        mSeekDeptsRecyclerView.setNestedScrollingEnabled(false);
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
                RedUtil.MobclickAgent(InqSeekDoctorActivity.this, "34010002");
                // position indexes mSeekMyDoctorsBeans, the same list the adapter displays.
                ActivityJumpUtils.openDoctorHomePage(InqSeekDoctorActivity.this, mSeekMyDoctorsBeans.get(position).getDoctorId());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume. A signed-in user's doctors are requested as page 1 of 10;
        // otherwise the strip is hidden.
        if (CommonSharePreference.getUserInfo() != null) {
            if (mLinMyDoctor != null && mISeekDoctorPresenter != null) {
                mISeekDoctorPresenter.getMyDoctorList(CommonSharePreference.getUserInfo().getUserid(), 1, 10);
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
    public void setDiseaseList(InqDiseaseHotBean diseaseList) {
        if (diseaseList != null && diseaseList.getDiseases() != null) {
            List<InqCollectKeyValueBean> collectKeyValueBeans = new ArrayList<>();
            for (int i = 0; i < diseaseList.getDiseases().size(); i++) {
                collectKeyValueBeans.add(new InqCollectKeyValueBean(diseaseList.getDiseases().get(i).getDiseaseId(), diseaseList.getDiseases().get(i).getDiseaseName()));
            }
            mHotDiseaseFlow.setMaxLine(3);
            mHotDiseaseFlow.setFlowDiseaseItemClick(R.layout.inq_view_seek_disease_tv, collectKeyValueBeans, new MyCollectDetailFlowLayout.OnItemClickListener() {
                @Override
                public void onItemClick(int position, int id, String name, boolean isLink) {
                    RedUtil.MobclickAgent(InqSeekDoctorActivity.this, "34010004");
                    ActivityJumpUtils.openDiseaseDoctorList(InqSeekDoctorActivity.this, name, id);
                }
            });
        }
    }

    @Override
    public void setDeptsList(List<InqSeekDeptsBean> deptsList) {
        // The old departments are dropped on every call, including one with a null result.
        mSeekDeptsBeans.clear();
        if (deptsList != null && mSeekDeptsRecyclerView != null) {
            mSeekDeptsBeans.addAll(deptsList);
            mSeekDeptsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setDoctorListData(List<InqDoctorBean> beanList) {
        if (beanList != null && mSeekMyDoctorsAdapter != null && beanList.size() > 0) {
            mSeekMyDoctorsBeans.clear();
            mLinMyDoctor.setVisibility(View.VISIBLE);
            if (beanList.size() > 5) {
                mSeekMyDoctorsBeans.addAll(beanList.subList(0, 5));
            } else {
                mSeekMyDoctorsBeans.addAll(beanList);
            }
            mSeekMyDoctorsAdapter.notifyDataSetChanged();
        } else {
            mLinMyDoctor.setVisibility(View.GONE);
        }
    }

    public void onViewClicked(View view) {
        // Each case passes its event code to RedUtil.MobclickAgent first. The my-doctors link
        // records its code even when no user is signed in, and then opens nothing.
        switch (view.getId()) {
            case R.id.tv_disease_more://更多疾病
                RedUtil.MobclickAgent(this, "34010003");
                startActivity(new Intent(this, InqDiseaseSeekDoctorActivity.class));
                break;
            case R.id.lin_search:
                RedUtil.MobclickAgent(this, "34010000");
                ActivityJumpUtils.openSearchExcessive(this, 3, 1);
                break;
            case R.id.tv_my_doctor:
                RedUtil.MobclickAgent(this, "34010001");
                if (CommonSharePreference.getUserInfo() != null) {
                    startActivity(new Intent(this, InqMyDoctorsListActivity.class));
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ActivityJumpUtils.openFuTangHome(this);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

}
