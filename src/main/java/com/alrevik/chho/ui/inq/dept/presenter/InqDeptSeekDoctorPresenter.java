/*
 * Presenter contract bound to InqIDeptSeekDoctorView whose subclasses must implement loading
 * departments through getUniDepts.
 */
package com.alrevik.chho.ui.inq.dept.presenter;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.inq.dept.veiw.InqIDeptSeekDoctorView;

public abstract class InqDeptSeekDoctorPresenter extends ABasePresenter<InqIDeptSeekDoctorView> {

    public abstract void getUniDepts();
}
