/*
 * Declares the requests a session message presenter must offer: the user's medical insurance
 * cards, package service availability for a doctor, session chat info, and a doctor's package
 * tabs. Its view type is ISessionMessageView.
 */
package com.alrevik.chho.ui.inq.chat.presenter;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.inq.chat.view.ISessionMessageView;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.InqServicesBean;

public abstract class ASessionMessagePresenter extends ABasePresenter<ISessionMessageView>{

    /**
     * 查询就诊人医保卡信息
     */
    public abstract void getQueryUserMedCards();


    /**
     * 查询套餐服务的
     * @param serviceType
     * @param service
     */
    public abstract void getServiceEnable(int doctorId, int serviceType, InqServicesBean service);

    /**
     * 获取会话信息
     */
    public abstract void loadSessionChatInfo();

    /**
     * 获取套餐选项卡信息
     */
    public abstract void getServicePackage(int doctorId);
}
