/*
 * Callbacks driven by ReportSelectPresenterImpl: onStartLoading runs on subscribe, onStopLoading
 * runs on success or server error, and the two setters are called only with non-null response
 * data.
 */
package com.alrevik.chho.ui.patientreport.view;

import cn.zq.mobile.common.appbase.view.IBaseView;

import com.alrevik.chho.ui.patientreport.bean.QueryCheckInDiseasesBean;
import com.alrevik.chho.ui.patientreport.bean.QueryUserVisibleGroupsBean;

/**
 * Describe:报告选择接口
 */

public interface ReportSelectView extends IBaseView {
    void setQueryCheckInDiseasesBean(QueryCheckInDiseasesBean queryCheckInDiseasesBean);

    void setQueryUserVisibleGroupsBean(QueryUserVisibleGroupsBean queryUserVisibleGroupsBean);

    void onStartLoading();

    void onStopLoading();
}
