/*
 * Declares the survey presenter's operations against an IReportInterpretView: loading service info
 * and patient data, creating and cancelling an order, and fetching upload tokens. In
 * SurveyPresenterImpl each operation reports back through the view's callbacks.
 */
package com.alrevik.chho.ui.survey.presenter;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.survey.view.IReportInterpretView;

import java.util.Map;

public abstract class ASurveyPresenter extends ABasePresenter<IReportInterpretView> {
    /**
     * des:获取服务详情
     *
     */
    public abstract void loadServiceInfo();

    /**
     * des:创建订单
     *
     */
    public abstract void createOrder(Map<String, String> params);

    /**
     * des:取消订单
     *
     */
    public abstract void cancelOrder(String orderId, String userId, int orderState);

    /**
     * des:获取就诊人信息
     *
     */
    public abstract void loadPatientData(String userId, int inquisitionType);

    public abstract void getQiniuToken(String token, String userId, int type);
}
