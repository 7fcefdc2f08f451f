/*
 * Callbacks for a praise screen that receives a summary bean for its top area, a list of comments,
 * and a signal to stop refreshing.
 */
package com.alrevik.chho.ui.inq.doctor.homepage.view;

import cn.zq.mobile.common.appbase.view.IBaseView;

import com.alrevik.chho.ui.inq.doctor.homepage.bean.InqDoctorPraiseBean;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.InqPraiseTopBean;

import java.util.List;

public interface InqIPraiseView extends IBaseView {

    void setPraiseTopBean(InqPraiseTopBean topBean);

    void setCommentData(List<InqDoctorPraiseBean> list);

    void setOnStopRefresh();
}
