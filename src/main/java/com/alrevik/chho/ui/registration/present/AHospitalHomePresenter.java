/*
 * Abstract presenter for a hospital home view, declaring five requests keyed by hospital id: basic
 * info, notices, banner, article categories and tagged departments.
 */
package com.alrevik.chho.ui.registration.present;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.registration.view.IHospitalHomeView;

/**
 * 医院首页 Presenter
 */

public abstract class AHospitalHomePresenter extends ABasePresenter<IHospitalHomeView> {
    public abstract void getHospitalInfo(int hospitalId);

    public abstract void queryNotification(int hospitalId);

    public abstract void queryHospitalBanner(int hospitalId);

    public abstract void queryHospitalArticleType(int hospitalId);

    public abstract void queryHospDeptsByTagCode(int hospitalId);
}
