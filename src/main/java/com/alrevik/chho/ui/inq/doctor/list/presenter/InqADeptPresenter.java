/*
 * Declares the presenter contract behind InqIDeptListView: a paged, filtered doctor lookup for a
 * department, and a fetch of the standard department list. InqDeptPresenterImpl implements both,
 * passing each string filter into the request map as given.
 */
package com.alrevik.chho.ui.inq.doctor.list.presenter;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.inq.doctor.list.view.InqIDeptListView;

/**
 * Sets InqIDeptListView as the view type that implementations report their results to.
 */
public abstract class InqADeptPresenter extends ABasePresenter<InqIDeptListView> {
    public abstract void getDoctorList(int deptId, String areaCode, String orderBy, String fMedLevels, String fDoctorProf, String optionFields, int page, int pagesize);

    public abstract void getStandardDeptList();
}
