/*
 * Screen contract the web presenter calls into: notices that loading has started or stopped, and
 * delivery of prepared share data.
 */
package com.alrevik.chho.ui.web.view;

import cn.zq.mobile.common.appbase.view.IBaseView;

import com.alrevik.chho.ui.inq.doctor.homepage.bean.ShareInfoBean;

public interface IWebVIewView extends IBaseView {
    void onStartLoading();

    void onStopLoading();

    void preProcessShareInfo(ShareInfoBean shareInfoBean);
}
