/*
 * Shows a two-pane disease finder: the left list holds disease tag groups followed by departments,
 * and the right list shows diseases for the selected left entry. Loaded data arrives through
 * setDiseaseHotData, setDepts and setDiseaseData, which fill mMyDiseaseCollectList and
 * mDiseaseAllBeanList in place, so both adapters only need a notify. A left click either swaps the
 * right list to a tag group's stored diseases or clears it and asks the presenter for a
 * department's diseases. A right click marks the chosen disease and opens its doctor list.
 */
package com.alrevik.chho.ui.inq.disease;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.inq.bean.InqCollectKeyValueBean;
import com.alrevik.chho.ui.inq.disease.adapter.InqDiseaseSeekAdapter;
import com.alrevik.chho.ui.inq.disease.bean.InqChildrenBean;
import com.alrevik.chho.ui.inq.disease.bean.InqDeptBean;
import com.alrevik.chho.ui.inq.disease.presenter.InqDiseaseSeekDoctorPresenterImpl;
import com.alrevik.chho.ui.inq.disease.presenter.InqIDiseaseSeekDoctorPresenter;
import com.alrevik.chho.ui.inq.disease.view.InqIDiseaseSeekDoctorView;
import com.alrevik.chho.ui.inq.doctor.list.adapter.InqDeptScreenChildPopAdapter;
import com.alrevik.chho.ui.inq.doctor.list.bean.InqMyDiseaseCollectBean;
import com.alrevik.chho.ui.inq.seek.bean.DiseasesBean;
import com.alrevik.chho.ui.inq.seek.bean.InqDiseaseHotBean;
import com.alrevik.chho.utils.ActivityJumpUtils;

import java.util.ArrayList;
import java.util.List;

public class InqDiseaseSeekDoctorActivity extends ClientBaseActivity implements InqIDiseaseSeekDoctorView {
    @BindView(R.id.dept_recyclerView)
    RecyclerView mDeptRecyclerView;
    @BindView(R.id.disease_recyclerView)
    RecyclerView mDiseaseRecyclerView;

    private InqIDiseaseSeekDoctorPresenter mIDiseaseSeekDoctorPresenter;
    private InqDiseaseSeekAdapter mDeptsAdapter;
    /**
     * Backing list of the left adapter; tag groups carry their diseases in DiseaseValueBean,
     * departments carry sub-departments in mCollectKeyValueBean.
     */
    private List<InqMyDiseaseCollectBean> mMyDiseaseCollectList = new ArrayList<>();

    private InqDeptScreenChildPopAdapter mDiseaseAdapter;
    /**
     * Index of the selected tag group, or -100 when none is selected; it is compared with the
     * clicked position to toggle selection off.
     */
    private int mDiseasePosition = -100;//默认-100
    /**
     * Backing list of the right adapter; it is cleared and refilled in place, never reassigned,
     * since the adapter was built with this instance.
     */
    private List<InqCollectKeyValueBean> mDiseaseAllBeanList = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.inq_activity_disease_seek_doctor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        mIDiseaseSeekDoctorPresenter = new InqDiseaseSeekDoctorPresenterImpl();
        // Attaching before onCreate and the two requests gives the presenter a view to report back
        // to.
        mIDiseaseSeekDoctorPresenter.attach(this);
        mIDiseaseSeekDoctorPresenter.onCreate(null);
        mIDiseaseSeekDoctorPresenter.getDisease();
        mIDiseaseSeekDoctorPresenter.getUniDepts();

        mDeptsAdapter = new InqDiseaseSeekAdapter(this, mMyDiseaseCollectList);
        mDeptRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDeptRecyclerView.setAdapter(mDeptsAdapter);
        mDeptsAdapter.setOnItemClickListener(new InqDiseaseSeekAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, int id, int type) {
                // Type 1 is a tag group click; any other type is handled as a department click
                // using the id passed in.
                if (1 == type) {//疾病点击
                    // Clicking the already selected group only deselects it and resets the
                    // sentinel; the right list below is still filled from that group.
                    if (mDiseasePosition == position) {
                        mMyDiseaseCollectList.get(position).setSelected(false);
                        mDiseasePosition = -100;
                    } else {
                        // Clears selection on every left entry and on each of its sub-departments,
                        // so exactly one left entry ends up selected.
                        for (int i = 0; i < mMyDiseaseCollectList.size(); i++) {
                            mMyDiseaseCollectList.get(i).setSelected(false);
                            if (mMyDiseaseCollectList.get(i).getmCollectKeyValueBean() != null) {
                                for (int j = 0; j < mMyDiseaseCollectList.get(i).getmCollectKeyValueBean().size(); j++) {
                                    mMyDiseaseCollectList.get(i).getmCollectKeyValueBean().get(j).setSelected(false);
                                }
                            }
                        }
                        mMyDiseaseCollectList.get(position).setSelected(true);
                        mDiseasePosition = position;
                    }
                    mDeptsAdapter.notifyDataSetChanged();

                    // A group with stored diseases fills the right list directly; an entry whose
                    // sub-department list exists but is empty is fetched by its id instead;
                    // anything else leaves the right list unchanged.
                    if (mMyDiseaseCollectList.get(position).getDiseaseValueBean() != null
                            && mMyDiseaseCollectList.get(position).getDiseaseValueBean().size() > 0) {
                        mDiseaseAllBeanList.clear();
                        mDiseaseAllBeanList.addAll(mMyDiseaseCollectList.get(position).getDiseaseValueBean());
                    } else if (mMyDiseaseCollectList.get(position).getmCollectKeyValueBean() != null && mMyDiseaseCollectList.get(position).getmCollectKeyValueBean().size() == 0) {
                        //二级
                        if (null != mIDiseaseSeekDoctorPresenter) {
                            // Clearing before the request makes the old diseases disappear until
                            // the response refills the list.
                            mDiseaseAllBeanList.clear();
                            mIDiseaseSeekDoctorPresenter.getDiseaseWithDept(mMyDiseaseCollectList.get(position).id);
                        }
                    }
                } else {//科室点击
                    if (null != mIDiseaseSeekDoctorPresenter) {
                        mDiseaseAllBeanList.clear();
                        mIDiseaseSeekDoctorPresenter.getDiseaseWithDept(id);
                    }
                }
                // Whatever the right list now holds starts with no disease selected.
                for (int i = 0; i < mDiseaseAllBeanList.size(); i++) {
                    mDiseaseAllBeanList.get(i).setSelected(false);
                }
                if (null != mDiseaseAdapter) {
                    mDiseaseAdapter.notifyDataSetChanged();
                }

            }
        });

        // This only has an effect if entries were added before this point, in which case it
        // preselects the first group and copies its diseases.
        if (mMyDiseaseCollectList.size() > 0 && mMyDiseaseCollectList.get(0).getDiseaseValueBean() != null) {
            mMyDiseaseCollectList.get(0).setSelected(true);
            mDeptsAdapter.notifyDataSetChanged();
            mDiseaseAllBeanList.clear();
            mDiseaseAllBeanList.addAll(mMyDiseaseCollectList.get(0).getDiseaseValueBean());
        }
        mDiseaseAdapter = new InqDeptScreenChildPopAdapter(this, mDiseaseAllBeanList);
        mDiseaseRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDiseaseRecyclerView.setAdapter(mDiseaseAdapter);
        mDiseaseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection on the right: every disease is cleared, then the tapped one is
                // marked.
                for (int j = 0; j < mDiseaseAllBeanList.size(); j++) {
                    mDiseaseAllBeanList.get(j).setSelected(false);
                }
                mDiseaseAllBeanList.get(position).setSelected(true);
                mDiseaseAdapter.notifyDataSetChanged();

                // Passes the disease name and id so the doctor list opens for that disease.
                ActivityJumpUtils.openDiseaseDoctorList(InqDiseaseSeekDoctorActivity.this,
                        mDiseaseAllBeanList.get(position).content,
                        mDiseaseAllBeanList.get(position).id);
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
    public void setDepts(List<InqDeptBean> depts) {
        // A null list is ignored; otherwise each department becomes a left entry with its children
        // as sub-departments, appended after anything already present.
        if (depts != null) {
            for (int i = 0; i < depts.size(); i++) {
                InqDeptBean deptBean = depts.get(i);
                InqMyDiseaseCollectBean inqMyDiseaseCollectBean = new InqMyDiseaseCollectBean(
                        deptBean.getDeptId(),
                        deptBean.getDeptName()
                );
                List<InqCollectKeyValueBean> collectKeyValueBeans = new ArrayList<>();
                // A department without children gets no sub-department list from here.
                if (deptBean.getChildren() != null) {
                    for (int j = 0; j < deptBean.getChildren().size(); j++) {
                        InqChildrenBean childrenBean = deptBean.getChildren().get(j);
                        collectKeyValueBeans.add(new InqCollectKeyValueBean(
                                childrenBean.getDeptId(),
                                childrenBean.getDeptName()
                        ));
                    }
                    inqMyDiseaseCollectBean.setmCollectKeyValueBean(collectKeyValueBeans);
                }
                mMyDiseaseCollectList.add(inqMyDiseaseCollectBean);
            }

            if (null != mDeptsAdapter) mDeptsAdapter.notifyDataSetChanged();

            // Preselects the first entry only if it is a tag group, which happens when tag groups
            // were inserted earlier.
            if (mMyDiseaseCollectList.size() > 0 && mMyDiseaseCollectList.get(0).getDiseaseValueBean() != null) {
                mMyDiseaseCollectList.get(0).setSelected(true);
                mDeptsAdapter.notifyDataSetChanged();
                mDiseaseAllBeanList.clear();
                mDiseaseAllBeanList.addAll(mMyDiseaseCollectList.get(0).getDiseaseValueBean());
            }
        }
    }

    @Override
    public void setDiseaseHotData(List<InqDiseaseHotBean> diseaseHotBeans) {
        if (diseaseHotBeans != null) {
            for (int i = 0; i < diseaseHotBeans.size(); i++) {
                InqDiseaseHotBean diseaseHotBean = diseaseHotBeans.get(i);
                InqMyDiseaseCollectBean inqMyDiseaseCollectBean = new InqMyDiseaseCollectBean(
                        diseaseHotBean.getTagId(),
                        diseaseHotBean.getTagName()
                );
                List<InqCollectKeyValueBean> collectKeyValueBeans = new ArrayList<>();
                if (diseaseHotBean.getDiseases() != null) {
                    for (int j = 0; j < diseaseHotBean.getDiseases().size(); j++) {
                        DiseasesBean childrenBean = diseaseHotBean.getDiseases().get(j);
                        collectKeyValueBeans.add(new InqCollectKeyValueBean(
                                childrenBean.getDiseaseId(),
                                childrenBean.getDiseaseName()
                        ));
                    }
                    inqMyDiseaseCollectBean.setDiseaseValueBean(collectKeyValueBeans);
                }
                // Inserting at index i keeps tag groups in their own order ahead of departments
                // whatever arrived first: with D1, D2 present, tags H1, H2 give H1, D1, D2 and
                // then H1, H2, D1, D2.
                mMyDiseaseCollectList.add(i, inqMyDiseaseCollectBean);//添加到最开始
            }

            if (null != mDeptsAdapter) mDeptsAdapter.notifyDataSetChanged();

            if (mMyDiseaseCollectList.size() > 0 && mMyDiseaseCollectList.get(0).getDiseaseValueBean() != null) {
                mMyDiseaseCollectList.get(0).setSelected(true);
                // Recording position 0 makes a second tap on the preselected group toggle it off.
                mDiseasePosition = 0;
                mDeptsAdapter.notifyDataSetChanged();
                mDiseaseAllBeanList.clear();
                mDiseaseAllBeanList.addAll(mMyDiseaseCollectList.get(0).getDiseaseValueBean());
                if (null != mDiseaseAdapter) mDiseaseAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setDiseaseData(List<DiseasesBean> data) {
        if (data != null) {
            // Replaces the right list with a department's diseases; a null result leaves the
            // current list as is.
            mDiseaseAllBeanList.clear();
            for (int i = 0; i < data.size(); i++) {
                DiseasesBean diseaseBean = data.get(i);
                mDiseaseAllBeanList.add(new InqCollectKeyValueBean(
                        diseaseBean.getDiseaseId(),
                        diseaseBean.getDiseaseName()));
            }
            if (null != mDiseaseAdapter) mDiseaseAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.lin_search)
    public void onViewClicked() {
        ActivityJumpUtils.openSearchExcessive(this, 4, 0);
    }

    @Override
    public Activity getActivity() {
        // Presenters read the hosting activity through this method.
        return this;
    }


}
