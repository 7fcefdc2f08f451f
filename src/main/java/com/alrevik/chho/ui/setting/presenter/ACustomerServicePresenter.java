package com.alrevik.chho.ui.setting.presenter;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.setting.view.ICustomerServiceView;

/**
 * Each method only starts a request and returns nothing. Results arrive later through the
 * ICustomerServiceView callbacks, so callers must not expect data to be ready when the call
 * returns.
 */
public abstract class ACustomerServicePresenter extends ABasePresenter<ICustomerServiceView> {

    /**
     * 客服中心常见问题种类
     */
    public abstract void clientServer();

    /**
     * App常见问题类别
     * @param typeId 类别ID
     */
    public abstract void questions(int typeId);

    /**
     * 统计类别点击次数
     * @param faqId 常见问题ID
     */
    public abstract void statisticQuestion(int faqId);

    /**
     * App常见问题详情
     * @param id 案例ID
     */
    public abstract void questionInfo(int id);

    /**
     * 点赞
     * @param faqId 常见问题ID
     */
    public abstract void likeQuestion(int faqId);

    /**
     * 踩
     * @param faqId 常见问题ID
     */
    public abstract void dislikeQuestion(int faqId);

    /**
     * 客服聊天数据
     */
    public abstract void getCustomerChatData();

    /**
     * 反馈
     * @param content 用户反馈内容
     */
    public abstract void postFeedback(String content);

    /**
     * 人工服务
     */
    public abstract void customerServer();
}
