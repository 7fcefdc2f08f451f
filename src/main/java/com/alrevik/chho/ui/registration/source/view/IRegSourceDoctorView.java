/*
 * View contract for a doctor's registration sources. Its callbacks take the multi-sited licence
 * list, the server time and the source list, each still wrapped in a BasicResponse. It also has
 * token-check success and failure-with-message callbacks and a start and stop loading pair.
 */
package com.alrevik.chho.ui.registration.source.view;

import cn.zq.mobile.common.appbase.view.IBaseView;
import cn.zq.mobile.common.retrofit.bean.BasicResponse;

import com.alrevik.chho.ui.registration.source.bean.DoctorMultisitedLicensesInfo;
import com.alrevik.chho.ui.registration.source.bean.RegSource;
import com.alrevik.chho.ui.registration.source.bean.ServerTime;

import java.util.List;

public interface IRegSourceDoctorView extends IBaseView {

   public void checkRegTokenSuccess();
   public void checkRegTokenError(String message);
   public void setDoctorMultiSitedLicensesInfo(BasicResponse<List<DoctorMultisitedLicensesInfo>> res);
    public void onStartLoading() ;
    public void onStopLoading() ;
    public void getServerTime(BasicResponse<ServerTime> res);
    public void getRegDeptToken(BasicResponse<List<RegSource>> res);

}
