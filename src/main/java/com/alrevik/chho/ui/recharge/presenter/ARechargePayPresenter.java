/*
 * Declares the payment presenter contract for IRechargePayView: one recharge request taking an
 * exact BigDecimal amount, a channel and a card id.
 */
package com.alrevik.chho.ui.recharge.presenter;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.recharge.view.IRechargePayView;

import java.math.BigDecimal;

public abstract class ARechargePayPresenter extends ABasePresenter<IRechargePayView> {
    public abstract void applyMedcardRecharge(BigDecimal amount, String payChannel, int medCardId);

}
