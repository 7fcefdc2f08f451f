/*
 * View contract with one callback that takes a list of Articles, plus a start and stop pair for
 * loading.
 */
package com.alrevik.chho.ui.registration.view;

import cn.zq.mobile.common.appbase.view.IBaseView;

import com.alrevik.chho.ui.registration.bean.Articles;

import java.util.List;

public interface IHospitalArticleView extends IBaseView {

   public void setHospitalArticlesView(List<Articles> articles);
    public void onStartLoading() ;
    public void onStopLoading() ;
}
