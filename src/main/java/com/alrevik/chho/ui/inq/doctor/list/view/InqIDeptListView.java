/*
 * Declares the callbacks a department doctor list screen must provide: receiving doctors,
 * receiving departments, and being told to stop its refresh indicator.
 */
package com.alrevik.chho.ui.inq.doctor.list.view;

import cn.zq.mobile.common.appbase.view.IBaseView;

import com.alrevik.chho.ui.inq.disease.bean.InqDeptBean;
import com.alrevik.chho.ui.inq.doctor.list.bean.InqDoctorBean;

import java.util.List;

public interface InqIDeptListView extends IBaseView {

    void setDoctorListData(List<InqDoctorBean> list);

    void setDepts(List<InqDeptBean> list);


    void setOnStopRefresh();
}
