/*
 * Abstract contract for the doctor dynamic page presenter: load the doctor's header info and
 * follow or unfollow the doctor.
 */
package com.alrevik.chho.ui.inq.doctor.homepage.presenter;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.inq.doctor.homepage.view.InqInquiryDoctorDynamicView;

public abstract class InqInquiryDoctorDynamicPresenter extends ABasePresenter<InqInquiryDoctorDynamicView> {

    public abstract void getDoctorInfo(int doctorId);

    public abstract void setConcernDoctor(int doctorId, int type);
}
