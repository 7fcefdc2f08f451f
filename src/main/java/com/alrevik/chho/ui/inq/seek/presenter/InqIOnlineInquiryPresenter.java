/*
 * Declares the online-inquiry requests: recommended departments, a tag-filtered page of doctors
 * and recommended doctors, for a presenter bound to InqIOnlineInquiryView.
 */
package com.alrevik.chho.ui.inq.seek.presenter;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.inq.seek.view.InqIOnlineInquiryView;

public abstract class InqIOnlineInquiryPresenter extends ABasePresenter<InqIOnlineInquiryView> {
    public abstract void getDepts();

    public abstract void getMyDoctorList(String doctorTag, int doctorStartPage, int doctorNumberOfPages);

    public abstract void getDoctorList();

}
