/*
 * Binds ReportApplyActivity's view fields to views found by id and sends taps on the disease and
 * group rows to onViewClicked through debounced listeners. The one-argument constructor searches
 * the window's decor view. unbind clears every bound field and both click listeners, and it can
 * run only once.
 */
package com.alrevik.chho.ui.patientreport;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.CommonTitleView;

public class ReportApplyActivity_ViewBinding implements Unbinder {
  private ReportApplyActivity target;

  /**
   * Kept so that unbind can remove the two click listeners.
   */
  private View viewLinDisease;
  private View viewLinGroup;

  public ReportApplyActivity_ViewBinding(ReportApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportApplyActivity_ViewBinding(final ReportApplyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when an id is missing or has another view type, so the layout
    // must contain each of these ids.
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.commonTitleView, "field 'commonTitleView'", CommonTitleView.class);
    target.mTvReportApplyDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_report_apply_doctor_name, "field 'mTvReportApplyDoctorName'", TextView.class);
    target.mTvReportApplyPatName = Utils.findRequiredViewAsType(source, R.id.tv_report_apply_pat_name, "field 'mTvReportApplyPatName'", TextView.class);
    target.mTvReportApplyDate = Utils.findRequiredViewAsType(source, R.id.tv_report_apply_date, "field 'mTvReportApplyDate'", TextView.class);
    target.mTvReportApplyDiagnosis = Utils.findRequiredViewAsType(source, R.id.tv_report_apply_diagnosis, "field 'mTvReportApplyDiagnosis'", TextView.class);
    target.mTvReportApplyDisease = Utils.findRequiredViewAsType(source, R.id.tv_report_apply_disease, "field 'mTvReportApplyDisease'", TextView.class);
    target.mTvReportApplyGroup = Utils.findRequiredViewAsType(source, R.id.tv_report_apply_group, "field 'mTvReportApplyGroup'", TextView.class);
    target.mTvReportApplyPics = Utils.findRequiredViewAsType(source, R.id.tv_report_apply_pics, "field 'mTvReportApplyPics'", TextView.class);
    target.mRcvReportApplyImgs = Utils.findRequiredViewAsType(source, R.id.rcv_report_apply_imgs, "field 'mRcvReportApplyImgs'", RecyclerView.class);
    // The row is looked up once as a plain View, so it can both fill mLinDisease and take the
    // click listener.
    view = Utils.findRequiredView(source, R.id.lin_disease, "field 'mLinDisease' and method 'onViewClicked'");
    target.mLinDisease = Utils.castView(view, R.id.lin_disease, "field 'mLinDisease'", LinearLayout.class);
    viewLinDisease = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a rapid double tap
    // opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_group, "field 'mLinGroup' and method 'onViewClicked'");
    target.mLinGroup = Utils.castView(view, R.id.lin_group, "field 'mLinGroup'", LinearLayout.class);
    viewLinGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The case-data row gets no listener; the activity only shows or hides it.
    target.mLinCaseData = Utils.findRequiredViewAsType(source, R.id.lin_Case_Data, "field 'mLinCaseData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReportApplyActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleView = null;
    target.mTvReportApplyDoctorName = null;
    target.mTvReportApplyPatName = null;
    target.mTvReportApplyDate = null;
    target.mTvReportApplyDiagnosis = null;
    target.mTvReportApplyDisease = null;
    target.mTvReportApplyGroup = null;
    target.mTvReportApplyPics = null;
    target.mRcvReportApplyImgs = null;
    target.mLinDisease = null;
    target.mLinGroup = null;
    target.mLinCaseData = null;

    // Removing the listeners keeps the rows from calling into the released activity.
    viewLinDisease.setOnClickListener(null);
    viewLinDisease = null;
    viewLinGroup.setOnClickListener(null);
    viewLinGroup = null;
  }
}
