/*
 * Callbacks for the appointment submission step, which receive a list of upload token beans and
 * the created order and show or hide loading while requests run.
 */
package com.alrevik.chho.ui.inq.apply.view;

import cn.zq.mobile.common.appbase.view.IBaseView;

import com.alrevik.chho.ui.inq.apply.bean.InqCreateOrderBean;
import com.alrevik.chho.ui.inq.apply.bean.InqQiniuTokenBean;

import java.util.List;

/**
 * 预约接口
 */
public interface InqIApplyNextView extends IBaseView {
    void setQiNiuSuccess(List<InqQiniuTokenBean> bean);
    void setCreateOrderSuccess(InqCreateOrderBean bean);
    void onStartLoading();

    void onStopLoading();

}
