/*
 * Declares the presenter contract for the registration order view: paged order queries, order
 * detail, check-in, and several cancel, unlock and return actions keyed by order id.
 */
package com.alrevik.chho.ui.registration.present;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.registration.view.IRegistrationOrderView;

public abstract class ARegOrderPresenter extends ABasePresenter<IRegistrationOrderView> {

    /**
     * Filters by order status and the selected card number, returning one page per call.
     */
    public abstract void queryRegOrders(String orderStatus, String selectedCardNo, int pageNo);

    public abstract void cancelBchAptOrder(String orderId);

    public abstract void cancelBchPendingSpotOrder(String orderId);

    public abstract void unlockBchAptOrder(String orderId);

    public abstract void cancelQiLuRegOrder(String orderId);

    public abstract void returnBchRegOrder(String orderId);

    public abstract void loadData(int pageNo);

    public abstract void getRegOrderInfo(String orderId,int isOutCall);

    public abstract void checkInRegOrder(String orderId, String idNo, String mobile);
}
