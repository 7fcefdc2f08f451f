/*
 * View contract for a hospital home screen. The hospital info arrives still wrapped in a
 * BasicResponse, while article types, notifications, banners and departments arrive as plain
 * lists. Banners use the common Article bean, while notifications use the registration Articles
 * bean. A start and stop pair covers loading.
 */
package com.alrevik.chho.ui.registration.view;

import cn.zq.mobile.common.appbase.view.IBaseView;
import cn.zq.mobile.common.retrofit.bean.BasicResponse;

import com.alrevik.chho.common.bean.Article;
import com.alrevik.chho.ui.registration.bean.ArticleType;
import com.alrevik.chho.ui.registration.bean.Articles;
import com.alrevik.chho.ui.registration.bean.HospDepts;
import com.alrevik.chho.ui.registration.bean.RegHospitalInfo;

import java.util.List;

public interface IHospitalHomeView extends IBaseView {
    public void onStartLoading();

    public void onStopLoading();

    public void setHospitalInfoView(BasicResponse<RegHospitalInfo> hospital);

    public void setHospitalArticleType(List<ArticleType> articleTypes);

    public void setHospitalNotification(List<Articles> notifications);

    public void setHospitalBanner(List<Article> banners);

    public void setHospitalDepts(List<HospDepts> depts);
}
