/*
 * Base presenter for the web-view screen that adds one request to prepare share information for an
 * entity.
 */
package com.alrevik.chho.ui.web.presenter;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.web.view.IWebVIewView;

public abstract class AWebViewPresenter extends ABasePresenter<IWebVIewView> {

    public abstract void preProcessShareInfo(int entityType, String entityInfo);
}
