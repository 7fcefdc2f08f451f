/*
 * Shows one inspection report and lets the user save it as an image. The report id comes from the
 * launching intent, and the presenter fetches the report. The presenter calls back onStartLoading
 * and onStopLoading, and then setInspectReportInfoBean fills the text views. Tapping the download
 * view requests storage permissions. If they are granted, the report's scroll view is passed to
 * the capture helper and the result is saved; if they are denied, a toast is shown.
 */
package com.alrevik.chho.ui.registration.report;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.zq.mobile.common.otherutil.DonwloadSaveImg;
import cn.zq.mobile.common.retrofit.util.ToastUtils;

import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.registration.report.bean.InspectReportInfoBean;
import com.alrevik.chho.ui.registration.report.presenter.AReportInfoPresenter;
import com.alrevik.chho.ui.registration.report.presenter.AReportInfoPresenterImpl;
import com.alrevik.chho.ui.registration.report.view.IReportInfoView;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

public class InspectReportDownloadActivity extends ClientBaseActivity implements IReportInfoView {
    @BindView(R.id.tv_inspect_accNo)
    TextView tvReportInfoInspectNum;
    @BindView(R.id.tv_inspect_his)
    TextView tvReportInfoHIS;
    @BindView(R.id.tv_inspect_modalityType)
    TextView tvReportInfoCategory;
    @BindView(R.id.tv_inspect_patName)
    TextView tvReportInfoPatName;
    @BindView(R.id.tv_inspect_gender)
    TextView tvReportInfoPatSex;
    @BindView(R.id.tv_inspect_age)
    TextView tvReportInfoPatAge;
    @BindView(R.id.tv_inspect_id_num)
    TextView tvReportInfoIdNum;
    @BindView(R.id.tv_inspect_dept_name)
    TextView tvReportInfoDeptName;
    @BindView(R.id.tv_inspect_submitter_doctor)
    TextView tvReportInfoInspectDoctor;
    @BindView(R.id.tv_inspect_reportDate)
    TextView tvReportInfoInspectDate;
    @BindView(R.id.tv_inspect_firstApprover_doctor)
    TextView tvReportInfoInspectToExamineDoctor;
    @BindView(R.id.tv_inspect_modalityPosition)
    TextView tvReportInfoInspectPosition;
    @BindView(R.id.tv_inspect_wysText)
    TextView tvReportInfoPerformance;
    @BindView(R.id.tv_inspect_wygText)
    TextView tvReportInfoImpression;
    @BindView(R.id.scroll_view_inspect)
    ScrollView scrollViewInspect;
    @BindView(R.id.tv_download_inspect_report_image)
    TextView tvDownloadInspectReportImage;
    /**
     * Created, attached and started in initView; it calls back into this activity through
     * IReportInfoView.
     */
    private AReportInfoPresenter mAReportInfoPresenter;
    /**
     * Comes from the intent extra reportId; it is null if the extra is missing, and it is passed
     * to the presenter unchanged.
     */
    private String mReportId;
    /**
     * Both storage permissions are requested together, and the save runs only in the granted
     * callback.
     */
    private static final String[] mNeedPermission = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mReportId = intent.getStringExtra("reportId");
        initView();
    }

    /**
     * The click listener is set on tvDownloadInspectReportImage, so that field must already be
     * assigned when initView runs after super.onCreate.
     */
    private void initView() {
        // Attach comes before onCreate, which matters for presenters whose onCreate reads the
        // attached view, as RegHospitalPresenterImpl does; the query is sent last.
        this.mAReportInfoPresenter = new AReportInfoPresenterImpl();
        this.mAReportInfoPresenter.attach(this);
        this.mAReportInfoPresenter.onCreate(null);
        this.mAReportInfoPresenter.queryInspectReportInfo(mReportId);
        //下载报告图片
        tvDownloadInspectReportImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is saved directly from the click; saving happens only after the
                // permission request reports that access was granted.
                checkAllPermissions(InspectReportDownloadActivity.this);
            }
        });
    }

    /**
     * 检查权限
     */
    public void checkAllPermissions(final Context context) {
        // The request is built with the granted and denied callbacks and runs only when start() is
        // called at the end of the chain.
        AndPermission.with(context).permission(mNeedPermission).onGranted(new Action() {
            @Override
            public void onAction(List<String> permissions) {
                try {
                    //保存
                    DonwloadSaveImg.donwloadImg(InspectReportDownloadActivity.this, DonwloadSaveImg.shotLinearLayout(scrollViewInspect));
                } catch (Exception e) {
                    // An exception while capturing or saving is caught and printed. It does not
                    // crash the activity, and the user is shown a message.
                    e.printStackTrace();
                    ToastUtils.show("报告保存失败");
                }
            }
        }).onDenied(new Action() {
            @Override
            public void onAction(List<String> permissions) {
                // On denial no capture is attempted, and the user only sees a message.
                ToastUtils.show("空间存储权限未开启,报告保存失败");
            }
        }).start();
    }

    @Override
    public void onStartLoading() {
        this.showBaseLoading();
    }

    @Override
    public void onStopLoading() {
        this.stopBaseLoading();
    }

    @Override
    public void setInspectReportInfoBean(InspectReportInfoBean inspectReportInfoBean) {
        // A null report leaves every text view with its layout text; otherwise each bean field
        // goes to its view.
        if (inspectReportInfoBean != null) {
            tvReportInfoPatName.setText(inspectReportInfoBean.patName);
            tvReportInfoPatSex.setText(inspectReportInfoBean.gender);
            tvReportInfoPatAge.setText(inspectReportInfoBean.patAge);
            tvReportInfoIdNum.setText(inspectReportInfoBean.patientNo);
            tvReportInfoDeptName.setText(inspectReportInfoBean.deptName);
            tvReportInfoHIS.setText(inspectReportInfoBean.hisId);
            tvReportInfoCategory.setText(inspectReportInfoBean.modalityType);
            tvReportInfoInspectNum.setText(inspectReportInfoBean.accNo);
            tvReportInfoInspectPosition.setText(inspectReportInfoBean.modalityPosition);
            tvReportInfoInspectDate.setText(inspectReportInfoBean.reportDate);
            tvReportInfoInspectDoctor.setText(inspectReportInfoBean.submitter);
            tvReportInfoInspectToExamineDoctor.setText(inspectReportInfoBean.firstApprover);
            tvReportInfoPerformance.setText(inspectReportInfoBean.wysText);
            tvReportInfoImpression.setText(inspectReportInfoBean.wygText);
        }
    }

    /**
     * Gives the presenter a reference to this activity.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_inspect_report_download;
    }
}
