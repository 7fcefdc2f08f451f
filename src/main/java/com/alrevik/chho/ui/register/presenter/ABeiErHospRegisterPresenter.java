/*
 * Declares the four operations the hospital registration screen asks of its presenter, bound to
 * IBeiErHospRegisterView. BeiErHospRegisterPresenterImpl implements each one as a single network
 * request whose result goes back to the view.
 */
package com.alrevik.chho.ui.register.presenter;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.register.bean.CreateBeiErHospRegistrationBean;
import com.alrevik.chho.ui.register.view.IBeiErHospRegisterView;

public abstract class ABeiErHospRegisterPresenter extends ABasePresenter<IBeiErHospRegisterView>{

    /**
     * 加载病人信息
     * @param cardNo 就诊卡号
     */
    public abstract void loadPatInfo(String cardNo);

    /**
     * 加载地区信息
     */
    public abstract void getBeiErAreas();

    /**
     * 获取院注册所需要的常量
     */
    public abstract void getRegConstData();

    /**
     * 保存信息
     */
    public abstract void savePatInfo(CreateBeiErHospRegistrationBean bean);
}
