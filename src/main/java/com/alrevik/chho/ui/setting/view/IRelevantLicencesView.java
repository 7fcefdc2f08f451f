/*
 * Declares the callbacks a licences screen implements to receive an article looked up by code,
 * with two code constants and loading hooks.
 */
package com.alrevik.chho.ui.setting.view;

import cn.zq.mobile.common.appbase.view.IBaseView;

import com.alrevik.chho.common.bean.Article;

public interface IRelevantLicencesView extends IBaseView{

    String promptLicences ="U026";
    String PromptOther="U027";

    void  getInfoByCodeSucc(Article data);

    void onStartLoading();

    void onStopLoading();
}
