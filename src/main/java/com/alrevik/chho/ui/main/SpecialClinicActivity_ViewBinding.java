/*
 * Binds SpecialClinicActivity's two lists, R.id.recyclerView_left and R.id.recyclerView_right,
 * from the decor view or a given root, and checks that each is a RecyclerView. unbind nulls both
 * fields once; a second call throws IllegalStateException.
 */
package com.alrevik.chho.ui.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevik.chho.R;

public class SpecialClinicActivity_ViewBinding implements Unbinder {
  private SpecialClinicActivity target;

  public SpecialClinicActivity_ViewBinding(SpecialClinicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Both views must exist in the layout, or construction fails with an exception naming the
   * missing field.
   */
  public SpecialClinicActivity_ViewBinding(SpecialClinicActivity target, View source) {
    this.target = target;

    target.recyclerViewLeft = Utils.findRequiredViewAsType(source, R.id.recyclerView_left, "field 'recyclerViewLeft'", RecyclerView.class);
    target.recyclerViewRight = Utils.findRequiredViewAsType(source, R.id.recyclerView_right, "field 'recyclerViewRight'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SpecialClinicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewLeft = null;
    target.recyclerViewRight = null;
  }
}
