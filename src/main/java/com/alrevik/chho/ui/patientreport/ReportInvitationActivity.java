/*
 * Shows a doctor's check-in invitation and lets the user submit a check-in. initData reads userId,
 * inviteId, doctorId and patId from the intent and asks the presenter for the invitation page.
 * setQueryUserCheckInInvitePage stores that page and fills the views. The submit button uses the
 * page's medical card id to ask the presenter whether check-in is allowed, and setRegissEnable
 * then shows a message or opens the report form.
 */
package com.alrevik.chho.ui.patientreport;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.zq.mobile.common.retrofit.util.ToastUtils;

import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.RegissEnableBean;
import com.alrevik.chho.ui.patientreport.bean.InInvitePageBean;
import com.alrevik.chho.ui.patientreport.presenter.ReportInvitationPresenterImpl;
import com.alrevik.chho.ui.patientreport.view.ReportInvitationView;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.utils.ClientDialogUtils;
import com.alrevik.chho.utils.GlideUtils;
import com.alrevik.chho.views.CircleImageView;

/**
 * 落地报到邀请页
 */
public class ReportInvitationActivity extends ClientBaseActivity implements ReportInvitationView {
    CircleImageView civInviAvatar;
    TextView tvInviProblem;
    TextView tvInviAnswer;
    TextView tvInviDoctor;
    TextView tvInviHospDept;
    Button btnInviSubmit;
    TextView tvInviTitle;


    private ReportInvitationPresenterImpl mReportInvitationPresenter;
    /**
     * Null until page data arrives; the submit click is ignored while it is null.
     */
    private InInvitePageBean mInInvitePage;

    private String mUserId;
    private int mDoctorId;
    private int mPatId;
    private int mInviteId;
    private RegissEnableBean mRegissEnable;

    @Override
    protected int initLayout() {
        return R.layout.activity_report_invitation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        mUserId = intent.getStringExtra("userId");
        // Integer extras default to -1 when missing, and that -1 is passed on unchanged.
        mInviteId = intent.getIntExtra("inviteId", -1);
        mDoctorId = intent.getIntExtra("doctorId", -1);
        mPatId = intent.getIntExtra("patId", -1);

        mReportInvitationPresenter = new ReportInvitationPresenterImpl();
        mReportInvitationPresenter.attach(this);
        mReportInvitationPresenter.onCreate(null);
        // The invitation id is not part of this query; it is only used later when checking whether
        // check-in is allowed.
        mReportInvitationPresenter.queryUserCheckInInvitePage(mUserId, mDoctorId, mPatId);
    }

    @Override
    public void onStartLoading() {

    }

    @Override
    public void onStopLoading() {

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_invi_doctor:
                // Uses the doctor id from the intent, which can be -1 if the extra was absent.
                ActivityJumpUtils.openDoctorHomePage(getActivity(), mDoctorId);
                break;
            case R.id.btn_invi_submit:
                if (null != mInInvitePage && null != mReportInvitationPresenter) {
                    // A card id of 0 means no card is bound, which shows an error dialog; a
                    // positive id starts the check; a negative id does nothing.
                    if (mInInvitePage.getMedCardId() == 0) {
                        ClientDialogUtils.showErrorDialog(getActivity(), "请您先绑定该就诊人的就诊卡再发起报到");
                    } else if (mInInvitePage.getMedCardId() > 0) {
                        mReportInvitationPresenter.registEnable(mUserId, mDoctorId, mInInvitePage.getMedCardId(), mInviteId);
                    }
                }
                break;
        }
    }

    /**
     * 报到邀请初始化界面数据
     */
    @Override
    public void setQueryUserCheckInInvitePage(InInvitePageBean invitePage) {
        mInInvitePage = invitePage;
        GlideUtils.loadDoctorImage(getActivity(), mInInvitePage.getDoctorAvatar(), civInviAvatar);
        tvInviTitle.setText(mInInvitePage.getTitleInfo());
        tvInviProblem.setText(mInInvitePage.getPromptTitle());
        tvInviAnswer.setText(mInInvitePage.getPromptInfo());
        tvInviDoctor.setText(mInInvitePage.getDoctorName());
        // Title and department are joined by one space, so "A" and "B" become "A B".
        tvInviHospDept.setText(mInInvitePage.getHospProfTitle() + " " + mInInvitePage.getHospDeptName());
    }

    /**
     * 报到邀请入口跳转判断
     */
    @Override
    public void setRegissEnable(RegissEnableBean regissEnable) {
        mRegissEnable = regissEnable;
        // Tag 0 shows the server message, tag 1 opens the report form, and any other tag does
        // nothing.
        int tag = mRegissEnable.getCheckInTag();

        switch (tag) {
            case 0: //not enable
                ToastUtils.show(mRegissEnable.getMessage());
                break;
            case 1:
                // The card id comes from the stored page data, which must have been set before the
                // submit click that led here.
                ActivityJumpUtils.OpenReportApply(getActivity(), mInInvitePage.getMedCardId(), mDoctorId);
                break;
        }
    }
}
