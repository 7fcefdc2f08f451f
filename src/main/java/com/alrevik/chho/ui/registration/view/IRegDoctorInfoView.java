/*
 * View contract for a doctor's registration detail. Its callbacks take a DoctorOutCallBean list,
 * an InqDoctorBean, a DoctorExpertBean and the registration sources. It also has
 * setDoctorCollectionSuccess with an int status and a start and stop loading pair.
 */
package com.alrevik.chho.ui.registration.view;

import cn.zq.mobile.common.appbase.view.IBaseView;

import com.alrevik.chho.ui.inq.doctor.homepage.bean.DoctorExpertBean;
import com.alrevik.chho.ui.inq.doctor.list.bean.InqDoctorBean;
import com.alrevik.chho.ui.registration.source.bean.RegSource;
import com.alrevik.chho.ui.seekdoctor.bean.DoctorOutCallBean;

import java.util.List;

public interface IRegDoctorInfoView extends IBaseView {

   public void setDoctorViewInfo(List<DoctorOutCallBean> doctorOutCallBeans);

    public void onStartLoading();
    public void onStopLoading();
    public void setRegDoctorInfo(InqDoctorBean bean);
    public void setDoctorExpertBean(DoctorExpertBean bean);
    public void getRegDeptTokenSuccess(List<RegSource> regSources);
    public void setDoctorCollectionSuccess(int status);

}
