/*
 * Declares the filter screen presenter's three queries: area hospitals, one hospital's departments
 * by ID, and unified departments, reported to IFiltrateView.
 */
package com.alrevik.chho.ui.registration.filtrate.present;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.registration.filtrate.view.IFiltrateView;

public abstract class AFiltratePresenter extends ABasePresenter<IFiltrateView> {

    abstract public void queryAreaHospital();

    abstract public void getHospitalDepts(int hospId);

    abstract public void getUniDepts();

}
