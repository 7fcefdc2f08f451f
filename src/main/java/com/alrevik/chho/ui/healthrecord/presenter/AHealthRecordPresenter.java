/*
 * Declares the health record screen's requests: load the user's patient list, and load one
 * patient's records for a dateField.
 */
package com.alrevik.chho.ui.healthrecord.presenter;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.healthrecord.view.IHealthRecordView;

public abstract class AHealthRecordPresenter extends ABasePresenter<IHealthRecordView> {
    public abstract void getUserArchList();
    public abstract void archivesPatInfo(int patId, String dateField);
}
