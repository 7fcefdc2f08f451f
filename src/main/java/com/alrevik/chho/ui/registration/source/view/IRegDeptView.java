/*
 * View contract with one callback that takes a RegDeptInfo, plus a start and stop pair for the
 * loading state.
 */
package com.alrevik.chho.ui.registration.source.view;

import cn.zq.mobile.common.appbase.view.IBaseView;

import com.alrevik.chho.ui.registration.bean.RegDeptInfo;

public interface IRegDeptView extends IBaseView {

   public void setHospDeptInfo(RegDeptInfo regDeptInfo);
   public void onStartLoading();
    public void onStopLoading();

}
