/*
 * Shows a two-pane department picker. The left list holds top-level departments and the right list
 * holds the chosen department's sub-departments. Tapping a sub-department opens the doctor list
 * for it. setDepts turns the received department tree into screen beans in mDeptBean and selects
 * the first entry, and the left click handler swaps what the right pane shows. Each adapter is
 * built over one of the activity's own lists, so edits become visible after notifyDataSetChanged.
 */
package com.alrevik.chho.ui.inq.dept;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.inq.bean.InqCollectKeyValueBean;
import com.alrevik.chho.ui.inq.dept.presenter.InqDeptSeekDoctorPresenter;
import com.alrevik.chho.ui.inq.dept.presenter.InqDeptSeekDoctorPresenterImpl;
import com.alrevik.chho.ui.inq.dept.veiw.InqIDeptSeekDoctorView;
import com.alrevik.chho.ui.inq.disease.bean.InqChildrenBean;
import com.alrevik.chho.ui.inq.disease.bean.InqDeptBean;
import com.alrevik.chho.ui.inq.doctor.list.InqDeptDoctorListActivity;
import com.alrevik.chho.ui.inq.doctor.list.adapter.InqDeptScreenChildPopAdapter;
import com.alrevik.chho.ui.inq.doctor.list.adapter.InqDeptScreenPopAdapter;
import com.alrevik.chho.ui.inq.doctor.list.bean.InqStandardScreenBean;

import java.util.ArrayList;
import java.util.List;

public class InqDeptSeekDoctorActivity extends ClientBaseActivity implements InqIDeptSeekDoctorView {

    @BindView(R.id.recyclerView_left)
    RecyclerView recyclerViewLeft;
    @BindView(R.id.recyclerView_right)
    RecyclerView recyclerViewRight;
    private InqDeptSeekDoctorPresenter mInqDeptSeekDoctorPresenter;

    private InqDeptScreenPopAdapter standardScreenPopAdapter;
    private InqDeptScreenChildPopAdapter standardScreenChildPopAdapter;
    /**
     * Left-pane data, passed to its adapter at construction. It is only cleared and refilled in
     * place, never reassigned.
     */
    private List<InqStandardScreenBean> mDeptBean=new ArrayList<>();
    /**
     * Right-pane data, passed to its adapter at construction. Its contents are replaced whenever a
     * parent department is picked.
     */
    private List<InqCollectKeyValueBean> collectChildBeans=new ArrayList<>();
    /**
     * Name and id of the selected parent department, used for the doctor list title. They stay ""
     * and 0 until setDepts or a left-pane tap sets them.
     */
    private String mScreenDeptStr="";
    private int mScreenDeptId=0;
    @Override
    protected int initLayout() {
        return R.layout.inq_activity_dept_seek_doctor;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }
    private void initView() {
        mInqDeptSeekDoctorPresenter=new InqDeptSeekDoctorPresenterImpl();
        mInqDeptSeekDoctorPresenter.attach(this);
        mInqDeptSeekDoctorPresenter.onCreate(null);
        mInqDeptSeekDoctorPresenter.getUniDepts();
        standardScreenPopAdapter=new InqDeptScreenPopAdapter(this,mDeptBean);
        recyclerViewLeft.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewLeft.setAdapter(standardScreenPopAdapter);
        standardScreenPopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: every flag is cleared, then the tapped row is marked and its
                // name and id recorded.
                for (int z=0;z<mDeptBean.size();z++){
                    mDeptBean.get(z).setSelected(false);
                }
                mDeptBean.get(position).setSelected(true);
                mScreenDeptStr=mDeptBean.get(position).content;
                mScreenDeptId=mDeptBean.get(position).id;
                standardScreenPopAdapter.notifyDataSetChanged();
                // Only a parent with a non-null child list replaces the right pane; otherwise the
                // previous parent's children stay shown. Child flags are reset so no
                // sub-department looks chosen under the new parent.
                if (mDeptBean.get(position).getCollectChildBeans()!=null) {
                    collectChildBeans.clear();
                    collectChildBeans.addAll(mDeptBean.get(position).getCollectChildBeans());
                    for (int h=0;h<collectChildBeans.size();h++){
                        collectChildBeans.get(h).setSelected(false);
                    }
                    // standardScreenChildPopAdapter is assigned further down in initView, but this
                    // handler runs only on a tap, after initView has finished.
                    standardScreenChildPopAdapter.notifyDataSetChanged();
                }
            }
        });
        standardScreenChildPopAdapter=new InqDeptScreenChildPopAdapter(this,collectChildBeans);
        recyclerViewRight.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewRight.setAdapter(standardScreenChildPopAdapter);
        standardScreenChildPopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The same single-selection rule applies to the right pane before the doctor list
                // opens.
                for (int m = 0; m < collectChildBeans.size(); m++) {
                    collectChildBeans.get(m).setSelected(false);
                }
                collectChildBeans.get(position).setSelected(true);
                InqDeptSeekDoctorActivity.this.standardScreenChildPopAdapter.notifyDataSetChanged();
                Intent intent = new Intent(InqDeptSeekDoctorActivity.this, InqDeptDoctorListActivity.class);
                // The parent name is used as the title only when the child shares the parent's id
                // and that name is non-empty. For example, with parent id 12 named A, child id 12
                // named B gives title A, while child id 15 named C gives title C.
                if (mScreenDeptId == collectChildBeans.get(position).id) {
                    if (!TextUtils.isEmpty(mScreenDeptStr)) {
                        intent.putExtra("act_title", mScreenDeptStr);
                    } else {
                        intent.putExtra("act_title", collectChildBeans.get(position).content);
                    }
                } else {
                    intent.putExtra("act_title", collectChildBeans.get(position).content);
                }
                // The doctor list always gets the sub-department's id, whichever title was chosen.
                intent.putExtra("act_id", collectChildBeans.get(position).id);
                InqDeptSeekDoctorActivity.this.startActivity(intent);
            }
        });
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
    public void setDepts(List<InqDeptBean> deptBeans) {
        // A null list is ignored and the current entries stay. Otherwise the left pane is rebuilt
        // from scratch.
        if (deptBeans!=null) {
            mDeptBean.clear();
            for (int j=0;j<deptBeans.size();j++){
                InqDeptBean deptBean=deptBeans.get(j);
                // Each department becomes an (id, name) screen bean. A department with null
                // children gets no child list, so tapping it leaves the right pane unchanged. An
                // empty children list gives an empty child list, which clears the pane.
                InqStandardScreenBean inqStandardScreenBean=new InqStandardScreenBean(deptBean.getDeptId(),deptBean.getDeptName());
                List<InqCollectKeyValueBean> collectChildBeansNew=new ArrayList<>();
                if (deptBean.getChildren()!=null) {
                    for (int k=0;k<deptBean.getChildren().size();k++){
                        InqChildrenBean childrenBean=deptBean.getChildren().get(k);
                        collectChildBeansNew.add(new InqCollectKeyValueBean(childrenBean.getDeptId(),childrenBean.getDeptName()));
                    }
                    inqStandardScreenBean.setCollectChildBeans(collectChildBeansNew);
                }

                mDeptBean.add(inqStandardScreenBean);
            }
            standardScreenPopAdapter.notifyDataSetChanged();

            // The first department is preselected as if tapped. Child flags are not reset here;
            // the child beans were all created above in this call.
            if (mDeptBean.size()>0){
                mDeptBean.get(0).setSelected(true);
                mScreenDeptStr=mDeptBean.get(0).content;
                mScreenDeptId=mDeptBean.get(0).id;
                if (mDeptBean.get(0).getCollectChildBeans()!=null) {
                    collectChildBeans.clear();
                    collectChildBeans.addAll(mDeptBean.get(0).getCollectChildBeans());
                    standardScreenChildPopAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
