/*
 * Callbacks for an online-inquiry screen: loading indicators around requests, then recommended
 * departments, a doctor list, and doctor search results.
 */
package com.alrevik.chho.ui.inq.seek.view;

import cn.zq.mobile.common.appbase.view.IBaseView;

import com.alrevik.chho.ui.inq.doctor.list.bean.InqDoctorBean;
import com.alrevik.chho.ui.main.entity.Dept;

import java.util.List;

public interface InqIOnlineInquiryView extends IBaseView {

    void onStartLoading();
    void onStopLoading();
    void setRecommendDept(List<Dept> mDepts);
    void setDoctorListData(List<InqDoctorBean> mDatas);
    void setQueryDoctorListData(List<InqDoctorBean> mDatas);

}
