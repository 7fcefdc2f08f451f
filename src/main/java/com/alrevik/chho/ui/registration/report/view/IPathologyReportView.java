/*
 * Callbacks a screen implements to show pathology reports: turning a loading indicator on and off,
 * receiving a list of reports or an error signal, and receiving one report's details.
 */
package com.alrevik.chho.ui.registration.report.view;

import cn.zq.mobile.common.appbase.view.IBaseView;

import com.alrevik.chho.ui.registration.report.bean.PathologyInfoBean;
import com.alrevik.chho.ui.registration.report.bean.PathologyListBean;

import java.util.List;

public interface IPathologyReportView extends IBaseView {
    void onStartLoading();

    void onStopLoading();

    void setPathologyReports(List<PathologyListBean> pathologyListBeanList);

    void getPathologyReportError();

    void setPathologyInfoBean(PathologyInfoBean pathologyInfoBean);
}
