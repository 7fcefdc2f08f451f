/*
 * Callbacks for choosing a hospital to add a card: loading toggles and the bindable hospital list.
 */
package com.alrevik.chho.ui.medcard.view;

import cn.zq.mobile.common.appbase.view.IBaseView;

import com.alrevik.chho.ui.medcard.bean.HostpitalInfo;

import java.util.List;

public interface ISelAddMedCardView extends IBaseView {

    void onStartLoading();

    void onStopLoading();

    void queryBindCardHospitalSucc(List<HostpitalInfo> hospitalInfoList);
}
