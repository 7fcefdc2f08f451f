/*
 * Abstract contract for the presenter behind ChangePriceView, declaring three network lookups.
 * Argument order differs between methods: getServicePackage takes doctorId first, while
 * getServiceEnable takes userId first.
 */
package com.alrevik.chho.ui.patientreport.presenter;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.patientreport.view.ChangePriceView;

public abstract class ChangePricePresenter extends ABasePresenter<ChangePriceView> {

    public abstract void specialPackageInfo(String userId,String specialPackageId);
    public abstract void getServicePackage(int doctorId,String userId);
    public abstract void getServiceEnable(String userId,int doctorId,int serviceType);

}
