/*
 * Declares the two visit-record requests a case report screen needs: saving a record, and loading
 * one by patient id and record id.
 */
package com.alrevik.chho.ui.healthrecord.presenter;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.healthrecord.bean.SaveMedicalRecord;
import com.alrevik.chho.ui.healthrecord.view.ICaseReportView;

public abstract class ACaseReportPresenter extends ABasePresenter<ICaseReportView> {
    public abstract void saveMedicalRecord(SaveMedicalRecord saveMedicalRecord);
    public abstract void getMedicalRecord(int patId, int recordId);
}
