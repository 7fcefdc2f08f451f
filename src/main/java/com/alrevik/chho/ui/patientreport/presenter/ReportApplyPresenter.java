/*
 * Abstract contract tying ReportApplyView to five network operations used when applying for a
 * report. Note that createOrder takes the groups as one String of ids, while the disease is a
 * single int id.
 */
package com.alrevik.chho.ui.patientreport.presenter;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.patientreport.view.ReportApplyView;

public abstract class ReportApplyPresenter extends ABasePresenter<ReportApplyView> {


    //请求七牛Token
    public abstract void createCaseQiniuToken(String orderId, int tokenSize);

    //创建报告
    public abstract void createOrder(int patId, int doctorId, String groupIds, int diseaseId, String reason);

    //更新用户病例交付状态
    public abstract void updateOrderStatus(String orderId);

    //获取精简的患者基本信息
    public abstract void getLastVisitInfo(int medCardId, int doctorId);

    //查询录入项的显示与必填设置
    public abstract void queryInputShowInfo(int doctorId);
}
