/*
 * Declares the callbacks a home screen receives: loading start and stop, a top banner URL, banner,
 * popular and typed article lists, and article categories. The string constants are keys for the
 * article columns the screen works with.
 */
package com.alrevik.chho.ui.main.fragment.view;

import cn.zq.mobile.common.appbase.view.IBaseView;

import com.alrevik.chho.common.bean.Article;
import com.alrevik.chho.ui.registration.bean.ArticleType;

import java.util.List;

public interface IHomeFragmentBchView extends IBaseView {

    /**
     * 顶部 广告
     */

    void setHealthManagerBanner(String url);

    void onStartLoading();

    void onStopLoading();

    void getArticleSuccess(List<Article> articleList, String type);

    void setBannerView(List<Article> bannerViewList);

    void setPopBanner(List<Article> bannerViewList);

    void setPopArticles(List<Article> articleList);

    void getArticleTitleSucc(List<ArticleType> articleTypeList);

    //栏目类型
    String HomeBanner = "bch_home_banner";
    /**
     * Interface fields are implicitly public static final, so these keys are constants shared by
     * every implementer.
     */
    String RecommendPopforum = "bch_homepage_recommend_popforum";
    String RecommendDoctorSay = "bch_home_page_recommend_doctors_say";
    String HotSpecial = "homepage_hot_special";

}
