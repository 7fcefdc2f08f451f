/*
 * Declares the callbacks a disease-based doctor search screen receives: department, disease and
 * hot-disease lists, plus start and stop notices for a loading indicator.
 */
package com.alrevik.chho.ui.inq.disease.view;

import cn.zq.mobile.common.appbase.view.IBaseView;

import com.alrevik.chho.ui.inq.disease.bean.InqDeptBean;
import com.alrevik.chho.ui.inq.seek.bean.DiseasesBean;
import com.alrevik.chho.ui.inq.seek.bean.InqDiseaseHotBean;

import java.util.List;

public interface InqIDiseaseSeekDoctorView extends IBaseView {

    void setDepts(List<InqDeptBean> list);

    void setDiseaseData(List<DiseasesBean> list);

    void setDiseaseHotData(List<InqDiseaseHotBean> list);

    void onStartLoading();

    void onStopLoading();
}
