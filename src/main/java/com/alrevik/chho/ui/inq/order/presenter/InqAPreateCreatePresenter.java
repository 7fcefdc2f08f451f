/*
 * Declares how a presenter bound to InqIPraiseCreateView loads an order's comment page and submits
 * a comment given as string key-value pairs.
 */
package com.alrevik.chho.ui.inq.order.presenter;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.inq.order.view.InqIPraiseCreateView;

import java.util.Map;

public abstract class InqAPreateCreatePresenter extends ABasePresenter<InqIPraiseCreateView> {
    public abstract void getCommentPageInfo(String orderId, int type, String docId);
    public abstract void subsComment(Map<String, String> map);

}
