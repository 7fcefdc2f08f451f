/*
 * Declares the calls a screen implements to receive an order's details, its comment list and
 * recommendation data, to set up order controls, and to start or stop a loading indicator.
 */
package com.alrevik.chho.ui.inq.order.view;

import cn.zq.mobile.common.appbase.view.IBaseView;

import com.alrevik.chho.ui.inq.order.bean.InqOrderCommentBean;
import com.alrevik.chho.ui.inq.order.bean.InqOrderInfoBean;
import com.alrevik.chho.ui.inq.order.bean.InqRecommend;

import java.util.List;

public interface InqIOrderInfoView extends IBaseView {
    void setOrderInfoSuccess(InqOrderInfoBean result);

    void setOrderCommentListSuccess(List<InqOrderCommentBean> result);

    void setOrderControl();

    void setRecommendSuccess(InqRecommend result);

    void onStartLoading();

    void onStopLoading();
}
