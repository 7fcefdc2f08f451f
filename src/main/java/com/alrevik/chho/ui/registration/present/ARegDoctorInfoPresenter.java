/*
 * Abstract presenter for a registration doctor-detail view. It declares requests that load doctor
 * info and view info by number-source id, set a doctor's follow state, and query default tokens
 * and experts for a hospital.
 */
package com.alrevik.chho.ui.registration.present;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.registration.view.IRegDoctorInfoView;

/**
 * 挂号医生详情 Presenter
 */

public abstract class ARegDoctorInfoPresenter extends ABasePresenter<IRegDoctorInfoView> {
    public abstract void getDoctorInfo(int regNumSourceId);

    public abstract void queryDoctorViewInfo(int regNumSourceId);

    public abstract void setConcernDoctor(int followDoctorId, int isFollow);

    public abstract void queryDefaultTokens(int hospitalId);

    public abstract void queryExpert(int hospitalId);
}
