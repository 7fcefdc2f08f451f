/*
 * Contract for a med card list view: loading start and stop callbacks around onDataLoaded, which
 * delivers the cards.
 */
package com.alrevik.chho.ui.register.view;

import cn.zq.mobile.common.appbase.view.IBaseView;

import com.alrevik.chho.ui.registration.source.bean.RegMedCard;

import java.util.List;

public interface IDefaultMedCardListView extends IBaseView {
    void onStartLoading();

    void onStopLoading();

    void onDataLoaded(List<RegMedCard> regMedCardList);
}
