/*
 * Shows special clinics as a two-level picker: departments in the left list, and the selected
 * department's outpatient clinics in the right. A SpecicalClinicPresenterImpl is attached in
 * onCreate and asked for the data. The data comes back through setData and is turned into
 * InqStandardScreenBean rows with InqCollectKeyValueBean children. Both adapters wrap the
 * activity's own lists, so every update changes those lists in place and then notifies the
 * adapter. Tapping a clinic marks it selected and passes it to
 * ActivityJumpUtils.openRegSpecialSourceDept.
 */
package com.alrevik.chho.ui.main;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.inq.bean.InqCollectKeyValueBean;
import com.alrevik.chho.ui.inq.doctor.list.adapter.InqDeptScreenChildPopAdapter;
import com.alrevik.chho.ui.inq.doctor.list.adapter.InqDeptScreenPopAdapter;
import com.alrevik.chho.ui.inq.doctor.list.bean.InqStandardScreenBean;
import com.alrevik.chho.ui.main.bean.Outpatient;
import com.alrevik.chho.ui.main.bean.SpecicalClinicBean;
import com.alrevik.chho.ui.main.presenter.ASpecicalClinicPresenter;
import com.alrevik.chho.ui.main.presenter.SpecicalClinicPresenterImpl;
import com.alrevik.chho.ui.main.view.ISpecialClinicView;
import com.alrevik.chho.utils.ActivityJumpUtils;

import java.util.ArrayList;
import java.util.List;

public class SpecialClinicActivity extends ClientBaseActivity implements ISpecialClinicView {


    private ASpecicalClinicPresenter mASpecicalClinicPresenter;
    RecyclerView recyclerViewLeft;
    RecyclerView recyclerViewRight;
    /**
     * Left-hand rows. The left adapter holds this same list, so the field must not be reassigned.
     */
    private List<InqStandardScreenBean> mSpecialClinicList = new ArrayList<>();
    private InqDeptScreenPopAdapter standardScreenPopAdapter;


    /**
     * Clinics of the selected department. The right adapter shares this list, so refills use clear
     * and addAll.
     */
    private List<InqCollectKeyValueBean> collectChildBeans = new ArrayList<>();
    private InqDeptScreenChildPopAdapter standardScreenChildPopAdapter;

    @Override
    protected int initLayout() {
        return R.layout.activity_special_clinic;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // The presenter is attached and asked for data before the adapters exist. setData
        // null-checks the adapters, and because they wrap the same lists, data that arrives early
        // still shows once they are set.
        mASpecicalClinicPresenter = new SpecicalClinicPresenterImpl();
        mASpecicalClinicPresenter.attach(this);
        mASpecicalClinicPresenter.onCreate(null);
        mASpecicalClinicPresenter.getDiseaseDepts();
        recyclerViewLeft.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewRight.setLayoutManager(new LinearLayoutManager(this));

        standardScreenPopAdapter = new InqDeptScreenPopAdapter(this, mSpecialClinicList);
        recyclerViewLeft.setAdapter(standardScreenPopAdapter);
        standardScreenPopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Single selection: every flag is cleared, then only the tapped department is set.
                for (int i = 0; i < mSpecialClinicList.size(); i++) {
                    mSpecialClinicList.get(i).setSelected(false);
                }
                mSpecialClinicList.get(position).setSelected(true);
                standardScreenPopAdapter.notifyDataSetChanged();
                collectChildBeans.clear();
                // Copies the department's clinics into the shared list and resets their flags, so
                // no clinic appears picked after switching departments.
                collectChildBeans.addAll(mSpecialClinicList.get(position).getCollectChildBeans());
                for (int i = 0; i < collectChildBeans.size(); i++) {
                    collectChildBeans.get(i).setSelected(false);
                }
                // The child adapter is assigned only after this listener is registered, hence the
                // null check.
                if(standardScreenChildPopAdapter!=null){
                    standardScreenChildPopAdapter.notifyDataSetChanged();
                }
            }
        });
         standardScreenChildPopAdapter = new InqDeptScreenChildPopAdapter(this, collectChildBeans);
        recyclerViewRight.setAdapter(standardScreenChildPopAdapter);

        standardScreenChildPopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                for (int i = 0; i < collectChildBeans.size(); i++) {
                    collectChildBeans.get(i).setSelected(false);
                }
                collectChildBeans.get(position).setSelected(true);
                standardScreenChildPopAdapter.notifyDataSetChanged();
                // Passes 1 plus the tapped clinic's id, hospDeptId, content and introduce.
                ActivityJumpUtils.openRegSpecialSourceDept(SpecialClinicActivity.this,1,collectChildBeans.get(position).id,collectChildBeans.get(position).hospDeptId,collectChildBeans.get(position).content,collectChildBeans.get(position).introduce);
            }
        });
    }


    @Override
    public void setData(List<SpecicalClinicBean> mDatas) {
        if (mDatas != null) {
            mSpecialClinicList.clear();
            for (int i = 0; i < mDatas.size(); i++) {
                SpecicalClinicBean specicalClinicBean = mDatas.get(i);
                InqStandardScreenBean standardScreenBean = new InqStandardScreenBean(specicalClinicBean.getDeptId(), specicalClinicBean.getDeptName());
                // This local list shadows the field of the same name, so each department gets its
                // own child list. A department with null outpatients never has
                // setCollectChildBeans called.
                List<InqCollectKeyValueBean> collectChildBeans = new ArrayList<>();
                if (specicalClinicBean.getOutpatients() != null) {
                    for (int j = 0; j < specicalClinicBean.getOutpatients().size(); j++) {
                        Outpatient outpatient = specicalClinicBean.getOutpatients().get(j);
                        InqCollectKeyValueBean collectKeyValueBean = new InqCollectKeyValueBean(outpatient.outptId, outpatient.outptName);
                        collectKeyValueBean.setIntroduce(outpatient.introduce);
                        collectKeyValueBean.setHospDeptId(outpatient.hospDeptId);
                        collectChildBeans.add(collectKeyValueBean);
                    }
                    standardScreenBean.setCollectChildBeans(collectChildBeans);
                }
                mSpecialClinicList.add(standardScreenBean);
            }
            // Preselects the first department and adds its clinics to the field list, since the
            // loop's local list is out of scope here.
            if (mSpecialClinicList.size() > 0) {
                mSpecialClinicList.get(0).setSelected(true);
                collectChildBeans.addAll(mSpecialClinicList.get(0).getCollectChildBeans());
            }
            if(standardScreenPopAdapter!=null){
                standardScreenPopAdapter.notifyDataSetChanged();
            }
            if(standardScreenChildPopAdapter!=null){
                standardScreenChildPopAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public Activity getActivity() {
        return this;
    }

}
