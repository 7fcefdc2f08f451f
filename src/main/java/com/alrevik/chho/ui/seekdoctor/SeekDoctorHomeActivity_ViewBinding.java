/*
 * Fills SeekDoctorHomeActivity's title field and its two department list fields from the layout,
 * and routes clicks on R.id.lin_search to the activity's onClick. The listener is a
 * DebouncingOnClickListener, which drops clicks that come in quick succession. The search view is
 * kept in view2131297008 so that unbind can remove its listener after setting the three fields to
 * null. Calling unbind twice throws.
 */
package com.alrevik.chho.ui.seekdoctor;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.CommonTitleView;

public class SeekDoctorHomeActivity_ViewBinding implements Unbinder {
  private SeekDoctorHomeActivity target;

  private View view2131297008;

  public SeekDoctorHomeActivity_ViewBinding(SeekDoctorHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SeekDoctorHomeActivity_ViewBinding(final SeekDoctorHomeActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.commonTitleView, "field 'commonTitleView'", CommonTitleView.class);
    target.departmentLevel1Rv = Utils.findRequiredViewAsType(source, R.id.rv_department_level_1, "field 'departmentLevel1Rv'", RecyclerView.class);
    target.departmentLevel2Rv = Utils.findRequiredViewAsType(source, R.id.rv_department_level_2, "field 'departmentLevel2Rv'", RecyclerView.class);
    // findRequiredView fails when lin_search is missing, because the click binding needs that
    // view.
    view = Utils.findRequiredView(source, R.id.lin_search, "method 'onClick'");
    view2131297008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SeekDoctorHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleView = null;
    target.departmentLevel1Rv = null;
    target.departmentLevel2Rv = null;

    // Removing the listener breaks its link to the activity, since every click was routed through
    // that target.
    view2131297008.setOnClickListener(null);
    view2131297008 = null;
  }
}
