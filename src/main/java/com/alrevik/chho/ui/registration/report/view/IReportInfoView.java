/*
 * Callbacks for a screen that shows one inspection report: loading starts and stops, and the
 * report's detail bean is delivered.
 */
package com.alrevik.chho.ui.registration.report.view;

import cn.zq.mobile.common.appbase.view.IBaseView;

import com.alrevik.chho.ui.registration.report.bean.InspectReportInfoBean;

public interface IReportInfoView extends IBaseView{
    void onStartLoading();

    void onStopLoading();


    void setInspectReportInfoBean(InspectReportInfoBean inspectReportInfoBean);
}
