/*
 * View contract for a department's registration sources. Separate callbacks take the source list,
 * the specialty remarks, the department remark and the doctor list, and the doctor list also has a
 * no-argument error callback. A token check reports success with no data, or failure with a
 * message string. The server time arrives still wrapped in its BasicResponse, and a start and stop
 * pair covers loading.
 */
package com.alrevik.chho.ui.registration.source.view;

import cn.zq.mobile.common.appbase.view.IBaseView;
import cn.zq.mobile.common.retrofit.bean.BasicResponse;

import com.alrevik.chho.ui.inq.doctor.list.bean.InqDoctorBean;
import com.alrevik.chho.ui.registration.source.bean.DeptRemarkBean;
import com.alrevik.chho.ui.registration.source.bean.RegSource;
import com.alrevik.chho.ui.registration.source.bean.ServerTime;
import com.alrevik.chho.ui.registration.source.bean.SpecRemarkBean;

import java.util.List;

public interface IRegSourceDeptView extends IBaseView {

   public void getRegDeptTokenSuccess(List<RegSource> res);
   public void setSpecRemarkBeans(List<SpecRemarkBean> specRemarkBeans);
   public void setDeptRemarkBean(DeptRemarkBean deptRemarkBean);
   public void setDoctorListDataSuccess(List<InqDoctorBean> list);
   public void setDoctorListDataError();
    public void onStartLoading() ;
    public void onStopLoading() ;
    public void checkRegTokenSuccess();
    public void checkRegTokenError(String message);
    public void getServerTime(BasicResponse<ServerTime> res);

}
