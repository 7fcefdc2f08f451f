/*
 * Callbacks for the settlement query screen: result text and loading start/stop.
 */
package com.alrevik.chho.ui.healthcare.view;

import cn.zq.mobile.common.appbase.view.IBaseView;

public interface IQueryHealthCareSettleView extends IBaseView {
    void setQueryResult(String progressMsg);

    void onStartLoading();

    void onStopLoading();
}
