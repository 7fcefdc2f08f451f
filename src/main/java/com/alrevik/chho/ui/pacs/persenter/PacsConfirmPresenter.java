/*
 * Declares the presenter contract for the pacs confirmation screen: submitting a confirmed source
 * and fetching the notice, each with a raw string map as the request body.
 */
package com.alrevik.chho.ui.pacs.persenter;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.pacs.view.IPacsConfirmView;

import java.util.Map;

/**
 * 描述：PacsConfirmPresenter
 */
public abstract class PacsConfirmPresenter extends ABasePresenter<IPacsConfirmView> {
    public abstract void confirmPacsSource(Map<String, String> body);
    public abstract void getPacsNotice(Map<String, String> body);
}
