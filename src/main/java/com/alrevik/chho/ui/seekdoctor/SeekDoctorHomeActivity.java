/*
 * Shows a two-column department picker: departmentLevel1Rv lists top-level departments and
 * departmentLevel2Rv lists the sub-departments of the selected one. onCreate attaches a
 * SeekDoctorHomePresenterImpl and asks it for the tree with getHospDepts. setHospitalDepts, the
 * callback that takes the tree, marks the first entry selected, builds both adapters and fills
 * secondLevelDepartments from that entry. Picking another top-level entry moves the selection and
 * refills the sub-list in place, and picking a sub-department opens SeekDeptDoctorListActivity
 * with its id and name. onClick handles the search button.
 */
package com.alrevik.chho.ui.seekdoctor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.inq.doctor.list.bean.InqDoctorBean;
import com.alrevik.chho.ui.registration.adapter.CascadeDepartmentAdapter;
import com.alrevik.chho.ui.registration.bean.CascadeDepartmentModel;
import com.alrevik.chho.ui.seekdoctor.presenter.ASeekDoctorHomePresenter;
import com.alrevik.chho.ui.seekdoctor.presenter.SeekDoctorHomePresenterImpl;
import com.alrevik.chho.ui.seekdoctor.view.ISeekDoctorHomeView;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.views.CommonTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 找医生首页：一级科室与二级科室联动列表
 */
public class SeekDoctorHomeActivity extends ClientBaseActivity implements ISeekDoctorHomeView {
    CommonTitleView commonTitleView;
    RecyclerView departmentLevel1Rv;
    RecyclerView departmentLevel2Rv;

    private ASeekDoctorHomePresenter mASeekDoctorHomePresenter;
    /**
     * Shared with the second-level adapter, which keeps the same reference, so this list is
     * cleared and refilled in place rather than replaced.
     */
    private List<CascadeDepartmentModel> secondLevelDepartments = new ArrayList<>();

    public void onClick(View view){
        switch (view.getId()){
            case R.id.lin_search:
                // Only lin_search is handled, and any other id does nothing.
                ActivityJumpUtils.openSearchExcessive(this, 7,1,"000000","");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mASeekDoctorHomePresenter = new SeekDoctorHomePresenterImpl();
        mASeekDoctorHomePresenter.attach(this);
        mASeekDoctorHomePresenter.onCreate(null);
        mASeekDoctorHomePresenter.getHospDepts();
        // Adapters are attached only in setHospitalDepts, so both lists stay empty until a
        // non-empty tree arrives.
        departmentLevel1Rv.setLayoutManager(new LinearLayoutManager(this));
        departmentLevel2Rv.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_seek_doctor_home;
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
    public void setHospitalDepts(List<CascadeDepartmentModel> departmentBeanList) {
        // A null or empty tree returns early and leaves both lists without adapters.
        if (departmentBeanList == null || departmentBeanList.isEmpty()) {
            return;
        }
        // The first top-level department starts selected, which matches the second column being
        // filled from it below.
        departmentBeanList.get(0).selected = true;
        CascadeDepartmentAdapter adapter1 = new CascadeDepartmentAdapter(departmentBeanList);
        adapter1.setOnDepartmentSelectedCallBack(model->{
            // Tapping the department that is already selected does nothing, so the same sub-list
            // is not cleared and refilled.
            if(model.selected){
                return;
            }
            model.selected = true;
            // Deselects every other entry by reference, so after the loop only model is selected.
            // For example, with three departments and the first one selected, tapping the third
            // selects it and clears the other two.
            for(CascadeDepartmentModel department: departmentBeanList){
                if(department!=model){
                    department.selected = false;
                }
            }
            // The first column is redrawn to show the moved selection, and the second column is
            // redrawn only after its list has been refilled.
            departmentLevel1Rv.getAdapter().notifyDataSetChanged();
            secondLevelDepartments.clear();
            // A department without children leaves the second column empty.
            if (model.hasChildren()) {
                secondLevelDepartments.addAll(model.subDepts);
            }
            departmentLevel2Rv.getAdapter().notifyDataSetChanged();
        });
        departmentLevel1Rv.setAdapter(adapter1);

        // Clears any sub-departments left from an earlier call before filling the list from the
        // first department.
        secondLevelDepartments.clear();
        if(!departmentBeanList.isEmpty()) {
            CascadeDepartmentModel department = departmentBeanList.get(0);
            if(department.hasChildren()){
                secondLevelDepartments.addAll(department.subDepts);
            }
        }
        CascadeDepartmentAdapter adapter2 = new CascadeDepartmentAdapter(secondLevelDepartments);
        adapter2.setOnDepartmentSelectedCallBack(model->{
            // act_id and act_title are the extra keys that SeekDeptDoctorListActivity reads in its
            // onCreate.
            Intent intent = new Intent(SeekDoctorHomeActivity.this, SeekDeptDoctorListActivity.class);
            intent.putExtra("act_id", model.hospDeptId);
            intent.putExtra("act_title", model.hospDeptName);
            startActivity(intent);
        });
        departmentLevel2Rv.setAdapter(adapter2);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * This screen has no doctor list or refresh layout, so this callback and setOnStopRefresh are
     * both empty.
     */
    @Override
    public void setInqDoctorBeans(List<InqDoctorBean> list) {

    }

    @Override
    public void setOnStopRefresh() {

    }
}
