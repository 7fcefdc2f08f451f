/*
 * Declares the presenter contract for the registration home view, whose single operation loads
 * hospital departments.
 */
package com.alrevik.chho.ui.registration.present;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.registration.view.IRegistrationHomeView;

public abstract class ARegHomePresenter extends ABasePresenter<IRegistrationHomeView> {
    public abstract void getHospDepts();
}
