package com.alrevik.chho.ui.seekdoctor.presenter;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.seekdoctor.view.ISeekDoctorHomeView;

/**
 * 医院科室与科室医生
 */
public abstract class ASeekDoctorHomePresenter extends ABasePresenter<ISeekDoctorHomeView> {
    /**
     * 获取医院科室
     */
    public abstract void getHospDepts();

    /**
     * 获取科室下的医生
     * @param deptId
     */
    public abstract void getHospDeptDoctors(int deptId,int page,int pageSize);
}
