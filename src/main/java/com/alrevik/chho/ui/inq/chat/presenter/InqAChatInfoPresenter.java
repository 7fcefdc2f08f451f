/*
 * Abstract presenter bound to InqIChatInfoView that only declares four request operations,
 * covering chat info, service packages, user cards and service availability, for a subclass to
 * implement.
 */
package com.alrevik.chho.ui.inq.chat.presenter;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.inq.chat.view.InqIChatInfoView;

public abstract class InqAChatInfoPresenter extends ABasePresenter<InqIChatInfoView> {

    public abstract void getUserChatInfo(int doctorId, int seviceOrderId, int page,String ftex, int controlType);

    public abstract void getServicePackage(int doctorId, String questionId);

    public abstract void getQueryUserMedCards();


    public abstract void getServiceEnable(String type, int doctorId, int serviceType);
}
