package com.alrevik.chho.ui.registration.source.present;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.registration.source.view.IRegSourceDoctorView;

/**
 * Contract for the doctor booking screen.
 */
public abstract class ARegSourceDoctorPresenter extends ABasePresenter<IRegSourceDoctorView> {


    /**
     * 系统现在日期
     */
    public abstract void queryServerTime();

    /**
     * 查询号源(专家)
     *
     * @param hospId
     * @param doctorId
     * @param visitDate 当传此参时，选择日期查号
     */
    public abstract void queryDoctorTokens(int hospId, int doctorId, String visitDate);


    /**
     * 查询号源(专家)
     *
     * @param hospId
     * @param regLevel
     * @param doctorId
     */
    public abstract void queryDoctorTokens(int hospId, int regLevel, int doctorId);

    /**
     * 医生多点执业信息查询
     */
    public abstract void queryDoctorMultiSitedLicensesInfo(int doctorId);

    /**
     * 判断挂号令牌是否有效
     *
     * @param regToken
     * @param md5
     */
    public abstract void checkRegToken(String regToken, String md5);
}
