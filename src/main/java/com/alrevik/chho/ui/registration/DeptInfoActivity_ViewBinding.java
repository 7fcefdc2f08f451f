/*
 * Binds DeptInfoActivity's intro text view by id from the source view. When only the activity is
 * given, the source is the window's decor view. unbind clears the field again.
 */
package com.alrevik.chho.ui.registration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevik.chho.R;

public class DeptInfoActivity_ViewBinding implements Unbinder {
  private DeptInfoActivity target;

  @UiThread
  public DeptInfoActivity_ViewBinding(DeptInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeptInfoActivity_ViewBinding(DeptInfoActivity target, View source) {
    this.target = target;

    target.tvDeptInfoDesc = Utils.findRequiredViewAsType(source, R.id.tv_dept_info_desc, "field 'tvDeptInfoDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeptInfoActivity target = this.target;
    // Clearing target marks the binding as used up, so a second unbind throws instead of nulling
    // the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeptInfoDesc = null;
  }
}
