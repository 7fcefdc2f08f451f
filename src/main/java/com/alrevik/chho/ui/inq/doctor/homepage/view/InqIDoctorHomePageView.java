/*
 * Declares what a doctor home page screen must accept: loading start and stop signals, the
 * doctor's header data, praise comments, expert data, notices, share information, service package
 * data, registration-enable state and a list of medical cards. It also declares success and
 * failure signals for creating card information; implementations only receive these values and
 * nothing here fetches them.
 */
package com.alrevik.chho.ui.inq.doctor.homepage.view;

import cn.zq.mobile.common.appbase.view.IBaseView;
import cn.zq.mobile.common.retrofit.bean.BasicResponse;

import com.alrevik.chho.ui.inq.doctor.homepage.bean.DoctorExpertBean;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.InqDoctorNotiBean;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.InqDoctorPraiseBean;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.InqDoctorServicePackageBean;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.RegissEnableBean;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.ShareInfoBean;
import com.alrevik.chho.ui.inq.doctor.list.bean.InqDoctorBean;
import com.alrevik.chho.ui.registration.source.bean.RegMedCard;

import java.util.List;

public interface InqIDoctorHomePageView extends IBaseView {

    /**
     * Interface constant, implicitly public static final, so any implementer or caller can read it
     * without an instance.
     */
    int entityType_doctor = 1;

    void onStartLoading();

    void onStopLoading();

    void setDoctorHeaderInfo(InqDoctorBean doctorHeaderInfo);

    void setDoctorCommentList(List<InqDoctorPraiseBean> data);

    void setDoctorCollectionSuccess(int followEntityId);

    void setDoctorExpertBean(DoctorExpertBean expertList);

    void setDoctorNotiInfo(List<InqDoctorNotiBean> notiList);

    void preProcessShareInfo(ShareInfoBean shareInfoBean);

    void setDoctorServicePackageInfo(InqDoctorServicePackageBean servicePackId);

    void updateCreateCardInfoSucc();

    void updateCreateCardInfoFail(String msg);

    void setRegistEnable(RegissEnableBean registEnableBean);

    void setChoosePersonView(BasicResponse<List<RegMedCard>> response);

    void setServiceEnable();
}
