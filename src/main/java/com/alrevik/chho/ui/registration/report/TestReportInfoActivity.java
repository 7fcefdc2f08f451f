/*
 * Shows the details of one test report and offers a route to its download screen. onCreate reads
 * the TestReportBean from the ChooseReportInfo extra. initView then fills in the hospital, the
 * patient, the project and the report time, hiding the age row when age is empty. It lists
 * reportItems through ReportInfoAdapter and shows remarkInfo. The download button hands the same
 * bean to ActivityJumpUtils.openTestReportDownloadActivity, and a flagged report opens an error
 * dialog with its alertSummary.
 */
package com.alrevik.chho.ui.registration.report;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.registration.report.adapter.ReportInfoAdapter;
import com.alrevik.chho.ui.registration.report.bean.TestReportBean;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.utils.ClientDialogUtils;

public class TestReportInfoActivity extends ClientBaseActivity {

  TestReportBean reportInfo;
  @BindView(R.id.tv_report_info_hos_name) TextView tvReportInfoHosName;
  @BindView(R.id.tv_report_info_pat_name) TextView tvReportInfoPatName;
  @BindView(R.id.tv_report_info_pat_age) TextView tvReportInfoPatAge;
  @BindView(R.id.lin_age) LinearLayout linAge;
  @BindView(R.id.tv_report_info_name) TextView tvReportInfoName;
  @BindView(R.id.tv_report_info_date) TextView tvReportInfoDate;
  @BindView(R.id.rcv_report_info) RecyclerView rcvReportInfo;
  @BindView(R.id.tv_bottom_tips) TextView tvBottomTips;
  @BindView(R.id.tv_download_test_report) TextView tvDownloadTestReport;

  ReportInfoAdapter mReportInfoAdapter;

  @Override protected int initLayout() {
    return R.layout.activity_report_info_test;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A missing extra is not fatal: initView returns early and the screen keeps its layout
    // defaults with no download listener.
    reportInfo = (TestReportBean)getIntent().getSerializableExtra("ChooseReportInfo");
    initView();
  }

  void initView() {
    if (reportInfo == null) {
      return;
    }
    tvReportInfoHosName.setText(reportInfo.hospName);
    tvReportInfoPatName.setText(reportInfo.patName);
    // Both branches set the row's visibility, so the layout default never decides it; a null or
    // zero-length age hides the whole row.
    if (!TextUtils.isEmpty(reportInfo.age)) {
      linAge.setVisibility(View.VISIBLE);
      tvReportInfoPatAge.setText(reportInfo.age);
    }else {
      linAge.setVisibility(View.GONE);
    }
    tvReportInfoName.setText(reportInfo.projectName);
    tvReportInfoDate.setText(reportInfo.reportTime);

    mReportInfoAdapter = new ReportInfoAdapter(reportInfo.reportItems);
    rcvReportInfo.setLayoutManager(new LinearLayoutManager(this));
    rcvReportInfo.setAdapter(mReportInfoAdapter);
    tvBottomTips.setText(reportInfo.remarkInfo);

    //下载到本地的按钮事件
    tvDownloadTestReport.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        ActivityJumpUtils.openTestReportDownloadActivity(TestReportInfoActivity.this, reportInfo);
      }
    });

    /**
     * 接口若传入alertFlag : 1代表本地进行弹窗确认处理
     * alertSummary为弹窗内容
     **/
    if (reportInfo.alertFlag == 1 && !TextUtils.isEmpty(reportInfo.alertSummary)) {
      // This runs after every view is filled, so the dialog opens over a fully populated screen.
      ClientDialogUtils.showErrorDialog(TestReportInfoActivity.this, reportInfo.alertSummary);
    }
  }
}
