/*
 * View contract with a start and stop loading pair and one callback that takes a list of
 * CascadeDepartmentModel entries.
 */
package com.alrevik.chho.ui.registration.view;

import cn.zq.mobile.common.appbase.view.IBaseView;

import com.alrevik.chho.ui.registration.bean.CascadeDepartmentModel;

import java.util.List;

public interface IRegistrationHomeView extends IBaseView {
    public void onStartLoading();

    public void onStopLoading();

    public void setHospitalDepts(List<CascadeDepartmentModel> departmentBean);

}
