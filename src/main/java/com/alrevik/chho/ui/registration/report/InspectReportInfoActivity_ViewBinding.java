/*
 * Connects InspectReportInfoActivity to its layout. The constructor looks up the title view, the
 * report text views and the download trigger by resource id, checks their types, and assigns them
 * to the activity's fields. unbind nulls those fields and may be called only once. The activity's
 * fields are assigned directly, so they must not be private, and this class must stay in the
 * activity's package.
 */
package com.alrevik.chho.ui.registration.report;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.CommonTitleView;

public class InspectReportInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a second call is detected.
   */
  private InspectReportInfoActivity target;

  /**
   * Searches the window's decor view, so these views can be found anywhere in the activity's
   * layout.
   */
  public InspectReportInfoActivity_ViewBinding(InspectReportInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root for every lookup. A missing id, or a view of another type, makes the lookup
   * fail with the quoted field name in its message.
   */
  public InspectReportInfoActivity_ViewBinding(InspectReportInfoActivity target, View source) {
    this.target = target;

    // The title view is bound as a CommonTitleView; all other lookups here expect TextView.
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.commonTitleView, "field 'commonTitleView'", CommonTitleView.class);
    target.tvReportInfoHosName = Utils.findRequiredViewAsType(source, R.id.tv_report_info_hos_name, "field 'tvReportInfoHosName'", TextView.class);
    target.tvReportInfoPatName = Utils.findRequiredViewAsType(source, R.id.tv_report_info_pat_name, "field 'tvReportInfoPatName'", TextView.class);
    target.tvReportInfoPatSex = Utils.findRequiredViewAsType(source, R.id.tv_report_info_pat_sex, "field 'tvReportInfoPatSex'", TextView.class);
    target.tvReportInfoPatAge = Utils.findRequiredViewAsType(source, R.id.tv_report_info_pat_age, "field 'tvReportInfoPatAge'", TextView.class);
    target.tvReportInfoIdNum = Utils.findRequiredViewAsType(source, R.id.tv_report_info_id_num, "field 'tvReportInfoIdNum'", TextView.class);
    target.tvReportInfoDeptName = Utils.findRequiredViewAsType(source, R.id.tv_report_info_dept_name, "field 'tvReportInfoDeptName'", TextView.class);
    target.tvReportInfoHIS = Utils.findRequiredViewAsType(source, R.id.tv_report_info_HIS, "field 'tvReportInfoHIS'", TextView.class);
    target.tvReportInfoCategory = Utils.findRequiredViewAsType(source, R.id.tv_report_info_category, "field 'tvReportInfoCategory'", TextView.class);
    target.tvReportInfoInspectNum = Utils.findRequiredViewAsType(source, R.id.tv_report_info_inspect_num, "field 'tvReportInfoInspectNum'", TextView.class);
    target.tvReportInfoInspectPosition = Utils.findRequiredViewAsType(source, R.id.tv_report_info_position, "field 'tvReportInfoInspectPosition'", TextView.class);
    target.tvReportInfoInspectDate = Utils.findRequiredViewAsType(source, R.id.tv_report_info_date, "field 'tvReportInfoInspectDate'", TextView.class);
    target.tvReportInfoInspectDoctor = Utils.findRequiredViewAsType(source, R.id.tv_report_info_doctor, "field 'tvReportInfoInspectDoctor'", TextView.class);
    target.tvReportInfoInspectToExamineDoctor = Utils.findRequiredViewAsType(source, R.id.tv_report_info_to_examine_doctor, "field 'tvReportInfoInspectToExamineDoctor'", TextView.class);
    target.tvReportInfoPerformance = Utils.findRequiredViewAsType(source, R.id.tv_report_info_performance, "field 'tvReportInfoPerformance'", TextView.class);
    target.tvReportInfoImpression = Utils.findRequiredViewAsType(source, R.id.tv_report_info_impression, "field 'tvReportInfoImpression'", TextView.class);
    // This is the view whose click listener, set in initView, opens the download screen.
    target.tvDownloadInspectReport = Utils.findRequiredViewAsType(source, R.id.tv_download_inspect_report, "field 'tvDownloadInspectReport'", TextView.class);
  }

  @Override
  public void unbind() {
    InspectReportInfoActivity target = this.target;
    // Guards against a second unbind, which would otherwise null fields that are already null
    // without any error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the binding no longer holds the activity even though its fields
    // are nulled through the local copy.
    this.target = null;

    // Every field set by the constructor is nulled here, one assignment per lookup.
    target.commonTitleView = null;
    target.tvReportInfoHosName = null;
    target.tvReportInfoPatName = null;
    target.tvReportInfoPatSex = null;
    target.tvReportInfoPatAge = null;
    target.tvReportInfoIdNum = null;
    target.tvReportInfoDeptName = null;
    target.tvReportInfoHIS = null;
    target.tvReportInfoCategory = null;
    target.tvReportInfoInspectNum = null;
    target.tvReportInfoInspectPosition = null;
    target.tvReportInfoInspectDate = null;
    target.tvReportInfoInspectDoctor = null;
    target.tvReportInfoInspectToExamineDoctor = null;
    target.tvReportInfoPerformance = null;
    target.tvReportInfoImpression = null;
    target.tvDownloadInspectReport = null;
  }
}
