/*
 * Callbacks the add-patient presenter drives: loading dialog start and stop, then save success.
 */
package com.alrevik.chho.ui.inq.patient.view;

import cn.zq.mobile.common.appbase.view.IBaseView;

public interface IAddPatientView extends IBaseView {

    // 开始Dialog
    void onStartLoading();

    // 结束Dialog
    void onStopLoading();

    // 添加患者成功
    void setCreatePatientSuccess();
}
