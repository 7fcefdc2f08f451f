/*
 * Abstract presenter contract bound to InqISelectDiseaseView, with a single request keyed by a
 * doctor id.
 */
package com.alrevik.chho.ui.inq.apply.presenter;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.inq.apply.view.InqISelectDiseaseView;

public abstract class InqASelectDiseasePresenter extends ABasePresenter<InqISelectDiseaseView> {

    public abstract void loadDoctorGoodsDisease(int doctorId);
}
