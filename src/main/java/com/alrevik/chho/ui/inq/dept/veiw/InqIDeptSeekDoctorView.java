/*
 * Callbacks the department presenter drives: loading start and stop around the query, then
 * setDepts with its result.
 */
package com.alrevik.chho.ui.inq.dept.veiw;

import cn.zq.mobile.common.appbase.view.IBaseView;

import com.alrevik.chho.ui.inq.disease.bean.InqDeptBean;

import java.util.List;

public interface InqIDeptSeekDoctorView extends IBaseView{

    void setDepts(List<InqDeptBean> data);

    void onStartLoading();

    void onStopLoading();
}
