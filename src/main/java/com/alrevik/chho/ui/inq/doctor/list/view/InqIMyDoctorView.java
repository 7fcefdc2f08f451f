/*
 * Declares the callbacks a "my doctors" list screen must provide: receiving its doctor list and
 * being told to stop refreshing.
 */
package com.alrevik.chho.ui.inq.doctor.list.view;

import cn.zq.mobile.common.appbase.view.IBaseView;

import com.alrevik.chho.ui.inq.doctor.list.bean.InqDoctorBean;

import java.util.List;

public interface InqIMyDoctorView extends IBaseView {

    void setDoctorListData(List<InqDoctorBean> data);

    void setOnStopRefresh();
}
