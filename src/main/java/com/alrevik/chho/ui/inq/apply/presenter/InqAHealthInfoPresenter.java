/*
 * Abstract presenter contract bound to InqIHealthInfoView. One call loads the health tags for a
 * hospital, and the other saves the chosen tags and helps.
 */
package com.alrevik.chho.ui.inq.apply.presenter;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.inq.apply.view.InqIHealthInfoView;

public abstract class InqAHealthInfoPresenter extends ABasePresenter<InqIHealthInfoView> {

    public abstract void loadHealthTags(int hosId);

    public abstract void saveHealthTags(int hosId,String healthTags,String helps);
}
