/*
 * Callbacks for a report list screen that covers two report kinds: loading starts and stops, and
 * each kind gets either its delivered list or an error signal with no details.
 */
package com.alrevik.chho.ui.registration.report.view;

import cn.zq.mobile.common.appbase.view.IBaseView;

import com.alrevik.chho.ui.registration.report.bean.InspectReportListBean;
import com.alrevik.chho.ui.registration.report.bean.TestReportBean;

import java.util.List;

public interface IReportView extends IBaseView {

    void onStartLoading();

    void onStopLoading();

    void getInspectReports(List<InspectReportListBean> inspectReportListBeanList);

    void getInspectReportError();
    void getTestReports(List<TestReportBean> testReportBeanList);
    void getTestReportError();
}
