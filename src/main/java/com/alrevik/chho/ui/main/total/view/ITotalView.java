/*
 * Callbacks the total screen's presenter uses: one delivers the search result and one ends the
 * refresh indicator.
 */
package com.alrevik.chho.ui.main.total.view;

import cn.zq.mobile.common.appbase.view.IBaseView;

import com.alrevik.chho.ui.main.total.bean.TotalQuantityBean;

public interface ITotalView extends IBaseView {
    void setSearchBean(TotalQuantityBean totalQuantityBean);
    void setOnStopRefresh();
}
