package com.alrevik.chho.ui.inq.doctor.list.presenter;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.inq.doctor.list.view.InqIPublicQueryDoctorListView;

import java.util.Map;

public abstract class InqIPublicQueryDoctorPresenter extends ABasePresenter<InqIPublicQueryDoctorListView> {
    /**
     * The caller builds the whole query map; the implementation forwards it unchanged.
     */
    public abstract void getDoctorList(Map<String, String> map);
}
