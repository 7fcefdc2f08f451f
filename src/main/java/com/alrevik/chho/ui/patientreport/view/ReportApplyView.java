/*
 * Callbacks a report-application screen implements to receive the last report info, the input
 * display settings, upload tokens and the created order from its presenter.
 */
package com.alrevik.chho.ui.patientreport.view;

import cn.zq.mobile.common.appbase.view.IBaseView;

import com.alrevik.chho.ui.inq.apply.bean.InqQiniuTokenBean;
import com.alrevik.chho.ui.patientreport.bean.CreateOrderBean;
import com.alrevik.chho.ui.patientreport.bean.QueryInputShowInfoBean;
import com.alrevik.chho.ui.patientreport.bean.ReportLastInfoBean;

import java.util.List;

/**
 * Describe:报告申请接口
 */

public interface ReportApplyView extends IBaseView {
    void setReportLastInfoBean(ReportLastInfoBean lastInfoBean);

    void setQueryInputShowInfoBean(QueryInputShowInfoBean queryInputShowInfoBean);

    void setQiniuTokenBeanList(List<InqQiniuTokenBean> qiniuTokenBeanList);

    void setCreateOrderBean(CreateOrderBean createOrderBean);

    void onStartLoading();
    void onStopLoading();

    /**
     * A separate loading pair for uploads, so upload progress can be shown apart from ordinary
     * requests.
     */
    void onStartUploadLoading();
    void onStopUploadLoading();
}
