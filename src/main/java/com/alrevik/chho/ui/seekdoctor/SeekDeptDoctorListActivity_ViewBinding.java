/*
 * Connects SeekDeptDoctorListActivity's view fields to the views in its layout and later
 * disconnects them. The one-argument constructor searches the activity window's decor view. The
 * two-argument one looks up each id with Utils.findRequiredViewAsType, which fails when a view is
 * missing or of another type instead of leaving the field null. unbind sets the same seven fields
 * and the stored target to null.
 */
package com.alrevik.chho.ui.seekdoctor;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.CommonTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SeekDeptDoctorListActivity_ViewBinding implements Unbinder {
  private SeekDeptDoctorListActivity target;

  public SeekDeptDoctorListActivity_ViewBinding(SeekDeptDoctorListActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // in place when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SeekDeptDoctorListActivity_ViewBinding(SeekDeptDoctorListActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the view is not found.
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.commonTitleView, "field 'commonTitleView'", CommonTitleView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.linHaveResult = Utils.findRequiredViewAsType(source, R.id.lin_have_result, "field 'linHaveResult'", LinearLayout.class);
    target.imageNoResult = Utils.findRequiredViewAsType(source, R.id.image_no_result, "field 'imageNoResult'", ImageView.class);
    target.tvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'tvNoResult'", TextView.class);
    target.linNullSearchResult = Utils.findRequiredViewAsType(source, R.id.lin_null_search_result, "field 'linNullSearchResult'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SeekDeptDoctorListActivity target = this.target;
    // A second call throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleView = null;
    target.recyclerview = null;
    target.mRefreshLayout = null;
    target.linHaveResult = null;
    target.imageNoResult = null;
    target.tvNoResult = null;
    target.linNullSearchResult = null;
  }
}
