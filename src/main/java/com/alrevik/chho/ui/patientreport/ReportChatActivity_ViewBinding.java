/*
 * Connects ReportChatActivity's view fields to the views in its layout and sends clicks on the two
 * avatars and the services button to onViewClicked. The one-argument constructor searches the
 * window's decor view; the two-argument one looks up each id, casts it to the field's type, and
 * keeps the three clickable views in fields. unbind clears the activity's fields, removes those
 * three listeners, and throws if it is called twice.
 */
package com.alrevik.chho.ui.patientreport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.CircleImageView;
import com.alrevik.chho.views.CommonTitleView;

public class ReportChatActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as already cleared.
   */
  private ReportChatActivity target;

  /**
   * The patient avatar view, kept so unbind can remove its click listener.
   */
  private View view2131296476;

  private View view2131296475;

  /**
   * The services button, kept only for its listener because the activity has no field for it.
   */
  private View view2131296371;

  @UiThread
  public ReportChatActivity_ViewBinding(ReportChatActivity target) {
    // Using the decor view as the root lets lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportChatActivity_ViewBinding(final ReportChatActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.commonTitleView, "field 'commonTitleView'", CommonTitleView.class);
    target.tvReportChatTime = Utils.findRequiredViewAsType(source, R.id.tv_report_chat_time, "field 'tvReportChatTime'", TextView.class);
    target.tvReportChatPtname = Utils.findRequiredViewAsType(source, R.id.tv_report_chat_ptname, "field 'tvReportChatPtname'", TextView.class);
    target.tvReportChatPtage = Utils.findRequiredViewAsType(source, R.id.tv_report_chat_ptage, "field 'tvReportChatPtage'", TextView.class);
    target.tvReportChatVisitedTime = Utils.findRequiredViewAsType(source, R.id.tv_report_chat_visited_time, "field 'tvReportChatVisitedTime'", TextView.class);
    target.tvReportChatDiagnose = Utils.findRequiredViewAsType(source, R.id.tv_report_chat_diagnose, "field 'tvReportChatDiagnose'", TextView.class);
    target.tvReportChatDisease = Utils.findRequiredViewAsType(source, R.id.tv_report_chat_disease, "field 'tvReportChatDisease'", TextView.class);
    target.detailDiseaseImgLl = Utils.findRequiredViewAsType(source, R.id.detail_disease_img_ll, "field 'detailDiseaseImgLl'", LinearLayout.class);
    // Lookup and cast are separate steps because the same view is used both for the field and for
    // the click listener.
    view = Utils.findRequiredView(source, R.id.civ_report_chat_pat_header, "field 'civReportChatPatHeader' and method 'onViewClicked'");
    target.civReportChatPatHeader = Utils.castView(view, R.id.civ_report_chat_pat_header, "field 'civReportChatPatHeader'", CircleImageView.class);
    view2131296476 = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.civ_report_chat_doctor_header, "field 'civReportChatDoctorHeader' and method 'onViewClicked'");
    target.civReportChatDoctorHeader = Utils.castView(view, R.id.civ_report_chat_doctor_header, "field 'civReportChatDoctorHeader'", CircleImageView.class);
    view2131296475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcvReportChatImgs = Utils.findRequiredViewAsType(source, R.id.rcv_report_chat_imgs, "field 'rcvReportChatImgs'", RecyclerView.class);
    // This view is looked up only to attach the click handler, and no activity field receives it.
    view = Utils.findRequiredView(source, R.id.btn_chat_services, "method 'onViewClicked'");
    view2131296371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportChatActivity target = this.target;
    // A second unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleView = null;
    target.tvReportChatTime = null;
    target.tvReportChatPtname = null;
    target.tvReportChatPtage = null;
    target.tvReportChatVisitedTime = null;
    target.tvReportChatDiagnose = null;
    target.tvReportChatDisease = null;
    target.detailDiseaseImgLl = null;
    target.civReportChatPatHeader = null;
    target.civReportChatDoctorHeader = null;
    target.rcvReportChatImgs = null;

    // Removing the listeners means these views no longer reference the activity through the
    // anonymous listeners.
    view2131296476.setOnClickListener(null);
    view2131296476 = null;
    view2131296475.setOnClickListener(null);
    view2131296475 = null;
    view2131296371.setOnClickListener(null);
    view2131296371 = null;
  }
}
