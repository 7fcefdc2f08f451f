/*
 * Declares the requests a presenter for IMedCardBeiErView must offer: dictionary and area lookups,
 * a card check, card creation from a CreateCardBeiErBean, and binding an existing child card.
 * MedCardBeiErPresenterImpl implements it and runs checkCard before createCard.
 */
package com.alrevik.chho.ui.patients.present;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.patients.bean.CreateCardBeiErBean;
import com.alrevik.chho.ui.patients.view.IMedCardBeiErView;

public abstract class AMedCardBeiErPresenter extends ABasePresenter<IMedCardBeiErView> {

    public abstract void getIDCardType(int idCardType);

    public abstract void getPatRelation();

    public abstract void getNation();

    public abstract void getNationality();

    public abstract void getBeijingAreas();

    public abstract void getBeiErAreas();

    public abstract void createCard(CreateCardBeiErBean bean);

    public abstract void bindChildCardBeijing(String ptName, String medCardId, String parentCardId, int miType);

    public abstract void checkCard(CreateCardBeiErBean bean);
}
