/*
 * View contract for confirming a registration source. Its callbacks take the pay-type options and
 * the card list wrapped in a BasicResponse. The submit-order outcome is split into a success
 * method and an error method that take the same BasicResponse<SubmitRegOrderResult> type. A start
 * and stop pair covers loading.
 */
package com.alrevik.chho.ui.registration.source.view;

import cn.zq.mobile.common.appbase.view.IBaseView;
import cn.zq.mobile.common.retrofit.bean.BasicResponse;

import com.alrevik.chho.ui.registration.source.bean.RegMedCard;
import com.alrevik.chho.ui.registration.source.bean.SubmitRegOrderResult;
import com.alrevik.chho.ui.registration.source.bean.UserPayTypeOption;

import java.util.List;

public interface IRegSourceConfirmView extends IBaseView {
    public void setUserPayTypeOptionResult(UserPayTypeOption option);
    public void setRegOrderSuccessResult(BasicResponse<SubmitRegOrderResult> option);
    public void setRegOrderErrorResult(BasicResponse<SubmitRegOrderResult> bean);
    public void onStartLoading();
    public void onStopLoading();
    public void setChoosePersonView(BasicResponse<List<RegMedCard>> bean);
}
