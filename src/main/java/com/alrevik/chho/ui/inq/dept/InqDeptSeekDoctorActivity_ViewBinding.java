/*
 * Binds the activity's two RecyclerView fields to the views with matching ids and, on unbind, sets
 * them back to null. A second unbind throws because the target reference is cleared on the first.
 */
package com.alrevik.chho.ui.inq.dept;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevik.chho.R;

public class InqDeptSeekDoctorActivity_ViewBinding implements Unbinder {
  private InqDeptSeekDoctorActivity target;

  @UiThread
  public InqDeptSeekDoctorActivity_ViewBinding(InqDeptSeekDoctorActivity target) {
    // Uses the window's decor view as the root to search, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InqDeptSeekDoctorActivity_ViewBinding(InqDeptSeekDoctorActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a RecyclerView. The
    // quoted field name is used only in that error message.
    target.recyclerViewLeft = Utils.findRequiredViewAsType(source, R.id.recyclerView_left, "field 'recyclerViewLeft'", RecyclerView.class);
    target.recyclerViewRight = Utils.findRequiredViewAsType(source, R.id.recyclerView_right, "field 'recyclerViewRight'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InqDeptSeekDoctorActivity target = this.target;
    // Unbinding twice fails loudly instead of silently nulling fields on a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewLeft = null;
    target.recyclerViewRight = null;
  }
}
