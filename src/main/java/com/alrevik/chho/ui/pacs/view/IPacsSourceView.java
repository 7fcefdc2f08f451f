/*
 * Callback contract for picking a slot: its caller wraps requests in loading start and stop,
 * reports the earliest bookable start date, delivers the slot list or signals that fetching it
 * failed, reports a failed booking check with a message, and hands back the created order bean.
 */
package com.alrevik.chho.ui.pacs.view;

import cn.zq.mobile.common.appbase.view.IBaseView;

import com.alrevik.chho.ui.pacs.bean.PacsCfInfoBean;
import com.alrevik.chho.ui.pacs.bean.PacsSourceBean;
import com.alrevik.chho.ui.pacs.bean.PacsSourceStartDate;

import java.util.List;

public interface IPacsSourceView extends IBaseView {
    /**
     * 开始加载
     */
    void onStartLoading();

    /**
     * 加载结束
     */
    void onStopLoading();

    /**
     * 获取支持检查的开始日期成功
     */
    void onSePacsSourceStartDate(PacsSourceStartDate startDateStr);

    /**
     * 设置检查源列表成功
     *
     * @param list
     */
    void onSetPacsSourceList(List<PacsSourceBean> list);

    /**
     * 设置检查源列表失败
     */
    void onSetPacsSourceListError();

    /**
     * 预约检查失败
     *
     * @param msg
     */
    void onCheckPutPacsOrderError(String msg);

    /**
     * 设置检查订单
     */
    void onSetPacsCfInfoBean(PacsCfInfoBean bean);
}
