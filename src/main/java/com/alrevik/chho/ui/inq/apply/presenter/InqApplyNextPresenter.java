/*
 * Abstract presenter contract bound to InqIApplyNextView, covering an upload-token request and
 * order creation from a string-to-string parameter map.
 */
package com.alrevik.chho.ui.inq.apply.presenter;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.inq.apply.view.InqIApplyNextView;

import java.util.Map;

public abstract class InqApplyNextPresenter extends ABasePresenter<InqIApplyNextView> {

    public abstract void getQiniuToken(String type, String patId, int num);

    public abstract void createOrder(Map<String, String> params);
}
