/*
 * Callbacks for a screen that changes or resets a medical card password: loading toggles, change
 * and reset results, an SMS token, and a looked-up article.
 */
package com.alrevik.chho.ui.medcard.view;

import cn.zq.mobile.common.appbase.view.IBaseView;

import com.alrevik.chho.common.bean.Article;

/**
 * 修改就医卡密码
 */
public interface IEditMedcardPwdView extends IBaseView {

    /**
     * Fixed code string that implementers of this view share.
     */
    String BEIER_AGGREMENT = "beier_012";

    void onStartLoading();

    void onStopLoading();

    void changeCardPwdSucc(String info);

    void changeCardPwdFail(String msg);

    void getResetMedcardSmsTokenSucc(String smsToken);

    void resetCardPasswordSucc(String msg);

    void resetCardPasswordFail(String msg);

    void getInfoByCodeSucc(Article article);
}
