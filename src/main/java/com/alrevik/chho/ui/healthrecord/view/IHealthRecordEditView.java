/*
 * Declares the callbacks a health-record editing view implements: it receives archive details, the
 * result of building an archive, a no-argument canDeleteArchives notice, a list of areas to choose
 * from, and signals for loading start and stop.
 */
package com.alrevik.chho.ui.healthrecord.view;

import cn.zq.mobile.common.appbase.view.IBaseView;

import com.alrevik.chho.ui.healthrecord.bean.ArchivesInfo;
import com.alrevik.chho.ui.healthrecord.bean.BuildArchives;
import com.alrevik.chho.ui.patients.bean.QiluArea;

import java.util.List;

public interface IHealthRecordEditView extends IBaseView {
    void setArchivesInfo(ArchivesInfo info);
    void onStartLoading();
    void onStopLoading();
    void saveArchives(BuildArchives buildArchives);
    void canDeleteArchives();
    void queryDictArea(List<QiluArea> diseaseDpList);
}
