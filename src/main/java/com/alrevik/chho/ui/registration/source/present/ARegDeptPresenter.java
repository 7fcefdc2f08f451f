/*
 * Declares the presenter contract for fetching hospital department info, bound to an IRegDeptView.
 */
package com.alrevik.chho.ui.registration.source.present;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.registration.source.view.IRegDeptView;

public abstract class ARegDeptPresenter extends ABasePresenter<IRegDeptView> {

    /**
     * 获取医院科室信息
     * @param hospDeptId
     * @param hospId
     */
    public abstract void getHospDeptInfo(int hospDeptId, int hospId);
}
