/*
 * Presenter contract for the total screen: it binds to ITotalView and adds one global search call
 * that takes a map of request parameters.
 */
package com.alrevik.chho.ui.main.total.presenter;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.main.total.view.ITotalView;

import java.util.Map;

public abstract class ATotalPresenter extends ABasePresenter<ITotalView> {

    public abstract void globalSearch(Map<String, String> data);
}
