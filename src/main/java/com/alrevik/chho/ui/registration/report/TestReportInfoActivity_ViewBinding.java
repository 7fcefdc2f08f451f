/*
 * ButterKnife binding for the nine view fields of TestReportInfoActivity. The constructor resolves
 * each id inside the root view, which is the decor view when only the activity is given, and
 * unbind nulls every field again. Utils.findRequiredViewAsType throws when an id is missing or its
 * view has the wrong type, so the layout must contain every id listed here. The binding attaches
 * no listeners, and unbind may run only once.
 */
package com.alrevik.chho.ui.registration.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevik.chho.R;

public class TestReportInfoActivity_ViewBinding implements Unbinder {
  private TestReportInfoActivity target;

  @UiThread public TestReportInfoActivity_ViewBinding(TestReportInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public TestReportInfoActivity_ViewBinding(TestReportInfoActivity target, View source) {
    this.target = target;

    target.tvReportInfoHosName = Utils.findRequiredViewAsType(source, R.id.tv_report_info_hos_name, "field 'tvReportInfoHosName'", TextView.class);
    target.tvReportInfoPatName = Utils.findRequiredViewAsType(source, R.id.tv_report_info_pat_name, "field 'tvReportInfoPatName'", TextView.class);
    target.tvReportInfoPatAge = Utils.findRequiredViewAsType(source, R.id.tv_report_info_pat_age, "field 'tvReportInfoPatAge'", TextView.class);
    target.linAge = Utils.findRequiredViewAsType(source, R.id.lin_age, "field 'linAge'", LinearLayout.class);
    target.tvReportInfoName = Utils.findRequiredViewAsType(source, R.id.tv_report_info_name, "field 'tvReportInfoName'", TextView.class);
    target.tvReportInfoDate = Utils.findRequiredViewAsType(source, R.id.tv_report_info_date, "field 'tvReportInfoDate'", TextView.class);
    target.rcvReportInfo = Utils.findRequiredViewAsType(source, R.id.rcv_report_info, "field 'rcvReportInfo'", RecyclerView.class);
    // This runs before tvBottomTips, unlike the activity's field order; the order only decides
    // which missing view gets reported first.
    target.tvDownloadTestReport = Utils.findRequiredViewAsType(source, R.id.tv_download_test_report, "field 'tvDownloadTestReport'", TextView.class);
    target.tvBottomTips = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tips, "field 'tvBottomTips'", TextView.class);
  }

  @Override @CallSuper public void unbind() {
    TestReportInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind throw IllegalStateException.
    this.target = null;

    target.tvReportInfoHosName = null;
    target.tvReportInfoPatName = null;
    target.tvReportInfoPatAge = null;
    target.linAge = null;
    target.tvReportInfoName = null;
    target.tvReportInfoDate = null;
    target.rcvReportInfo = null;
    target.tvDownloadTestReport = null;
    target.tvBottomTips = null;
  }
}
