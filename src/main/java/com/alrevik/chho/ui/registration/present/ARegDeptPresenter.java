/*
 * Abstract presenter bound to an IRegistrationDeptView, declaring a unified-department request
 * driven by an integer flag.
 */
package com.alrevik.chho.ui.registration.present;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.registration.view.IRegistrationDeptView;

public abstract class ARegDeptPresenter extends ABasePresenter<IRegistrationDeptView> {
    public abstract void getUniDepts(int allFlag);
}
