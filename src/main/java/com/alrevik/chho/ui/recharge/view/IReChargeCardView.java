/*
 * View callbacks for a card screen: loading start and stop, the loaded card list, an agreement
 * article to show, and card-creation success or error.
 */
package com.alrevik.chho.ui.recharge.view;

import cn.zq.mobile.common.appbase.view.IBaseView;

import com.alrevik.chho.common.bean.Article;
import com.alrevik.chho.ui.registration.source.bean.RegMedCard;

import java.util.List;

public interface IReChargeCardView extends IBaseView {

    void onStartLoading();

    void onStopLoading();

    void onDataLoaded(List<RegMedCard> datas);

    void showReChargeAgreementDialog(Article article);

    void updateCreateCardInfoError(String msg);

    void updateCreateCardInfoSuccess();

}
