/*
 * Declares the recharge-selection presenter contract for IReChargeSelectView: loading a card's
 * balance, loading a hospital's payment channels, and applying for a recharge.
 */
package com.alrevik.chho.ui.recharge.presenter;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.recharge.view.IReChargeSelectView;

public abstract class AReChargeSelectPresenter extends ABasePresenter<IReChargeSelectView> {
    public abstract void loadCardBalance(int medCardId);

    public abstract void loadUnipayChannel(int hospitaId);

    public abstract void applyMedcardRecharge();
}
