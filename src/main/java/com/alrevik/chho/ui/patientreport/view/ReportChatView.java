/*
 * Callbacks a report-chat screen implements to receive static page content and the doctor's
 * service-package info, mark the service enabled, and toggle the loading indicator.
 */
package com.alrevik.chho.ui.patientreport.view;

import cn.zq.mobile.common.appbase.view.IBaseView;

import com.alrevik.chho.ui.inq.doctor.homepage.bean.InqDoctorServicePackageBean;
import com.alrevik.chho.ui.patientreport.bean.ReportChatBean;

/**
 * Describe:报告对话接口
 */

public interface ReportChatView extends IBaseView {
    void setStaticPageInfo(ReportChatBean reportChatBean);

    void setDoctorServicePackageInfo(InqDoctorServicePackageBean inqDoctorServicePackageBean);

    void setServiceEnable();

    void onStartLoading();

    void onStopLoading();
}
