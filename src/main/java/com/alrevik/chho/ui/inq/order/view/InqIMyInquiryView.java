/*
 * Declares the calls a screen implements to receive a loaded list of InquiryOrderBean items and to
 * be told to stop its refresh indicator.
 */
package com.alrevik.chho.ui.inq.order.view;

import cn.zq.mobile.common.appbase.view.IBaseView;

import com.alrevik.chho.ui.inq.order.bean.InquiryOrderBean;

import java.util.List;

public interface InqIMyInquiryView extends IBaseView {
    /**
     * 设置页面请求到数据
     */
    void setDataSuccess(List<InquiryOrderBean> data);

    void setOnStopRefresh();
}
