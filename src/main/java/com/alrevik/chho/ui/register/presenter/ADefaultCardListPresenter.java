/*
 * Declares the med-card list presenter contract: one loadData request per hospital id.
 */
package com.alrevik.chho.ui.register.presenter;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.register.view.IDefaultMedCardListView;

public abstract class ADefaultCardListPresenter extends ABasePresenter<IDefaultMedCardListView> {
    /**
     * 加载数据
     */
    public abstract void loadData(int hospitalId);
}
