/*
 * Callback contract for the order screen: its caller wraps requests in loading start and stop,
 * delivers either a list of orders or a single order's details, and reports cancel success or
 * failure with a message, the fetched notice bean, and the end of a pull-to-refresh.
 */
package com.alrevik.chho.ui.pacs.view;

import cn.zq.mobile.common.appbase.view.IBaseView;

import com.alrevik.chho.ui.pacs.bean.PacsNoticeBean;
import com.alrevik.chho.ui.pacs.bean.PacsOrderInfoBean;

import java.util.List;

public interface IPacsOrderView extends IBaseView {
    /**
     * 开始加载
     */
    void onStartLoading();

    /**
     * 加载结束
     */
    void onStopLoading();

    /**
     * 设置订单列表
     *
     * @param list
     */
    void onSetPacsOrderList(List<PacsOrderInfoBean> list);

    /**
     * 设置订单详情
     *
     * @param entity
     */
    void onSetPacsOrderInfoBean(PacsOrderInfoBean entity);

    /**
     * 取消订单成功
     */
    void onCancelPacsOrderSuccess();

    /**
     * 取消订单失败
     *
     * @param msg
     */
    void onCancelPacsOrderError(String msg);

    /**
     * 获取检查说明成功
     *
     * @param pacsNoticeBean
     */
    void onPacsNoticeSuccess(PacsNoticeBean pacsNoticeBean);

    /**
     * 停止刷新
     */
    void setOnStopRefresh();
}
