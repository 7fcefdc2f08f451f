/*
 * Callbacks the seek-doctor presenter drives: department results, doctor pages, the end of a
 * doctor refresh, and the start and end of department loading.
 */
package com.alrevik.chho.ui.seekdoctor.view;

import cn.zq.mobile.common.appbase.view.IBaseView;

import com.alrevik.chho.ui.inq.doctor.list.bean.InqDoctorBean;
import com.alrevik.chho.ui.registration.bean.CascadeDepartmentModel;

import java.util.List;

public interface ISeekDoctorHomeView extends IBaseView {
    /**
     * Receives only departments whose deptType is 1.
     */
    void setHospitalDepts(List<CascadeDepartmentModel> HospitalDepts);

    /**
     * The list may be null when the response carries no data.
     */
    void setInqDoctorBeans(List<InqDoctorBean> doctorBeans);

    /**
     * Called after each doctor request, on success or on a server failure.
     */
    void setOnStopRefresh();
    /**
     * 开始加载
     */
    void onStartLoading();

    /**
     * 停止加载
     */
    void onStopLoading();
}
