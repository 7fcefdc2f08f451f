/*
 * Declares the two calls behind the report invitation screen: loading the check-in invite page and
 * checking whether registration is allowed for an invite.
 */
package com.alrevik.chho.ui.patientreport.presenter;

import cn.zq.mobile.common.appbase.presenter.ABasePresenter;

import com.alrevik.chho.ui.patientreport.view.ReportInvitationView;

public abstract class ReportInvitationPresenter extends ABasePresenter<ReportInvitationView> {
    public abstract void queryUserCheckInInvitePage(String userId, int doctorId, int patId);
    public abstract void registEnable(String userId, int doctorId, int medCardId, int inviteId);
}
