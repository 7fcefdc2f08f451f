/*
 * Presenter contract for the IHomeFragmentView screen: loadData fills its content sections, and
 * loadPopHomeUrl loads a configured entry.
 */
package com.alrevik.chho.ui.main.fragment.presenter;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.main.fragment.view.IHomeFragmentView;

public abstract class AHomeFragmentPresenter extends ABasePresenter<IHomeFragmentView> {

    public abstract void loadData();

    public abstract void loadPopHomeUrl();

}
