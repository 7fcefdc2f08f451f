/*
 * Declares the presenter contract for choosing a pacs source: the cf info for a medical card, the
 * source start date, the source list filtered by date, type and limit string, and a check before
 * an order is put.
 */
package com.alrevik.chho.ui.pacs.persenter;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.pacs.bean.PacsOrderSubmit;
import com.alrevik.chho.ui.pacs.view.IPacsSourceView;

/**
 * 描述：PacsSourcePresent
 */
public abstract class PacsSourcePresenter extends ABasePresenter<IPacsSourceView> {
    public abstract void getPacsCfInfo(String medCardId);
    public abstract void loadPacsSourceStartDate();
    public abstract void loadPacsSourceLists(String visitDate,String sourceType,String sourceLimitedStr);
    public abstract void checkPutPacsOrder(PacsOrderSubmit pacsOrderSubmit);
}
