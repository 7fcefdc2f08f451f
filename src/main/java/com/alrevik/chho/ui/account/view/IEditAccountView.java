/*
 * Callbacks for the account-editing screen: an avatar upload token, the nickname-change result,
 * and loading start and stop signals.
 */
package com.alrevik.chho.ui.account.view;

import cn.zq.mobile.common.appbase.view.IBaseView;
import cn.zq.mobile.common.retrofit.bean.BasicResponse;

import com.alrevik.chho.ui.account.bean.QiniuToken;

public interface IEditAccountView extends IBaseView {

    void getAvatarQiniuToken(QiniuToken qiniuToken);

    void nikeNameResult(BasicResponse<String> nickname);

    void onStartLoading();

    void onStopLoading();
}
