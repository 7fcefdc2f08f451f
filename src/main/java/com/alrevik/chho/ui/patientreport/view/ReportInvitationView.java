/*
 * Callbacks a report-invitation screen implements to receive the invite page data and the
 * RegissEnableBean result, and to show or hide loading.
 */
package com.alrevik.chho.ui.patientreport.view;

import cn.zq.mobile.common.appbase.view.IBaseView;

import com.alrevik.chho.ui.inq.doctor.homepage.bean.RegissEnableBean;
import com.alrevik.chho.ui.patientreport.bean.InInvitePageBean;

/**
 * Describe:报告邀请接口
 */

public interface ReportInvitationView extends IBaseView {
    void setQueryUserCheckInInvitePage(InInvitePageBean inInvitePageBean);

    void setRegissEnable(RegissEnableBean regissEnableBean);

    void onStartLoading();

    void onStopLoading();
}
