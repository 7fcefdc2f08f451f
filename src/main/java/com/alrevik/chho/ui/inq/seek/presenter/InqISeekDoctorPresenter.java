/*
 * Declares the seek-doctor requests: hot diseases, department groups and a tag-filtered page of
 * doctors, for a presenter bound to InqISeekDoctorView.
 */
package com.alrevik.chho.ui.inq.seek.presenter;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.inq.seek.view.InqISeekDoctorView;

public abstract class InqISeekDoctorPresenter extends ABasePresenter<InqISeekDoctorView> {
    public abstract void getHotDisease();

    public abstract void getDepts();

    public abstract void getMyDoctorList(String doctorTag, int doctorStartPage, int doctorNumberOfPages);
}
