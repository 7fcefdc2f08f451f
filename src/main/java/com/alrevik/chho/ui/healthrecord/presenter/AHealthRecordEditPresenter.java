/*
 * Declares the archive editing requests: load one archive, save it, check whether it may be
 * deleted, delete it, and load the area code list.
 */
package com.alrevik.chho.ui.healthrecord.presenter;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.healthrecord.view.IHealthRecordEditView;

public abstract class AHealthRecordEditPresenter extends ABasePresenter<IHealthRecordEditView> {
    public abstract void getArchivesInfo(int patId);
    public abstract void saveArchives(int patId, String name, String idCard, String mecardCode, String phone, int defaultType, int haveImage);
    public abstract void deleteArchives(int patId);
    public abstract void checkArchivesCanDelete(int patId);
    public abstract void queryDictArea();
}
