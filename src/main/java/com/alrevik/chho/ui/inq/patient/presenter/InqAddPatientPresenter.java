/*
 * Abstract presenter contract for the add-patient screen, bound to IAddPatientView: one call
 * creates a patient, another edits an existing one.
 */
package com.alrevik.chho.ui.inq.patient.presenter;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.inq.patient.view.IAddPatientView;

public abstract class InqAddPatientPresenter extends ABasePresenter<IAddPatientView> {

    /** 添加患者*/
    public abstract void createPatient(String name, String phone, String nationalId);

    /** 编辑患者*/
    public abstract void editPatient(String patientId, int gender, String name, String phone);

}
