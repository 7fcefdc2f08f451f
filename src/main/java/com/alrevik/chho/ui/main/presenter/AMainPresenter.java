/*
 * Defines the operations the main screen's presenter must provide, bound to IMainView: push alias
 * setup, location upload, hospital and bound-card hospital queries, QR-code preprocessing and home
 * advertisement loading.
 */
package com.alrevik.chho.ui.main.presenter;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.main.view.IMainView;

import java.util.Map;

public abstract class AMainPresenter extends ABasePresenter<IMainView> {

    public abstract void setUmAlias();

    public abstract void uploadLocation(Map<String, String> map);

    public abstract void queryHospital();

    public abstract void queryBindCardHospital();

    public abstract void preProcessQrCode(String qrContent);

    public abstract void homeAdvertisement();
}
