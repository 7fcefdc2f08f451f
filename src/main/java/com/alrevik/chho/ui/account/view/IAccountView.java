/*
 * Declares the callbacks an account screen receives from its presenter: paired success and failure
 * results for sign-up, the sign-up verification code, the password-reset token and the password
 * reset itself. It also has start and stop signals for a loading indicator around each request.
 */
package com.alrevik.chho.ui.account.view;

import cn.zq.mobile.common.appbase.view.IBaseView;
import cn.zq.mobile.common.retrofit.bean.BasicResponse;

import com.alrevik.chho.ui.account.bean.GetResetPwdToken;
import com.alrevik.chho.ui.account.bean.SignUp;

/**
 * 账号模块
 *
 */
public interface IAccountView extends IBaseView {

    void signUpSuccess(BasicResponse<SignUp> signUpBean);

    void signUpFail(BasicResponse signUpBean);

    void resetPwdSuccess(BasicResponse signUpBean);

    void resetPwdFail(BasicResponse signUpBean);

    void signUpAuthCodeSuccess(BasicResponse<String> authCode);

    void signUpAuthCodeFail(BasicResponse<String> authCode);

    void resetPwdTokenSuccess(BasicResponse<GetResetPwdToken> resetPwdTokenBasicResponse);

    void resetPwdTokenFail(BasicResponse<GetResetPwdToken> resetPwdTokenBasicResponse);

    void onStartLoading();

    void onStopLoading();
}
