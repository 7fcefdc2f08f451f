/*
 * Defines the presenter contract for the special-clinic screen, bound to ISpecialClinicView, with
 * one operation to load disease departments.
 */
package com.alrevik.chho.ui.main.presenter;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.main.view.ISpecialClinicView;

public abstract class ASpecicalClinicPresenter extends ABasePresenter<ISpecialClinicView> {


    public abstract void getDiseaseDepts();

}
