package com.alrevik.chho.ui.registration.source.present;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.registration.source.view.IRegSourceDeptView;

/**
 * Contract for the department/specialty booking screen.
 */
public abstract class ARegSourceDeptPresenter extends ABasePresenter<IRegSourceDeptView> {

    /**
     * 获取专家列表
     *
     * @param uniDeptId 标准科室ID
     */
    public abstract void getDoctorList(int hospId, int uniDeptId, int regLevel, int hospDeptId);

    /**
     * 医院科室备注(备注：医院直接在该表维护，作为每一项值班表的补充说明)
     *
     * @param hospId
     * @param hospDeptId
     */
    public abstract void queryDeptRemark(int hospId, int hospDeptId);

    /**
     * 查询专病备注
     *
     * @param hospId
     * @param specCode
     */
    public abstract void querySpecRemark(int hospId, String specCode);

    /**
     * 系统现在日期
     */
    public abstract void queryServerTime();

    /**
     * 查询号源(专病)
     *
     * @param hospId
     * @param regLevel
     * @param specCode
     * @param hospDeptId
     * @param visitDate
     */
    public abstract void queryTokens(int hospId, int regLevel, String specCode, String hospDeptId, int visitDate);

    /**
     * 判断挂号令牌是否有效
     *
     * @param regToken
     * @param md5
     */
    public abstract void checkRegToken(String regToken, String md5);
}
