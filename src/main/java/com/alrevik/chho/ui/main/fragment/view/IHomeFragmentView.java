/*
 * Declares the callbacks a home screen receives to show banners, grouped doctor lists, hot
 * specials, drug articles, three advertisement slots, recommended departments and popular
 * articles.
 */
package com.alrevik.chho.ui.main.fragment.view;

import cn.zq.mobile.common.appbase.view.IBaseView;

import com.alrevik.chho.common.bean.Article;
import com.alrevik.chho.ui.inq.doctor.list.bean.InqDoctorBean;
import com.alrevik.chho.ui.main.entity.Dept;

import java.util.List;

public interface IHomeFragmentView extends IBaseView {

    void setBannerView(List<Article> bannerViewList);

    /**
     * Doctors arrive already grouped as a list of lists.
     */
    void setProfessionDoctor(List<List<InqDoctorBean>> data);

    void setHotSpecials(List<Article> hotSpecials);

    void setDrugs(List<Article> drugs);

    void setThreeAdv(List<Article> bannerViewList);

    void setRecommendDept(List<Dept> depts);

    void setPopBanner(List<Article> bannerViewList);

    void setPopArticles(List<Article> articleList);
}
