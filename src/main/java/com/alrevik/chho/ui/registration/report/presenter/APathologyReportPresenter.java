package com.alrevik.chho.ui.registration.report.presenter;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.registration.report.view.IPathologyReportView;

/**
 * 病理报告查询presenter类
 */
public abstract class APathologyReportPresenter extends ABasePresenter<IPathologyReportView> {

    /**
     * 获取病理报告
     *
     * @param medCardId
     */
    public abstract void queryPathologyReports(int medCardId, String startDate, String endDate);

    /**
     * 获取病理报告结果
     *
     * @param id
     */
    public abstract void queryPathologyReportInfo(String id);

}
