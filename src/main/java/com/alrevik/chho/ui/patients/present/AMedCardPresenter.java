/*
 * Declares the presenter contract for IMedCardView: nationality and area lookups, creating a child
 * card from a CreateCardBean, and binding a child card from separate child, parent, birth date and
 * type arguments.
 */
package com.alrevik.chho.ui.patients.present;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.patients.bean.CreateCardBean;
import com.alrevik.chho.ui.patients.view.IMedCardView;

public abstract class AMedCardPresenter extends ABasePresenter<IMedCardView> {

    public abstract void getQiluNationality();

    public abstract void getQiluAreas();

    public abstract void createChildCard(CreateCardBean bean);

    public abstract void bindChildCard(String childName, String idCardId, int idCardType,
                                       String parentName, String parentIdCardId, String birthDate, int useType);
}
