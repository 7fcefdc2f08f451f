/*
 * Declares the calls a screen implements to receive comment page data and learn that a comment was
 * submitted.
 */
package com.alrevik.chho.ui.inq.order.view;

import cn.zq.mobile.common.appbase.view.IBaseView;

import com.alrevik.chho.ui.inq.order.bean.InqCommentPageInfo;

public interface InqIPraiseCreateView extends IBaseView{
    void setDataSuccess(InqCommentPageInfo result);

    void subCommentSuccess();
}
