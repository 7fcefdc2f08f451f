/*
 * Abstract contract for the doctor posts presenter bound to InqIDoctorSayView;
 * InqDoctorSayPresenterImpl provides the implementation.
 */
package com.alrevik.chho.ui.inq.doctor.homepage.presenter;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.inq.doctor.homepage.view.InqIDoctorSayView;

public abstract class InqIDoctorSayPresenter extends ABasePresenter<InqIDoctorSayView> {

    /**
     * @param doctorId       医生id
     * @param lastDoctorSayId
     * @param fetch
     * @param pageSize
     * @param type
     */
    public abstract void getDoctorPubInfo(int doctorId, String lastDoctorSayId,
                                          int fetch, int pageSize, int type);

    /**
     * The implementation echoes status back to the view on success.
     */
    public abstract void setLikeCtrl(int subjectId, int status);

    /**
     * The implementation sends this value as the post's subject id despite the parameter name.
     */
    public abstract void getDoctorPubFeed(int doctorId);
}
