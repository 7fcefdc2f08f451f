/*
 * Presenter contract for IHomeNewsActivityView, with one operation that queries article type
 * titles by hospital id and flag.
 */
package com.alrevik.chho.ui.main.fragment.presenter;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.main.fragment.view.IHomeNewsActivityView;

public abstract class AHomeNewsActivityPresenter extends ABasePresenter<IHomeNewsActivityView> {

    public abstract void queryArticleTitle(String hosid, String flag);

}
