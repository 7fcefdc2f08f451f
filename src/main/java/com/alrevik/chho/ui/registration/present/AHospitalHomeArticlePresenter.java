/*
 * Abstract presenter bound to an IHospitalArticleView, declaring one request that fetches a
 * hospital's articles for a group, capped by a record count.
 */
package com.alrevik.chho.ui.registration.present;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.registration.view.IHospitalArticleView;

/**
 * 获取医院首页文章 Presenter
 */

public abstract class AHospitalHomeArticlePresenter extends ABasePresenter<IHospitalArticleView> {
    public abstract void getHospitalArticle(int hospitalId, int groupId, int records);
}
