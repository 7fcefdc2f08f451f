/*
 * Callback contract for a doctor search screen: receives a list of matching doctor beans, and a
 * signal to stop refreshing.
 */
package com.alrevik.chho.ui.inq.search.view;

import cn.zq.mobile.common.appbase.view.IBaseView;

import com.alrevik.chho.ui.inq.doctor.list.bean.InqDoctorBean;

import java.util.List;

/**
 * 描述：搜索医生view
 */
public interface InqIInquirySearchView extends IBaseView {

    void setSearchData(List<InqDoctorBean> list);

	void setOnStopRefresh();
}
