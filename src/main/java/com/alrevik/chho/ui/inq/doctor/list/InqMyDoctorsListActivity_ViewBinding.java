/*
 * Looks up the my-doctors screen's list, refresh layout and two result panels in a root view and
 * stores them in the activity's fields; unbind nulls them again and throws if called a second
 * time. No click listeners are set here.
 */
package com.alrevik.chho.ui.inq.doctor.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InqMyDoctorsListActivity_ViewBinding implements Unbinder {
  private InqMyDoctorsListActivity target;

  public InqMyDoctorsListActivity_ViewBinding(InqMyDoctorsListActivity target) {
    // Uses the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public InqMyDoctorsListActivity_ViewBinding(InqMyDoctorsListActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException when the id is missing or the view has
    // another type.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.linNullMyDoctorResult = Utils.findRequiredViewAsType(source, R.id.lin_null_my_doctor_result, "field 'linNullMyDoctorResult'", LinearLayout.class);
    target.mLinHaveResult = Utils.findRequiredViewAsType(source, R.id.lin_have_result, "field 'mLinHaveResult'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InqMyDoctorsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail the guard above.
    this.target = null;

    target.mRecyclerview = null;
    target.mRefreshLayout = null;
    target.linNullMyDoctorResult = null;
    target.mLinHaveResult = null;
  }
}
