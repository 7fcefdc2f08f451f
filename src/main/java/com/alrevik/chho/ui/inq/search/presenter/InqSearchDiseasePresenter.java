/*
 * Declares the single paged keyword search that a disease-search view's presenter must provide.
 */
package com.alrevik.chho.ui.inq.search.presenter;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.inq.search.view.InqSearchDiseaseView;

public abstract class InqSearchDiseasePresenter extends ABasePresenter<InqSearchDiseaseView> {
    public abstract void loadInquirySearchData(String keyword, int page, int pageSize);

}
