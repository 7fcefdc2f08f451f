/*
 * Callbacks for a doctor-finding screen: onStartLoading and onStopLoading bracket requests, and
 * the other methods fill in hot departments, hot-disease data and a doctor list.
 */
package com.alrevik.chho.ui.inq.seek.view;

import cn.zq.mobile.common.appbase.view.IBaseView;

import com.alrevik.chho.ui.inq.doctor.list.bean.InqDoctorBean;
import com.alrevik.chho.ui.inq.seek.bean.InqDiseaseHotBean;
import com.alrevik.chho.ui.inq.seek.bean.InqSeekDeptsBean;

import java.util.List;

public interface InqISeekDoctorView extends IBaseView {
    void onStartLoading();
    void onStopLoading();
    void setDeptsList(List<InqSeekDeptsBean> hotDeparts);
    void setDiseaseList(InqDiseaseHotBean diseaseHotBean);
    void setDoctorListData(List<InqDoctorBean> mDatas);
}
