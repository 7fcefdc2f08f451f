/*
 * Declares the contract for a presenter of the healthcare settlement query view: one query taking
 * a record number and patient name.
 */
package com.alrevik.chho.ui.healthcare.presenter;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.healthcare.view.IQueryHealthCareSettleView;

public abstract class QueryHealthCareSettlePresenter extends ABasePresenter<IQueryHealthCareSettleView> {
    public abstract void queryHealthCareSettle(String recordNo, String patName);
}
