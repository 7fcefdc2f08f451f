/*
 * View contract with a start and stop loading pair and one callback that takes a BasicResponse
 * holding a list of InqDeptBean.
 */
package com.alrevik.chho.ui.registration.view;

import cn.zq.mobile.common.appbase.view.IBaseView;
import cn.zq.mobile.common.retrofit.bean.BasicResponse;

import com.alrevik.chho.ui.inq.disease.bean.InqDeptBean;

import java.util.List;

public interface IRegistrationDeptView extends IBaseView {
    public void onStartLoading();

    public void onStopLoading();

    /**
     * 获取平台内设层级科室
     *
     * @param bean
     */
    public void setUniDeptView(BasicResponse<List<InqDeptBean>> bean);


}
