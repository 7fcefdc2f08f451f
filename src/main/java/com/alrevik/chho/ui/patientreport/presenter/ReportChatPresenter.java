/*
 * Declares the three server calls behind the report chat screen: service availability, static page
 * info for an order, and a doctor's service package.
 */
package com.alrevik.chho.ui.patientreport.presenter;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.patientreport.view.ReportChatView;

public abstract class ReportChatPresenter extends ABasePresenter<ReportChatView> {
    public abstract void getServiceEnable(String serviceType, int doctorId, int packageId);
    public abstract void queryStaticPageInfo(String orderId);
    public abstract void getServicePackage(int doctorId, String serviceType);
}
