/*
 * View contract that MedCardPresenterImpl drives: it receives the nation and area lists, the
 * results of creating and binding a card, and the loading state. The failure callbacks receive the
 * server's response so the view can show its content.
 */
package com.alrevik.chho.ui.patients.view;

import cn.zq.mobile.common.appbase.view.IBaseView;
import cn.zq.mobile.common.retrofit.bean.BasicResponse;

import com.alrevik.chho.ui.patients.bean.QiluArea;
import com.alrevik.chho.ui.patients.bean.QuluNation;
import com.alrevik.chho.ui.registration.source.bean.RegMedCard;

import java.util.List;

public interface IMedCardView extends IBaseView {

    /**获取民族*/
    void setQiluNations(BasicResponse<List<QuluNation>> data);

    /**获取地区*/
    void setQiluAreas(BasicResponse<List<QiluArea>> data);

    /**创建就诊卡*/
    void setCreateCard(BasicResponse<RegMedCard> data);

    /**创建就诊卡失败*/
    void setCreateCardFail(BasicResponse<RegMedCard> response);


    /**绑定就诊卡*/
    void setBindCard(BasicResponse<RegMedCard> data);

    /**绑定卡失败*/
    void setBindCardFail(BasicResponse<RegMedCard> response);

    /**页面对话框状态设置*/
    void onStartLoading();

    /**
     * Called by the presenter on both the success and the server-error path, before any result is
     * delivered.
     */
    void onStopLoading();

}
