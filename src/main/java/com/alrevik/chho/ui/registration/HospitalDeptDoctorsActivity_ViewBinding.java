/*
 * Connects HospitalDeptDoctorsActivity's Butterknife-annotated fields and click handler to views
 * in its layout, and later undoes that. The constructor looks up the three fields by id and routes
 * search-row clicks to target.onClick; unbind clears all of it and may run only once.
 */
package com.alrevik.chho.ui.registration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;

public class HospitalDeptDoctorsActivity_ViewBinding implements Unbinder {
  private HospitalDeptDoctorsActivity target;

  private View linSearchView;

  @UiThread
  public HospitalDeptDoctorsActivity_ViewBinding(HospitalDeptDoctorsActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HospitalDeptDoctorsActivity_ViewBinding(final HospitalDeptDoctorsActivity target,
      View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the message names the field.
    target.tvSearchInput = Utils.findRequiredViewAsType(source, R.id.tv_search_input, "field 'tvSearchInput'", TextView.class);
    target.rcvRegHospitalDeptLeft = Utils.findRequiredViewAsType(source, R.id.rcv_reg_hospital_dept_left, "field 'rcvRegHospitalDeptLeft'", RecyclerView.class);
    target.rcvRegHospitalDeptRight = Utils.findRequiredViewAsType(source, R.id.rcv_reg_hospital_dept_right, "field 'rcvRegHospitalDeptRight'", RecyclerView.class);
    linSearchView = Utils.findRequiredView(source, R.id.lin_search, "method 'onClick'");
    // Debouncing drops rapid repeat clicks before they reach onClick.
    linSearchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HospitalDeptDoctorsActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearchInput = null;
    target.rcvRegHospitalDeptLeft = null;
    target.rcvRegHospitalDeptRight = null;

    // Removing the listener drops its reference to the activity.
    linSearchView.setOnClickListener(null);
    linSearchView = null;
  }
}
