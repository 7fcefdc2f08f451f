/*
 * Declares the presenter contract for a view showing one imaging report's detail, looked up by
 * report id.
 */
package com.alrevik.chho.ui.registration.report.presenter;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.registration.report.view.IReportInfoView;

/**
 * 影像学报告 presenter类
 */
public abstract class AReportInfoPresenter extends ABasePresenter<IReportInfoView> {


    public abstract void queryInspectReportInfo(String id);
}
