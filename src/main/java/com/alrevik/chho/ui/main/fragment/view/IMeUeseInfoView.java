/*
 * Declares callbacks for a user-profile screen: loading start and stop, the mall entry address
 * with an int status, web URL settings and the user's profile data.
 */
package com.alrevik.chho.ui.main.fragment.view;

import cn.zq.mobile.common.appbase.view.IBaseView;

import com.alrevik.chho.ui.main.bean.MallEnterUrl;
import com.alrevik.chho.ui.main.entity.MeUserInfo;
import com.alrevik.chho.ui.main.entity.WebUrlBean;

public interface IMeUeseInfoView extends IBaseView {

    void onStartLoading();

    void onStopLoading();

    void setMallEnterUrl(MallEnterUrl entity,int success);

    void setWebUrlBean(WebUrlBean webUrlBean);

    void setUserInfo(MeUserInfo userInfo);
}
