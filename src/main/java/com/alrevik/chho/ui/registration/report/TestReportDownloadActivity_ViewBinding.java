/*
 * ButterKnife binding that fills the fourteen view fields of TestReportDownloadActivity from a
 * root view and later clears them. The one-argument constructor uses the activity window's decor
 * view as that root. The two-argument form accepts any view whose subtree holds the ids. Each
 * lookup goes through Utils.findRequiredViewAsType, which throws if an id is absent or its view
 * has another class, so the layout and these fields must change together. No listeners are
 * attached here; the activity sets the download button's listener itself.
 */
package com.alrevik.chho.ui.registration.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevik.chho.R;

public class TestReportDownloadActivity_ViewBinding implements Unbinder {
  private TestReportDownloadActivity target;

  @UiThread public TestReportDownloadActivity_ViewBinding(TestReportDownloadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in field order, so the first failing id stops binding and leaves every later field
   * unset.
   */
  @UiThread public TestReportDownloadActivity_ViewBinding(TestReportDownloadActivity target, View source) {
    this.target = target;

    target.tvTestSpecimenNo = Utils.findRequiredViewAsType(source, R.id.tv_test_specimenNo, "field 'tvTestSpecimenNo'", TextView.class);
    target.tvTestHospCode = Utils.findRequiredViewAsType(source, R.id.tv_test_hosp_code, "field 'tvTestHospCode'", TextView.class);
    target.tvTestProjectName = Utils.findRequiredViewAsType(source, R.id.tv_test_projectName, "field 'tvTestProjectName'", TextView.class);
    target.tvTestPatName = Utils.findRequiredViewAsType(source, R.id.tv_test_patName, "field 'tvTestPatName'", TextView.class);
    target.tvTestGender = Utils.findRequiredViewAsType(source, R.id.tv_test_gender, "field 'tvTestGender'", TextView.class);
    target.tvTestDeptName = Utils.findRequiredViewAsType(source, R.id.tv_test_dept_name, "field 'tvTestDeptName'", TextView.class);
    target.tvTestSpecimenName = Utils.findRequiredViewAsType(source, R.id.tv_test_specimenName, "field 'tvTestSpecimenName'", TextView.class);
    target.tvTestOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_test_orderTime, "field 'tvTestOrderTime'", TextView.class);
    target.tvTestReportTime = Utils.findRequiredViewAsType(source, R.id.tv_test_reportTime, "field 'tvTestReportTime'", TextView.class);
    target.tvTestOperatorName = Utils.findRequiredViewAsType(source, R.id.tv_test_operatorName, "field 'tvTestOperatorName'", TextView.class);
    target.rcvReportInfo = Utils.findRequiredViewAsType(source, R.id.rcv_report_info, "field 'rcvReportInfo'", RecyclerView.class);
    // This is the view that the activity captures as the saved report image, so it must enclose
    // everything that should appear in the picture.
    target.scrollViewTest = Utils.findRequiredViewAsType(source, R.id.scroll_view_test, "field 'scrollViewTest'", NestedScrollView.class);
    target.tvDownloadTestReportImage = Utils.findRequiredViewAsType(source, R.id.tv_download_test_report_image, "field 'tvDownloadTestReportImage'", TextView.class);
    target.tvBottomTips = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tips, "field 'tvBottomTips'", TextView.class);
  }

  /**
   * Nulls every bound field so the activity no longer holds its views. target is cleared first, so
   * a second call throws instead of running twice.
   */
  @Override @CallSuper public void unbind() {
    TestReportDownloadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTestSpecimenNo = null;
    target.tvTestHospCode = null;
    target.tvTestProjectName = null;
    target.tvTestPatName = null;
    target.tvTestGender = null;
    target.tvTestDeptName = null;
    target.tvTestSpecimenName = null;
    target.tvTestOrderTime = null;
    target.tvTestReportTime = null;
    target.tvTestOperatorName = null;
    target.rcvReportInfo = null;
    target.scrollViewTest = null;
    target.tvDownloadTestReportImage = null;
    target.tvBottomTips = null;
  }
}
