/*
 * Looks up the health record screen's views in a given root view, stores them in the activity's
 * fields, and routes clicks on four of them to the activity's single onClick handler. Every lookup
 * is required, so construction fails when an id is absent from the layout or its view has another
 * type. unbind reverses the work: it clears every field it filled and detaches the four listeners,
 * and it may run only once.
 */
package com.alrevik.chho.ui.healthrecord;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HealthRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private HealthRecordActivity target;

  /**
   * References to the four clickable views are kept only so unbind can remove their listeners;
   * actionbar_right is also an activity field, while the other three are not stored on the
   * activity.
   */
  private View actionbarRightView;
  private View actionbarBackView;
  private View createButtonView;
  private View addIllRecordView;

  public HealthRecordActivity_ViewBinding(HealthRecordActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's inflated
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public HealthRecordActivity_ViewBinding(final HealthRecordActivity target, View source) {
    this.target = target;

    View view;
    target.view_no_health_record = Utils.findRequiredView(source, R.id.view_no_health_record, "field 'view_no_health_record'");
    target.actionbar_title = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbar_title'", TextView.class);
    // actionbar_right is both stored and clickable, so it is first found as a plain View and then
    // cast, letting one reference serve both the listener and the field.
    view = Utils.findRequiredView(source, R.id.actionbar_right, "field 'actionbar_right' and method 'onClick'");
    target.actionbar_right = Utils.castView(view, R.id.actionbar_right, "field 'actionbar_right'", TextView.class);
    actionbarRightView = view;
    // Each listener is a debouncing one, so a quick repeated tap does not reach onClick twice;
    // onClick receives the clicked view and must tell the four sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imv_health_record_first_header = Utils.findRequiredViewAsType(source, R.id.imv_health_record_first_header, "field 'imv_health_record_first_header'", ImageView.class);
    target.tv_health_record_first_header = Utils.findRequiredViewAsType(source, R.id.tv_health_record_first_header, "field 'tv_health_record_first_header'", TextView.class);
    target.tv_health_record_first_name = Utils.findRequiredViewAsType(source, R.id.tv_health_record_first_name, "field 'tv_health_record_first_name'", TextView.class);
    target.imv_health_record_first_default = Utils.findRequiredViewAsType(source, R.id.imv_health_record_first_default, "field 'imv_health_record_first_default'", ImageView.class);
    target.rcv_health_record_patients = Utils.findRequiredViewAsType(source, R.id.rcv_health_record_patients, "field 'rcv_health_record_patients'", RecyclerView.class);
    target.rcv_health_record_module = Utils.findRequiredViewAsType(source, R.id.rcv_health_record_module, "field 'rcv_health_record_module'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // The field name and the layout id differ here: rcv_health_ill_record is bound to the view
    // whose id is recyclerview.
    target.rcv_health_ill_record = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'rcv_health_ill_record'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.actionbar_back, "method 'onClick'");
    actionbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_no_health_records_create, "method 'onClick'");
    createButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_health_ill_record_add, "method 'onClick'");
    addIllRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HealthRecordActivity target = this.target;
    // Calling unbind again after the first call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_no_health_record = null;
    target.actionbar_title = null;
    target.actionbar_right = null;
    target.imv_health_record_first_header = null;
    target.tv_health_record_first_header = null;
    target.tv_health_record_first_name = null;
    target.imv_health_record_first_default = null;
    target.rcv_health_record_patients = null;
    target.rcv_health_record_module = null;
    target.smartRefreshLayout = null;
    target.rcv_health_ill_record = null;

    // The anonymous listeners capture the activity, so removing them keeps the views from holding
    // it after unbind.
    actionbarRightView.setOnClickListener(null);
    actionbarRightView = null;
    actionbarBackView.setOnClickListener(null);
    actionbarBackView = null;
    createButtonView.setOnClickListener(null);
    createButtonView = null;
    addIllRecordView.setOnClickListener(null);
    addIllRecordView = null;
  }
}
