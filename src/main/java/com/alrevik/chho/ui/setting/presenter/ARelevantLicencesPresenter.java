/*
 * Declares the single request, getPromptUrl, that presenters for the relevant licences view must
 * implement.
 */
package com.alrevik.chho.ui.setting.presenter;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.setting.view.IRelevantLicencesView;

public abstract class ARelevantLicencesPresenter extends ABasePresenter<IRelevantLicencesView> {
    public abstract void getPromptUrl(String tagName, String event);
}
