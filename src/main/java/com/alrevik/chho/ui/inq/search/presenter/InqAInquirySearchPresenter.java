/*
 * Declares the four paged keyword searches a presenter for InqIInquirySearchView must offer; all
 * take a keyword, option fields, a page and a page size, and the registration search also takes an
 * area code.
 */
package com.alrevik.chho.ui.inq.search.presenter;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.inq.search.view.InqIInquirySearchView;

public abstract class InqAInquirySearchPresenter extends ABasePresenter<InqIInquirySearchView> {
    public abstract void loadInquirySearchData(String keyword, String optionFields, int page, int pageSize);
    public abstract void loadHospialSearchData(String keyword, String optionFields, int page, int pageSize);
    public abstract void loadRegistrationSearchData(String keyword, String optionFields, String areaCode, int page, int pageSize);
    public abstract void loadOnlineSearchData(String keyword, String optionFields, int page, int pageSize);

}
