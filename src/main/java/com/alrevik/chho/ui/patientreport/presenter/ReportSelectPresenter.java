/*
 * Declares the selection screen's two queries: check-in diseases for a doctor and the groups
 * visible to a patient.
 */
package com.alrevik.chho.ui.patientreport.presenter;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.patientreport.view.ReportSelectView;

public abstract class ReportSelectPresenter extends ABasePresenter<ReportSelectView> {
    public abstract void queryCheckInDiseases(int doctorId);
    public abstract void queryUserVisibleGroups(int patId);
}
