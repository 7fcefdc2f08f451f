/*
 * Declares the review presenter contract for InqIPraiseView. Subclasses load a doctor's top review
 * data and pages of review entries by pageNo and pageSize.
 */
package com.alrevik.chho.ui.inq.doctor.homepage.presenter;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.inq.doctor.homepage.view.InqIPraiseView;

/**
 * 类描述：评价相关业务
 */
public abstract class InqAPraisePresenter extends ABasePresenter<InqIPraiseView> {

    public abstract void loadPraiseTopData(int doctorId);

    public abstract void loadPraiseData(int doctorId, int pageNo, int pageSize);
}
