/*
 * Declares the callbacks a session-message screen implements: start and stop of loading, delivery
 * of the session chat info, the doctor's service package, whether a service is enabled (with an
 * int flag and the services bean), and the user's medical card list.
 */
package com.alrevik.chho.ui.inq.chat.view;

import cn.zq.mobile.common.appbase.view.IBaseView;

import com.alrevik.chho.ui.inq.apply.bean.UserMedCardInfo;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.InqDoctorServicePackageBean;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.InqServicesBean;
import com.alrevik.chho.ui.session.UserSessionChatInfo;

import java.util.List;

public interface ISessionMessageView extends IBaseView{

    void onStartLoading();

    void onStopLoading();

    void onSessionInfoLoaded(UserSessionChatInfo userConsultationOrderBean);

    void setDoctorServicePackageInfo(InqDoctorServicePackageBean inqDoctorServicePackageBean);

    void setServiceEnable(int techService , InqServicesBean inqServicesBean);
    void setQiLuUserMedCards(List<UserMedCardInfo> userMedCards);

}
