/*
 * Callbacks for a doctor's feed screen: loading signals, the feed list, an end-of-refresh signal,
 * a like result identified by its list position, and a single updated feed item.
 */
package com.alrevik.chho.ui.inq.doctor.homepage.view;

import cn.zq.mobile.common.appbase.view.IBaseView;

import com.alrevik.chho.ui.inq.doctor.homepage.bean.InqDoctorDynamicListBean;

import java.util.List;

public interface InqIDoctorSayView extends IBaseView {

    void onStartLoading();

    void onStopLoading();

    void setDoctorSayList(List<InqDoctorDynamicListBean> list);

    void setOnStopRefresh();

    void setLikeCtrlSuccess(int position);

    void setFeedItemBean(InqDoctorDynamicListBean itemBean);

}
