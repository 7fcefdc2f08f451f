/*
 * Declares the single request for an ISelAddMedCardView: asking, by user id, which hospitals can
 * have cards bound.
 */
package com.alrevik.chho.ui.medcard.presenter;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.medcard.view.ISelAddMedCardView;

/**
 * 查询可绑定就诊卡的医院。
 */
public abstract class ASelAddMedCardPresenter extends ABasePresenter<ISelAddMedCardView> {

    public abstract void queryBindCardHospital(String userId);
}
