/*
 * Abstract presenter contract for the inquiry-apply screen, bound to IInqApplyView.
 * InpApplyPresenterImpl implements its five request methods and delivers their results to that
 * view.
 */
package com.alrevik.chho.ui.inq.apply.presenter;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.inq.apply.view.IInqApplyView;

public abstract class InpApplyPresenter extends ABasePresenter<IInqApplyView> {
    public abstract void loadPatientData(String userId, int hosId);

    public abstract void loadSickDurations();

    public abstract void getServicePackage(int hosId,String doctorId);
    public abstract void getRegProtocol();
    public abstract void specialPackageInfo(String userid,String specialPackageId);
}
