/*
 * Binds the views of a case report screen to the fields of a CaseReportActivity and sends clicks
 * on four of those views to that activity's onClick method. The constructor finds each view by id
 * under a source view, casts it, and stores it on the target. It also keeps its own references to
 * the clickable views, so unbind can later clear the target's fields and detach every listener.
 * unbind works once; a second call throws.
 */
package com.alrevik.chho.ui.healthrecord;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;

public class CaseReportActivity_ViewBinding implements Unbinder {
  /**
   * The activity is held here until unbind, and null means the bindings are already cleared.
   */
  private CaseReportActivity target;

  /**
   * These four references exist only so unbind can remove the click listeners. The back button has
   * no field on the target, so actionbarBackView is its only reference.
   */
  private View actionbarRightView;
  private View visitDateView;
  private View recordDeleteView;
  private View actionbarBackView;

  public CaseReportActivity_ViewBinding(CaseReportActivity target) {
    // The window's decor view serves as the root, so the activity's layout must already be set.
    // Otherwise a required view is not found and the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public CaseReportActivity_ViewBinding(final CaseReportActivity target,
      View source) {
    this.target = target;

    target.actionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbarTitle'", TextView.class);
    View view;
    // The description names both the field and the method, so a failed lookup reports which
    // binding needs this id.
    view = Utils.findRequiredView(source, R.id.actionbar_right, "field 'actionbarRight' and method 'onClick'");
    target.actionbarRight = Utils.castView(view, R.id.actionbar_right, "field 'actionbarRight'", TextView.class);
    actionbarRightView = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive before the main thread
    // next runs, and only then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All four views share one handler, so target.onClick must tell them apart by the id of
        // clickedView.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_case_report_visit_date, "field 'tvCaseReportVisitDate' and method 'onClick'");
    target.tvCaseReportVisitDate = Utils.castView(view, R.id.tv_case_report_visit_date, "field 'tvCaseReportVisitDate'", TextView.class);
    visitDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.etCaseReportVisitHospital = Utils.findRequiredViewAsType(source, R.id.et_case_report_visit_hospital, "field 'etCaseReportVisitHospital'", EditText.class);
    target.etCaseReportVisitDept = Utils.findRequiredViewAsType(source, R.id.et_case_report_visit_dept, "field 'etCaseReportVisitDept'", EditText.class);
    target.etCaseReportVisitDoctor = Utils.findRequiredViewAsType(source, R.id.et_case_report_visit_doctor, "field 'etCaseReportVisitDoctor'", EditText.class);
    target.etCaseReportDiagnose = Utils.findRequiredViewAsType(source, R.id.et_case_report_diagnose, "field 'etCaseReportDiagnose'", EditText.class);
    target.etCaseReportPharmacy = Utils.findRequiredViewAsType(source, R.id.et_case_report_pharmacy, "field 'etCaseReportPharmacy'", EditText.class);
    target.rcvCaseReportImages = Utils.findRequiredViewAsType(source, R.id.rcv_case_report_images, "field 'rcvCaseReportImages'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_case_record_delete, "field 'tvCaseRecordDelete' and method 'onClick'");
    target.tvCaseRecordDelete = Utils.castView(view, R.id.tv_case_record_delete, "field 'tvCaseRecordDelete'", TextView.class);
    recordDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The back button is bound only for its click listener, and no target field is assigned.
    view = Utils.findRequiredView(source, R.id.actionbar_back, "method 'onClick'");
    actionbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CaseReportActivity target = this.target;
    // Clearing twice is treated as a usage error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbarTitle = null;
    target.actionbarRight = null;
    target.tvCaseReportVisitDate = null;
    target.etCaseReportVisitHospital = null;
    target.etCaseReportVisitDept = null;
    target.etCaseReportVisitDoctor = null;
    target.etCaseReportDiagnose = null;
    target.etCaseReportPharmacy = null;
    target.rcvCaseReportImages = null;
    target.tvCaseRecordDelete = null;

    // Each anonymous listener captures target. Removing the listeners stops these views from
    // keeping the activity reachable after unbind.
    actionbarRightView.setOnClickListener(null);
    actionbarRightView = null;
    visitDateView.setOnClickListener(null);
    visitDateView = null;
    recordDeleteView.setOnClickListener(null);
    recordDeleteView = null;
    actionbarBackView.setOnClickListener(null);
    actionbarBackView = null;
  }
}
