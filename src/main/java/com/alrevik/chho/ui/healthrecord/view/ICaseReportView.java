/*
 * Declares the callbacks a view implements to receive a fetched medical record and the result of
 * saving one, plus signals marking when loading starts and stops.
 */
package com.alrevik.chho.ui.healthrecord.view;

import cn.zq.mobile.common.appbase.view.IBaseView;

import com.alrevik.chho.ui.healthrecord.bean.MedicalRecordInfo;
import com.alrevik.chho.ui.healthrecord.bean.SaveMedicalRecordResult;

public interface ICaseReportView extends IBaseView{
    void getMedicalRecord(MedicalRecordInfo medicalRecordInfo);
    void getSaveRecordResult(SaveMedicalRecordResult saveMedicalRecordResult);
    void onStartLoading();
    void onStopLoading();
}
