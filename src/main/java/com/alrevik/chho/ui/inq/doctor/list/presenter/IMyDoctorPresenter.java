/*
 * Declares the presenter contract for a doctor list bound to InqIMyDoctorView: one paged lookup
 * that takes a name argument, a page index and a page size. InqMyDoctorsPresenterImpl implements
 * it.
 */
package com.alrevik.chho.ui.inq.doctor.list.presenter;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.inq.doctor.list.view.InqIMyDoctorView;

public abstract class IMyDoctorPresenter extends ABasePresenter<InqIMyDoctorView> {
    public abstract void getMyDoctorList(String getDoctorName, int pageIndex, int pageSize);
}
