/*
 * Declares the three fetch operations for the disease and doctor search screen, bound to an
 * InqIDiseaseSeekDoctorView through ABasePresenter.
 */
package com.alrevik.chho.ui.inq.disease.presenter;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.inq.disease.view.InqIDiseaseSeekDoctorView;

public abstract class InqIDiseaseSeekDoctorPresenter extends ABasePresenter<InqIDiseaseSeekDoctorView> {
    public abstract void getDisease();

    public abstract void getUniDepts();

    public abstract void getDiseaseWithDept(int deptId);
}
