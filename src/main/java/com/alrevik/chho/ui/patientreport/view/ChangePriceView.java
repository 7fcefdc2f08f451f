/*
 * Callbacks a price-change screen implements so its presenter can deliver special-package and
 * doctor service-package data, mark the service enabled, and show or hide loading.
 */
package com.alrevik.chho.ui.patientreport.view;

import cn.zq.mobile.common.appbase.view.IBaseView;

import com.alrevik.chho.ui.inq.doctor.homepage.bean.InqDoctorServicePackageBean;
import com.alrevik.chho.ui.patientreport.bean.ChangePriceBean;

/**
 * Describe:修改价格接口
 */

public interface ChangePriceView extends IBaseView {
    void setSpecialPackageInfo(ChangePriceBean changePriceBean);

    void setDoctorServicePackageInfo(InqDoctorServicePackageBean adjustPriceBean);

    void setServiceEnable();

    void onStartLoading();

    void onStopLoading();
}
