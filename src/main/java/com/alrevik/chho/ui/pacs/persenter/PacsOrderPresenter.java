/*
 * Declares the presenter contract for the pacs order screens: paged list loading, single-order
 * details, cancellation by order id, and the notice request.
 */
package com.alrevik.chho.ui.pacs.persenter;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.pacs.view.IPacsOrderView;

import java.util.Map;

/**
 * 描述：PacsOrderPresenter
 */
public abstract class PacsOrderPresenter extends ABasePresenter<IPacsOrderView> {
    public abstract void loadPacsOrderLists(int page);

    public abstract void getPacsOrderInfo(String  orderId);

    public abstract void cancelPacsOrder(String  orderId);
    
    public abstract void getPacsNotice(Map<String, String> body);
}
