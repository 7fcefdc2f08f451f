/*
 * Declares the card-list requests for an IMedcardListView: loading data for a page state,
 * huarunRecipeInfo with a user id and an int from, and updating a card's creation info.
 */
package com.alrevik.chho.ui.medcard.presenter;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.medcard.view.IMedcardListView;

/**
 * 获取就诊卡列表。
 */
public abstract class AMedCardListPresenter extends ABasePresenter<IMedcardListView> {

    public abstract void loadData(int pageState);
    public abstract void huarunRecipeInfo(String huarunUserId,int from);
    public abstract void updateCreateCardInfo(String userId, String medCardId);
}
