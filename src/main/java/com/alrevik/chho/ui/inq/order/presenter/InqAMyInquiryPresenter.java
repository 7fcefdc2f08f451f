/*
 * Declares the paged inquiry-order list load that a presenter bound to an InqIMyInquiryView must
 * implement.
 */
package com.alrevik.chho.ui.inq.order.presenter;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.inq.order.view.InqIMyInquiryView;

public abstract class InqAMyInquiryPresenter extends ABasePresenter<InqIMyInquiryView> {
    public abstract void loadMyInquiryDatas(String userId, int status, int pageNo, int pageSize);

}
