/*
 * Declares the callbacks for a chat-info screen: start and stop of loading, and delivery of the
 * order chat info with an int status. It also declares a parameterless service-enable call, the
 * medical card list and the doctor's service package.
 */
package com.alrevik.chho.ui.inq.chat.view;

import cn.zq.mobile.common.appbase.view.IBaseView;

import com.alrevik.chho.ui.inq.apply.bean.UserMedCardInfo;
import com.alrevik.chho.ui.inq.chat.bean.InqOrderChatInfo;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.InqDoctorServicePackageBean;

import java.util.List;

public interface InqIChatInfoView extends IBaseView {

    void onStartLoading();

    void onStopLoading();

    void orderChatInfoTemp(InqOrderChatInfo orderChatInfoBean , int status);

    void setServiceEnable();

    void setQiLuUserMedCards(List<UserMedCardInfo> userMedCards);

    void setDoctorServicePackageInfo(InqDoctorServicePackageBean inqDoctorServicePackageBean);
}
