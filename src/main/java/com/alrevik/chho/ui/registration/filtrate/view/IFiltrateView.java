/*
 * Declares the callbacks a registration filter screen receives: loading start and stop, plus
 * setters that take lists of hospital departments, area hospitals and unified departments.
 */
package com.alrevik.chho.ui.registration.filtrate.view;

import cn.zq.mobile.common.appbase.view.IBaseView;

import com.alrevik.chho.ui.inq.disease.bean.InqDeptBean;
import com.alrevik.chho.ui.registration.bean.RegHospitalDepts;
import com.alrevik.chho.ui.registration.filtrate.bean.AreaHospital;

import java.util.List;

/**
 * 挂号筛选 视图层
 */

public interface IFiltrateView extends IBaseView {
    void onStartLoading();

    void onStopLoading();

    void setHospitalDepts(List<RegHospitalDepts> data);

    void setAreaHospital(List<AreaHospital> data);

    void setUniDeptView(List<InqDeptBean> data);
}
