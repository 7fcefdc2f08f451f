/*
 * View callbacks for a report-interpretation screen: loading start and stop, then results
 * delivered as patient info, a SurveyBean report, a list of InqQiniuTokenBean, a cancelled order,
 * or a created order.
 */
package com.alrevik.chho.ui.survey.view;

import cn.zq.mobile.common.appbase.view.IBaseView;

import com.alrevik.chho.ui.inq.apply.bean.InqPatientInfoBean;
import com.alrevik.chho.ui.inq.apply.bean.InqQiniuTokenBean;
import com.alrevik.chho.ui.survey.bean.SurveyBean;
import com.alrevik.chho.ui.survey.bean.SurveyCreateOrderBean;

import java.util.List;

public interface IReportInterpretView extends IBaseView {

    void onStartLoading();

    void onStopLoading();

    void setPatientInfo(InqPatientInfoBean bean);

    void setReportBean(SurveyBean result);

    void setQiNiuSuccess(List<InqQiniuTokenBean> result);

    void setCancelOrderSucc();

    void setCreateOrderBeanSuccess(SurveyCreateOrderBean result);

}
