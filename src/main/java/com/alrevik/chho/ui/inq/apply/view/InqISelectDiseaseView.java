/*
 * Callbacks that deliver a doctor's disease list to the selection screen and toggle loading while
 * it is fetched.
 */
package com.alrevik.chho.ui.inq.apply.view;

import cn.zq.mobile.common.appbase.view.IBaseView;

import com.alrevik.chho.ui.inq.seek.bean.DiseasesBean;

import java.util.List;

public interface InqISelectDiseaseView extends IBaseView{
    void setDiseaseData(List<DiseasesBean> data);

    void onStartLoading();

    void onStopLoading();

}
