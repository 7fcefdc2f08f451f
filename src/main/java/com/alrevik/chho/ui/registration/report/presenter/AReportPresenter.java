/*
 * Declares the presenter contract for a view that lists test and inspection reports, each queried
 * by medical card id and date range.
 */
package com.alrevik.chho.ui.registration.report.presenter;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.registration.report.view.IReportView;

/**
 * 检验、检查报告 presenter类
 */
public abstract class AReportPresenter extends ABasePresenter<IReportView> {


    public abstract void queryTestLisReports(int medCardId,String startDate, String endDate);

    public abstract void queryInspectLisReports(int medCardId,String startDate, String endDate);
}
