/*
 * Callback contract for the confirm step: its caller brackets a request with the loading start and
 * stop calls, then reports the outcome as a success or error message, and separately hands over
 * the fetched notice bean.
 */
package com.alrevik.chho.ui.pacs.view;

import cn.zq.mobile.common.appbase.view.IBaseView;

import com.alrevik.chho.ui.pacs.bean.PacsNoticeBean;

public interface IPacsConfirmView extends IBaseView {
    /**
     * 开始加载
     */
    void onStartLoading();

    /**
     * 加载结束
     */
    void onStopLoading();

    /**
     * 确认成功
     *
     * @param msg
     */
    void onConfirmSuccess(String msg);

    /**
     * 确认失败
     *
     * @param msg
     */
    void onConfirmError(String msg);

    /**
     * 获取检查说明成功
     *
     * @param pacsNoticeBean
     */
    void onPacsNoticeSuccess(PacsNoticeBean pacsNoticeBean);
}
