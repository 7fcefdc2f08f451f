/*
 * Connects InspectReportDownloadActivity to its layout. The constructor looks up each view by its
 * resource id and assigns it to the matching field of the activity, checking that the view has the
 * expected type. unbind clears those fields again. It writes the activity's fields directly, so
 * they must not be private and the class must stay in the same package.
 */
package com.alrevik.chho.ui.registration.report;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevik.chho.R;

public class InspectReportDownloadActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value means the bindings were already cleared.
   */
  private InspectReportDownloadActivity target;

  /**
   * Uses the window's decor view as the root, so every id below is searched in the whole window.
   */
  public InspectReportDownloadActivity_ViewBinding(InspectReportDownloadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails if its id is missing from source or its view has a different type. The
   * quoted field name is used in the resulting error message.
   */
  public InspectReportDownloadActivity_ViewBinding(InspectReportDownloadActivity target,
      View source) {
    this.target = target;

    // Each id maps to exactly one field, so renaming an id in the layout requires changing it both
    // here and in the activity's BindView annotation.
    target.tvReportInfoInspectNum = Utils.findRequiredViewAsType(source, R.id.tv_inspect_accNo, "field 'tvReportInfoInspectNum'", TextView.class);
    target.tvReportInfoHIS = Utils.findRequiredViewAsType(source, R.id.tv_inspect_his, "field 'tvReportInfoHIS'", TextView.class);
    target.tvReportInfoCategory = Utils.findRequiredViewAsType(source, R.id.tv_inspect_modalityType, "field 'tvReportInfoCategory'", TextView.class);
    target.tvReportInfoPatName = Utils.findRequiredViewAsType(source, R.id.tv_inspect_patName, "field 'tvReportInfoPatName'", TextView.class);
    target.tvReportInfoPatSex = Utils.findRequiredViewAsType(source, R.id.tv_inspect_gender, "field 'tvReportInfoPatSex'", TextView.class);
    target.tvReportInfoPatAge = Utils.findRequiredViewAsType(source, R.id.tv_inspect_age, "field 'tvReportInfoPatAge'", TextView.class);
    target.tvReportInfoIdNum = Utils.findRequiredViewAsType(source, R.id.tv_inspect_id_num, "field 'tvReportInfoIdNum'", TextView.class);
    target.tvReportInfoDeptName = Utils.findRequiredViewAsType(source, R.id.tv_inspect_dept_name, "field 'tvReportInfoDeptName'", TextView.class);
    target.tvReportInfoInspectDoctor = Utils.findRequiredViewAsType(source, R.id.tv_inspect_submitter_doctor, "field 'tvReportInfoInspectDoctor'", TextView.class);
    target.tvReportInfoInspectDate = Utils.findRequiredViewAsType(source, R.id.tv_inspect_reportDate, "field 'tvReportInfoInspectDate'", TextView.class);
    target.tvReportInfoInspectToExamineDoctor = Utils.findRequiredViewAsType(source, R.id.tv_inspect_firstApprover_doctor, "field 'tvReportInfoInspectToExamineDoctor'", TextView.class);
    target.tvReportInfoInspectPosition = Utils.findRequiredViewAsType(source, R.id.tv_inspect_modalityPosition, "field 'tvReportInfoInspectPosition'", TextView.class);
    target.tvReportInfoPerformance = Utils.findRequiredViewAsType(source, R.id.tv_inspect_wysText, "field 'tvReportInfoPerformance'", TextView.class);
    target.tvReportInfoImpression = Utils.findRequiredViewAsType(source, R.id.tv_inspect_wygText, "field 'tvReportInfoImpression'", TextView.class);
    // The only non-TextView lookup; the download action passes this ScrollView to the image
    // capture.
    target.scrollViewInspect = Utils.findRequiredViewAsType(source, R.id.scroll_view_inspect, "field 'scrollViewInspect'", ScrollView.class);
    target.tvDownloadInspectReportImage = Utils.findRequiredViewAsType(source, R.id.tv_download_inspect_report_image, "field 'tvDownloadInspectReportImage'", TextView.class);
  }

  /**
   * Can be called only once; a second call throws because target is already null.
   */
  @Override
  public void unbind() {
    InspectReportDownloadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so a later call sees null and throws.
    this.target = null;

    // The activity's fields are nulled, so any code that touches these views after unbind gets a
    // null reference.
    target.tvReportInfoInspectNum = null;
    target.tvReportInfoHIS = null;
    target.tvReportInfoCategory = null;
    target.tvReportInfoPatName = null;
    target.tvReportInfoPatSex = null;
    target.tvReportInfoPatAge = null;
    target.tvReportInfoIdNum = null;
    target.tvReportInfoDeptName = null;
    target.tvReportInfoInspectDoctor = null;
    target.tvReportInfoInspectDate = null;
    target.tvReportInfoInspectToExamineDoctor = null;
    target.tvReportInfoInspectPosition = null;
    target.tvReportInfoPerformance = null;
    target.tvReportInfoImpression = null;
    target.scrollViewInspect = null;
    target.tvDownloadInspectReportImage = null;
  }
}
