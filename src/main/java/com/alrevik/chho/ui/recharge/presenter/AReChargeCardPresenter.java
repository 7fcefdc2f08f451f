/*
 * Declares the card-list presenter contract for IReChargeCardView: loading a hospital's medical
 * cards and updating a card's creation info.
 */
package com.alrevik.chho.ui.recharge.presenter;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.recharge.view.IReChargeCardView;

public abstract class AReChargeCardPresenter extends ABasePresenter<IReChargeCardView> {
    public abstract void loadData(int hospitaId);

    public abstract void updateCreateCardInfo(int medCardId);
}
