/*
 * Abstract contract for the doctor home page presenter, bound to InqIDoctorHomePageView through
 * ABasePresenter. It declares the requests the page can make: doctor info, comment pages, service
 * subscription and service packs, announcements, following, registration and card checks, share
 * set-up, expert title and patient cards.
 */
package com.alrevik.chho.ui.inq.doctor.homepage.presenter;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.inq.doctor.homepage.view.InqIDoctorHomePageView;

public abstract class InqIDoctorPresenter extends ABasePresenter<InqIDoctorHomePageView> {


    /**
     * Implementations report the loaded doctor through the InqIDoctorHomePageView held by the base
     * presenter.
     */
    public abstract void getDoctorInfo(int doctorId);

    /**
     * Comments are paged by the id of the last comment already loaded plus a page size, both
     * supplied by the caller.
     */
    public abstract void getCommentList(int doctorId,int lastCommentId,int pageSize);

    /**
     * 判断用户是否有订阅服务
     * @param doctorId 医生id
     * @param serviceId 服务id
     */
    public abstract void getServiceEnable(String userId,int doctorId, final int serviceId);

    /**
     * 查询服务包列表
     * @param offset
     * @param lastServicePackId
     */
    public abstract void getServicePackage(int offset,String lastServicePackId);

    /**
     *获取公告信息
     * @param doctorId
     */
    public abstract void getQueryAnnounce(final int doctorId);

    /**
     * 关注,收藏 取消收藏
     * @param doctorId
     * @param type
     */
    public abstract void setConcernDoctor(final int doctorId,final int type);


    /**
     * 注册判断
     */
    public abstract void registEnable(String userId, String mobile);

    /**
     * 用户选择创建就诊卡全服务
     */
    public abstract void updateCreateCardInfo(String userId, String medCardId);

    /**
     * 预处理分享信息
     */
    public abstract void preProcessShareInfo(int doctorId, String landingPage);

    /**
     * 职称
     * @param doctorId
     */
    public abstract void queryExpert(int doctorId);

    /**
     * 查询就诊人列表
     */
    public abstract void queryMedCards(int doctorId);
}
