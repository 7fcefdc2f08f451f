/*
 * Callbacks for a doctor dynamic screen: loading start and stop, the id of an entity just
 * followed, and the doctor's header information.
 */
package com.alrevik.chho.ui.inq.doctor.homepage.view;

import cn.zq.mobile.common.appbase.view.IBaseView;

import com.alrevik.chho.ui.inq.doctor.homepage.bean.InqHealthCircleDoctorInfo;

public interface InqInquiryDoctorDynamicView extends IBaseView {
    void onStartLoading();

    void onStopLoading();

    void setDoctorCollectionSuccess(int followEntityId);

    void getDoctorHeaderData(InqHealthCircleDoctorInfo doctorHeaderInfo);
}
