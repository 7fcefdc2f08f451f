/*
 * Binds the hospital doctor-query screen's views into the activity's fields and wires its three
 * filter rows to the activity's click handler. The constructor looks up each view by ID from a
 * root view, stores it on the target and keeps the three clickable rows in private fields.
 * unbind() later clears every field and detaches those listeners, so it must run at most once,
 * after construction.
 */
package com.alrevik.chho.ui.registration;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.CommonTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HospitalInquiryDoctorsActivity_ViewBinding implements Unbinder {
  private HospitalInquiryDoctorsActivity target;

  /**
   * Each clickable row is held here as well as on the target, so unbind() can remove its listener
   * after the target's fields are cleared.
   */
  private View view7f090313;

  private View view7f090318;

  private View view7f090317;

  /**
   * Uses the window's decor view as the search root, so it only finds views once the activity's
   * content view has been set.
   */
  public HospitalInquiryDoctorsActivity_ViewBinding(HospitalInquiryDoctorsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HospitalInquiryDoctorsActivity_ViewBinding(final HospitalInquiryDoctorsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is missing from the layout or the view is not of the
    // given class, so a layout change surfaces here rather than as a later null.
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.commonTitleView, "field 'commonTitleView'", CommonTitleView.class);
    // The row is fetched once and then used both for the typed field and for the listener; the
    // description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.ll_hos_dept, "field 'llHosDept' and method 'onViewClicked'");
    target.llHosDept = Utils.castView(view, R.id.ll_hos_dept, "field 'llHosDept'", LinearLayout.class);
    view7f090313 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks. All three rows call the same
    // onViewClicked(v), which has to tell them apart by v's ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHosDept = Utils.findRequiredViewAsType(source, R.id.tv_hos_dept, "field 'tvHosDept'", TextView.class);
    target.imvHosDept = Utils.findRequiredViewAsType(source, R.id.imv_hos_dept, "field 'imvHosDept'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_hospital_soft, "field 'llHospitalSoft' and method 'onViewClicked'");
    target.llHospitalSoft = Utils.castView(view, R.id.ll_hospital_soft, "field 'llHospitalSoft'", LinearLayout.class);
    view7f090318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHospitalSoft = Utils.findRequiredViewAsType(source, R.id.tv_hospital_soft, "field 'tvHospitalSoft'", TextView.class);
    target.imvHospitalSoft = Utils.findRequiredViewAsType(source, R.id.imv_hospital_soft, "field 'imvHospitalSoft'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_hospital_condition, "field 'llHospitalCondition' and method 'onViewClicked'");
    target.llHospitalCondition = Utils.castView(view, R.id.ll_hospital_condition, "field 'llHospitalCondition'", LinearLayout.class);
    view7f090317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHospitalCondition = Utils.findRequiredViewAsType(source, R.id.tv_hospital_condition, "field 'tvHospitalCondition'", TextView.class);
    target.imvHospitalCondition = Utils.findRequiredViewAsType(source, R.id.imv_hospital_condition, "field 'imvHospitalCondition'", ImageView.class);
    // The remaining lookups bind plain fields with no listeners: the refresh layout, the list and
    // the empty-data panel with its tip text.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.linNullData = Utils.findRequiredViewAsType(source, R.id.ll_reg_source_none, "field 'linNullData'", LinearLayout.class);
    target.tvRegSourceNoTip = Utils.findRequiredViewAsType(source, R.id.tv_reg_source_no_tip, "field 'tvRegSourceNoTip'", TextView.class);
  }

  @Override
  public void unbind() {
    HospitalInquiryDoctorsActivity target = this.target;
    // The target reference is the guard: the first call nulls it, so a second call throws instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleView = null;
    target.llHosDept = null;
    target.tvHosDept = null;
    target.imvHosDept = null;
    target.llHospitalSoft = null;
    target.tvHospitalSoft = null;
    target.imvHospitalSoft = null;
    target.llHospitalCondition = null;
    target.tvHospitalCondition = null;
    target.imvHospitalCondition = null;
    target.mRefreshLayout = null;
    target.recyclerview = null;
    target.linNullData = null;
    target.tvRegSourceNoTip = null;

    // Listeners are removed after the fields are cleared because these private references still
    // point at the rows.
    view7f090313.setOnClickListener(null);
    view7f090313 = null;
    view7f090318.setOnClickListener(null);
    view7f090318 = null;
    view7f090317.setOnClickListener(null);
    view7f090317 = null;
  }
}
