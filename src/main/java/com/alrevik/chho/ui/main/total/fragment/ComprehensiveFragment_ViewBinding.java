/*
 * Connects ComprehensiveFragment's annotated fields to views in the inflated layout and routes
 * clicks on the four "more" links to onViewClicked. The constructor runs once per ButterKnife.bind
 * call, and unbind undoes it: it nulls every field and detaches the listeners so the views stop
 * referring to the fragment. unbind may run only once per binding; a second call throws.
 */
package com.alrevik.chho.ui.main.total.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.MyCollectDetailFlowLayout;

public class ComprehensiveFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; its null state marks the binding as already released.
   */
  private ComprehensiveFragment target;

  /**
   * Each "more" view is kept here only so unbind can remove its click listener.
   */
  private View doctorMoreView;

  private View hospitalMoreView;

  private View diseaseMoreView;

  private View drugMoreView;

  @UiThread
  public ComprehensiveFragment_ViewBinding(final ComprehensiveFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.doctorRecyclerView = Utils.findRequiredViewAsType(source, R.id.doctor_RecyclerView, "field 'doctorRecyclerView'", RecyclerView.class);
    target.linDoctorList = Utils.findRequiredViewAsType(source, R.id.lin_doctor_list, "field 'linDoctorList'", LinearLayout.class);
    // The view is fetched untyped first because it serves two purposes: castView stores it in the
    // field, and the same view receives the click listener.
    view = Utils.findRequiredView(source, R.id.tv_doctor_more, "field 'tvDoctorMore' and method 'onViewClicked'");
    target.tvDoctorMore = Utils.castView(view, R.id.tv_doctor_more, "field 'tvDoctorMore'", TextView.class);
    doctorMoreView = view;
    // DebouncingOnClickListener filters rapid repeated taps, so a double tap does not open two
    // screens or post two events.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hospitalRecyclerView = Utils.findRequiredViewAsType(source, R.id.hospital_RecyclerView, "field 'hospitalRecyclerView'", RecyclerView.class);
    target.linHospitalList = Utils.findRequiredViewAsType(source, R.id.lin_hospital_list, "field 'linHospitalList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_hospital_more, "field 'tvHospitalMore' and method 'onViewClicked'");
    target.tvHospitalMore = Utils.castView(view, R.id.tv_hospital_more, "field 'tvHospitalMore'", TextView.class);
    hospitalMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFlDisease = Utils.findRequiredViewAsType(source, R.id.Fl_disease, "field 'mFlDisease'", MyCollectDetailFlowLayout.class);
    target.linDiseaseList = Utils.findRequiredViewAsType(source, R.id.lin_disease_list, "field 'linDiseaseList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_disease_more, "field 'tvDiseaseMore' and method 'onViewClicked'");
    target.tvDiseaseMore = Utils.castView(view, R.id.tv_disease_more, "field 'tvDiseaseMore'", TextView.class);
    diseaseMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.drugRecyclerView = Utils.findRequiredViewAsType(source, R.id.drug_RecyclerView, "field 'drugRecyclerView'", RecyclerView.class);
    target.linDrugList = Utils.findRequiredViewAsType(source, R.id.lin_drug_list, "field 'linDrugList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_drug_more, "field 'tvDrugMore' and method 'onViewClicked'");
    target.tvDrugMore = Utils.castView(view, R.id.tv_drug_more, "field 'tvDrugMore'", TextView.class);
    drugMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The empty notice and the scroll view are bound last; setSearchBean shows one and hides the
    // other.
    target.linNullSearchResult = Utils.findRequiredViewAsType(source, R.id.lin_null_search_result, "field 'linNullSearchResult'", LinearLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mNestedScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComprehensiveFragment target = this.target;
    // Guards against a second unbind, which would otherwise work on an already released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, setSearchBean's null checks skip these views, so a response arriving
    // after onDestroyView does not touch released views.
    target.doctorRecyclerView = null;
    target.linDoctorList = null;
    target.tvDoctorMore = null;
    target.hospitalRecyclerView = null;
    target.linHospitalList = null;
    target.tvHospitalMore = null;
    target.mFlDisease = null;
    target.linDiseaseList = null;
    target.tvDiseaseMore = null;
    target.drugRecyclerView = null;
    target.linDrugList = null;
    target.tvDrugMore = null;
    target.linNullSearchResult = null;
    target.mNestedScrollView = null;

    // Listeners are removed before the references are dropped. Each listener captures target, so
    // leaving them set would keep the fragment reachable from its views.
    doctorMoreView.setOnClickListener(null);
    doctorMoreView = null;
    hospitalMoreView.setOnClickListener(null);
    hospitalMoreView = null;
    diseaseMoreView.setOnClickListener(null);
    diseaseMoreView = null;
    drugMoreView.setOnClickListener(null);
    drugMoreView = null;
  }
}
