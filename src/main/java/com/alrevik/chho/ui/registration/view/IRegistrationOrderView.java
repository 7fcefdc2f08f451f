/*
 * View contract for registration orders. The order list and both single-order detail kinds arrive
 * still wrapped in a BasicResponse. Cancellation reports either a raw-typed BasicResponse or an
 * error message, check-in reports success with no data, and onDataLoaded takes the card list. A
 * start and stop pair covers loading.
 */
package com.alrevik.chho.ui.registration.view;

import cn.zq.mobile.common.appbase.view.IBaseView;
import cn.zq.mobile.common.retrofit.bean.BasicResponse;

import com.alrevik.chho.ui.registration.bean.RegistrationBchOrder;
import com.alrevik.chho.ui.registration.bean.RegistrationOrder;
import com.alrevik.chho.ui.registration.source.bean.RegMedCard;

import java.util.List;

public interface IRegistrationOrderView extends IBaseView {
    public void onStartLoading();

    public void onStopLoading();


    public void setRegOrder(BasicResponse<List<RegistrationOrder>> order);

    public void setRegQiluOrderInfo(BasicResponse<RegistrationOrder> order);

    public void setRegBchOrderInfo(BasicResponse<RegistrationBchOrder> order);


    public void cancelOrder(BasicResponse response);
    public void cancelOrderError(String mesage);
    public void checkInSuccess();

    public void onDataLoaded(List<RegMedCard> res);  //获取就诊卡


}
