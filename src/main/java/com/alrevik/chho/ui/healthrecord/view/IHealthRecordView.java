/*
 * Declares the callbacks a health-record view implements to receive a list of archive entries and
 * one patient's archive details, plus signals for loading start and stop.
 */
package com.alrevik.chho.ui.healthrecord.view;

import cn.zq.mobile.common.appbase.view.IBaseView;

import com.alrevik.chho.ui.healthrecord.bean.ArchivesPatInfo;
import com.alrevik.chho.ui.healthrecord.bean.UserArchList;

import java.util.List;

public interface IHealthRecordView extends IBaseView{
    void setUserArchList(List<UserArchList> userArchLists);
    void setArchivesPatInfo(ArchivesPatInfo info);
    void onStartLoading();
    void onStopLoading();
}
