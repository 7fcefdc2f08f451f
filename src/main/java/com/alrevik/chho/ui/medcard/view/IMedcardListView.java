/*
 * Callbacks MedCardListPresenterImpl drives: loading toggles, the loaded card list, and the
 * card-creation update outcome, plus no-delay loading and sync-success hooks.
 */
package com.alrevik.chho.ui.medcard.view;

import cn.zq.mobile.common.appbase.view.IBaseView;

import com.alrevik.chho.ui.registration.source.bean.RegMedCard;

import java.util.List;

public interface IMedcardListView extends IBaseView {

    void onStartLoading();

    void onStopLoading();

    void onDataLoaded(List<RegMedCard> medCard);

    void updateCreateCardInfoSucc();

    void updateCreateCardInfoFail(String msg);

    /**
     * 无延时展示进度条
     */
    void onStartLoadingNoDelay();

    /**
     * 无延时关闭进度条
     */
    void onStopLoadingNoDelay();

    /**
     * 同步成功
     */
    void syncSuccess();
}
