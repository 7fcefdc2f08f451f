/*
 * Declares what an order-detail presenter bound to InqIOrderInfoView must supply: loading the
 * order and its recommendations, cancelling, fetching chat and web addresses, and loading
 * comments. Each implementation decides how results reach the view.
 */
package com.alrevik.chho.ui.inq.order.presenter;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.inq.order.view.InqIOrderInfoView;

public abstract class InqAOrderInfoPresenter extends ABasePresenter<InqIOrderInfoView> {
    public abstract void loadOrderInfoData(String orderId, String userId);
    public abstract void loadRecommendData(String deptName);
    public abstract void orderCancle(String orderId, String userId, int status);
    public abstract void getChatUrl(String orderId, String groupId);
    public abstract void getWebUrl(String type, String pageIndex, int status, String orderId);
    public abstract void getOrderCommentList(String orderId);
}
