/*
 * Declares the two outcomes of loading article categories: the category list on success, or an
 * error code on failure.
 */
package com.alrevik.chho.ui.main.fragment.view;

import cn.zq.mobile.common.appbase.view.IBaseView;

import com.alrevik.chho.ui.registration.bean.ArticleType;

import java.util.List;

public interface IHomeNewsActivityView extends IBaseView{
    void getArticleTitleSuccess(List<ArticleType> articleTypeList);

    void getArticleTitleFail(String code);
}
