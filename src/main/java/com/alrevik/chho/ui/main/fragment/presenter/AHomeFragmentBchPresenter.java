/*
 * Declares the presenter contract for the IHomeFragmentBchView home screen: article queries,
 * hospital article type titles, and loading a configured entry by tag.
 */
package com.alrevik.chho.ui.main.fragment.presenter;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.main.fragment.view.IHomeFragmentBchView;

public abstract class AHomeFragmentBchPresenter extends ABasePresenter<IHomeFragmentBchView> {

    public abstract void queryArticles(String queryBy, String queryId, String optionFields, String hosid);

    public abstract void queryArticleTitle(String hosid, String flag);

    public abstract void loadPopHomeUrl(String tagId);

}
