/*
 * View contract for the card screen variant that works with dictionary lists. A presenter pushes
 * into it the certificate types, nations, nationalities, districts, all areas, card creation and
 * check results, the bound card, and the loading state. Every list result except setIDCardType
 * arrives wrapped in the server's BasicResponse. setBindCardBeier receives the card object
 * directly.
 */
package com.alrevik.chho.ui.patients.view;

import cn.zq.mobile.common.appbase.view.IBaseView;
import cn.zq.mobile.common.retrofit.bean.BasicResponse;

import com.alrevik.chho.ui.patients.bean.CheckCardBean;
import com.alrevik.chho.ui.patients.bean.DictionaryInfo;
import com.alrevik.chho.ui.patients.bean.QiluArea;
import com.alrevik.chho.ui.registration.source.bean.RegMedCard;

import java.util.List;

public interface IMedCardBeiErView extends IBaseView {

    /**
     * 进入是拿到证件类型
     */
    void setIDCardType(List<DictionaryInfo> idCardType, int defaultIndex);

    /**
     * 获取民族
     */
    void setNation(BasicResponse<List<DictionaryInfo>> data);

    /**
     * 获取国籍
     */
    void setNationality(BasicResponse<List<DictionaryInfo>> data);

    /**
     * 获取北京市所有县区
     */
    void setBeijingArea(BasicResponse<List<DictionaryInfo>> data);

    /**
     * 获取所有地区
     */
    void setBeiErAreas(BasicResponse<List<QiluArea>> data);

    /**
     * 创建就诊卡
     */
    void setCreateCard(BasicResponse<RegMedCard> data);

    /**
     * 创建就诊卡失败
     */
    void setCreateCardFail(BasicResponse<RegMedCard> response);

    /**
     * 校验产妇、新生儿信息
     */
    void setCheckCardData(BasicResponse<CheckCardBean> data);

    /**
     * 绑定就诊卡
     */
    void setBindCardBeier(RegMedCard data);

    /**页面对话框状态设置*/
    void onStartLoading();

    /**
     * The counterpart of onStartLoading; it is called once a request has ended, whether it
     * succeeded or failed.
     */
    void onStopLoading();
}
