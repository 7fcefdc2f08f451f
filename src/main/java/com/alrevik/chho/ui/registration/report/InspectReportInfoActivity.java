/*
 * Displays one inspection report, and opens the download screen for the same report when tapped.
 * The report id comes from the intent extra reportId. The id is given both to the presenter that
 * fetches the report and to the download screen. The presenter's loading callbacks show and hide
 * the base loading view, and setInspectReportInfoBean copies the bean's fields into the text
 * views.
 */
package com.alrevik.chho.ui.registration.report;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.registration.report.bean.InspectReportInfoBean;
import com.alrevik.chho.ui.registration.report.presenter.AReportInfoPresenter;
import com.alrevik.chho.ui.registration.report.presenter.AReportInfoPresenterImpl;
import com.alrevik.chho.ui.registration.report.view.IReportInfoView;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.views.CommonTitleView;

public class InspectReportInfoActivity extends ClientBaseActivity implements IReportInfoView {
    @BindView(R.id.commonTitleView)
    CommonTitleView commonTitleView;
    @BindView(R.id.tv_report_info_hos_name)
    TextView tvReportInfoHosName;
    @BindView(R.id.tv_report_info_pat_name)
    TextView tvReportInfoPatName;
    @BindView(R.id.tv_report_info_pat_sex)
    TextView tvReportInfoPatSex;
    @BindView(R.id.tv_report_info_pat_age)
    TextView tvReportInfoPatAge;
    @BindView(R.id.tv_report_info_id_num)
    TextView tvReportInfoIdNum;
    @BindView(R.id.tv_report_info_dept_name)
    TextView tvReportInfoDeptName;
    @BindView(R.id.tv_report_info_HIS)
    TextView tvReportInfoHIS;
    @BindView(R.id.tv_report_info_category)
    TextView tvReportInfoCategory;
    @BindView(R.id.tv_report_info_inspect_num)
    TextView tvReportInfoInspectNum;
    @BindView(R.id.tv_report_info_position)
    TextView tvReportInfoInspectPosition;
    @BindView(R.id.tv_report_info_date)
    TextView tvReportInfoInspectDate;
    @BindView(R.id.tv_report_info_doctor)
    TextView tvReportInfoInspectDoctor;
    @BindView(R.id.tv_report_info_to_examine_doctor)
    TextView tvReportInfoInspectToExamineDoctor;
    @BindView(R.id.tv_report_info_performance)
    TextView tvReportInfoPerformance;
    @BindView(R.id.tv_report_info_impression)
    TextView tvReportInfoImpression;
    @BindView(R.id.tv_download_inspect_report)
    TextView tvDownloadInspectReport;
    /**
     * Created in initView and attached to this activity as the IReportInfoView that receives the
     * report.
     */
    private AReportInfoPresenter mAReportInfoPresenter;
    private String mReportId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // If the extra is missing this is null; the same value is given to the presenter and to
        // the download screen.
        mReportId = intent.getStringExtra("reportId");
        initView();
    }

    /**
     * The listener is set before the presenter is created, so the download view responds to taps
     * even before any report data has loaded.
     */
    void initView() {
        //点击下载报告
        tvDownloadInspectReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the id is passed on, so the download screen issues its own query for the
                // report.
                ActivityJumpUtils.openInspectReportDownloadActivity(InspectReportInfoActivity.this, mReportId);
            }
        });
        // Same order as in the download screen: attach, then onCreate, then the query.
        this.mAReportInfoPresenter = new AReportInfoPresenterImpl();
        this.mAReportInfoPresenter.attach(this);
        this.mAReportInfoPresenter.onCreate(null);
        this.mAReportInfoPresenter.queryInspectReportInfo(mReportId);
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
        // For a null bean, nothing is written and every view keeps its layout text.
        if (inspectReportInfoBean != null) {
            // The hospital name is a fixed string, not taken from the bean.
            tvReportInfoHosName.setText("示例诊疗中心");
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
        return R.layout.activity_inspect_report_info;
    }
}
