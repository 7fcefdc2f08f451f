/*
 * View contract for a hospital screen. Each of its three callbacks takes a BasicResponse, holding
 * a list of RegHospital, one RegHospitalInfo or a list of RegHospitalDepts, so the implementer
 * unwraps and checks each response itself. A start and stop pair covers loading.
 */
package com.alrevik.chho.ui.registration.view;

import cn.zq.mobile.common.appbase.view.IBaseView;
import cn.zq.mobile.common.retrofit.bean.BasicResponse;

import com.alrevik.chho.ui.registration.bean.RegHospital;
import com.alrevik.chho.ui.registration.bean.RegHospitalDepts;
import com.alrevik.chho.ui.registration.bean.RegHospitalInfo;

import java.util.List;

public interface IRegistrationHospitalView extends IBaseView {
    public void onStartLoading();

    public void onStopLoading();

    /**
     * 获取按照区域分布的医院信息
     *
     * @param bean
     */
    public void setHospitalListView(BasicResponse<List<RegHospital>> bean);

    /**
     * 获取单个医院的详情
     *
     * @param bean
     */
    public void setHospitalInfoView(BasicResponse<RegHospitalInfo> bean);

    /**
     * 获取区域的科室树
     *
     * @param bean
     */
    public void setHospitalDepts(BasicResponse<List<RegHospitalDepts>> bean);


}
