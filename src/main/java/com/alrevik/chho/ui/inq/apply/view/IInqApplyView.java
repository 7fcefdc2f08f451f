/*
 * Callbacks an appointment screen implements to receive its base data (patient info, selectable
 * times, the doctor's service package and a special-price package), plus hooks that show and hide
 * loading around requests.
 */
package com.alrevik.chho.ui.inq.apply.view;

import cn.zq.mobile.common.appbase.view.IBaseView;

import com.alrevik.chho.ui.inq.apply.bean.InqPatientInfoBean;
import com.alrevik.chho.ui.inq.apply.bean.InqTimeBean;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.InqDoctorServicePackageBean;
import com.alrevik.chho.ui.patientreport.bean.ChangePriceBean;

import java.util.List;

/**
 * 预约接口(获取基本数据)
 */
public interface IInqApplyView extends IBaseView {
    void setPatientInfo(InqPatientInfoBean bean);

    void setTimeBeans(List<InqTimeBean> timeBeans);

    void setDoctorServicePackageInfo(InqDoctorServicePackageBean bean);

    void setSpecialPackageInfo(ChangePriceBean bean);

    void onStartLoading();

    void onStopLoading();

}
