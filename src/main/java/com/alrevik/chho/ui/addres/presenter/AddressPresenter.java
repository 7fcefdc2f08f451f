/*
 * Presenter contract for the address screen: implementations fetch area data for a given longitude
 * and latitude.
 */
package com.alrevik.chho.ui.addres.presenter;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.addres.view.IAdressView;

public abstract class AddressPresenter extends ABasePresenter<IAdressView> {

    public abstract void getAdressDatas(String longitude, String latitude);
}
