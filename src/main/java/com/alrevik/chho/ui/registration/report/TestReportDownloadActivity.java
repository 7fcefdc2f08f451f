/*
 * Shows one test report's details in a scrollable layout and saves that layout as an image on
 * request. onCreate takes the TestReportBean from the ChooseReportInfo extra and finishes at once
 * if it is missing. Otherwise initView copies the bean's fields into the text views and lists
 * reportItems through ReportInfoAdapter. The download button asks AndPermission for storage read
 * and write access. If access is granted, the scroll view is captured with
 * DonwloadSaveImg.shotScrollView and passed to donwloadImg; if denied, a toast reports that saving
 * failed.
 */
package com.alrevik.chho.ui.registration.report;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.zq.mobile.common.otherutil.DonwloadSaveImg;
import cn.zq.mobile.common.retrofit.util.ToastUtils;

import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.registration.report.adapter.ReportInfoAdapter;
import com.alrevik.chho.ui.registration.report.bean.TestReportBean;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

public class TestReportDownloadActivity extends ClientBaseActivity {
  /**
   * Both storage permissions are requested together as a single group in checkAllPermissions.
   */
  private static final String[] mNeedPermission = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

  @BindView(R.id.tv_test_specimenNo) TextView tvTestSpecimenNo;
  @BindView(R.id.tv_test_hosp_code) TextView tvTestHospCode;
  @BindView(R.id.tv_test_projectName) TextView tvTestProjectName;
  @BindView(R.id.tv_test_patName) TextView tvTestPatName;
  @BindView(R.id.tv_test_gender) TextView tvTestGender;
  @BindView(R.id.tv_test_dept_name) TextView tvTestDeptName;
  @BindView(R.id.tv_test_specimenName) TextView tvTestSpecimenName;
  @BindView(R.id.tv_test_orderTime) TextView tvTestOrderTime;
  @BindView(R.id.tv_test_reportTime) TextView tvTestReportTime;
  @BindView(R.id.tv_test_operatorName) TextView tvTestOperatorName;
  @BindView(R.id.rcv_report_info) RecyclerView rcvReportInfo;
  @BindView(R.id.scroll_view_test) NestedScrollView scrollViewTest;
  @BindView(R.id.tv_download_test_report_image) TextView tvDownloadTestReportImage;
  @BindView(R.id.tv_bottom_tips) TextView tvBottomTips;

  TestReportBean reportInfo;

  @Override protected int initLayout() {
    return R.layout.activity_test_report_download;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    reportInfo = (TestReportBean)getIntent().getSerializableExtra("ChooseReportInfo");
    if (reportInfo == null) {
      // Finishing here keeps initView from dereferencing a null report.
      finish();
      return;
    }
    initView();
  }

  private void initView() {

    tvTestSpecimenNo.setText(reportInfo.specimenNo);
    tvTestHospCode.setText(reportInfo.hospMedcardCode);
    tvTestProjectName.setText(reportInfo.projectName);
    tvTestPatName.setText(reportInfo.patName);
    tvTestGender.setText(reportInfo.gender);
    tvTestDeptName.setText(reportInfo.deptName);
    tvTestSpecimenName.setText(reportInfo.specimenName);
    tvTestOrderTime.setText(reportInfo.orderTime);
    tvTestReportTime.setText(reportInfo.reportTime);
    tvTestOperatorName.setText(reportInfo.operatorName);

    // The remark text is placed inside the captured layout, so it is included in the saved image
    // along with the fields above.
    tvBottomTips.setText(reportInfo.remarkInfo);

    // The report items fill the list, and the LinearLayoutManager stacks them vertically inside
    // the scroll view that gets captured.
    ReportInfoAdapter reportInfoAdapter = new ReportInfoAdapter(reportInfo.reportItems);
    rcvReportInfo.setLayoutManager(new LinearLayoutManager(this));
    rcvReportInfo.setAdapter(reportInfoAdapter);

    tvDownloadTestReportImage.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        checkAllPermissions(TestReportDownloadActivity.this);
      }
    });
  }

  public void checkAllPermissions(Context context) {
    // The capture is taken only in the granted callback, so nothing is rendered or saved before
    // both permissions are available.
    AndPermission.with(context).permission(mNeedPermission).onGranted(new Action() {
      @Override public void onAction(List<String> data) {
        DonwloadSaveImg.donwloadImg(TestReportDownloadActivity.this, DonwloadSaveImg.shotScrollView(scrollViewTest));
      }
    }).onDenied(new Action()   {
      @Override public void onAction(List<String> data) {
        // Denial only shows a toast and saves nothing; tapping the button again repeats the
        // request.
        ToastUtils.show("空间存储权限未开启,报告保存失败");
      }
    }).start();
  }
}
