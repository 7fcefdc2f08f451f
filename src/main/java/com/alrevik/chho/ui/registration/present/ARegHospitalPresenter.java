/*
 * Declares the presenter contract for the registration hospital view: load a hospital's info and
 * departments by id, or search hospitals around a coordinate.
 */
package com.alrevik.chho.ui.registration.present;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.registration.view.IRegistrationHospitalView;

public abstract class ARegHospitalPresenter extends ABasePresenter<IRegistrationHospitalView> {
    public abstract void getHospitalInfo(int hospitalId);

    public abstract void getHospitalDepts(int hospitalId);

    /**
     * The search radius is passed as a String, not a number.
     */
    public abstract void queryHospital(double lat, double lon, String distance);
}
