/*
 * Contract a register presenter drives on its view: it brackets work with onStartLoading and
 * onStopLoading, and hands back registration constant data, patient info and the whole list
 * response of areas.
 */
package com.alrevik.chho.ui.register.view;

import cn.zq.mobile.common.appbase.view.IBaseView;
import cn.zq.mobile.common.retrofit.bean.BasicResponse;

import com.alrevik.chho.ui.patients.bean.QiluArea;
import com.alrevik.chho.ui.register.bean.HospRegisterPatInfoBean;
import com.alrevik.chho.ui.register.bean.RegConstDataBean;

import java.util.List;

public interface IBeiErHospRegisterView extends IBaseView {

    void onStartLoading();

    void onStopLoading();

    void setRegConstDataBean(RegConstDataBean cd);

    void setHospRegisterPatInfoBean(HospRegisterPatInfoBean pi);

    void setBeiErAreas(BasicResponse<List<QiluArea>> areas);
}
