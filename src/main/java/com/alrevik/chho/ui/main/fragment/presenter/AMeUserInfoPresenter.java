/*
 * Presenter contract for IMeUeseInfoView: loading user information, fetching a mall entry URL for
 * a given mall type, and fetching a prescription list URL.
 */
package com.alrevik.chho.ui.main.fragment.presenter;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.main.fragment.view.IMeUeseInfoView;

public abstract class AMeUserInfoPresenter extends ABasePresenter<IMeUeseInfoView> {

    public abstract void loadUserInfoData();

    public abstract void getMallEnterUrl(int mallType);

    public abstract void getPrescriptionListUrl();
}
