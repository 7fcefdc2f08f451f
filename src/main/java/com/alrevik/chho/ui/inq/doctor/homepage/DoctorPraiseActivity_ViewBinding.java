/*
 * Binds DoctorPraiseActivity's annotated fields to views found by resource id, and clears them
 * again on unbind. The one-argument constructor searches the window's decor view; the two-argument
 * one does the lookups. Each lookup requires a view with that id and type, and the quoted field
 * name appears in the error when one is missing. unbind works once: it nulls target before
 * clearing the fields, so a second call throws IllegalStateException.
 */
package com.alrevik.chho.ui.inq.doctor.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.utils.RatingBar;
import com.alrevik.chho.views.CommonTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DoctorPraiseActivity_ViewBinding implements Unbinder {
  private DoctorPraiseActivity target;

  @UiThread
  public DoctorPraiseActivity_ViewBinding(DoctorPraiseActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorPraiseActivity_ViewBinding(DoctorPraiseActivity target, View source) {
    this.target = target;

    // If any lookup fails, the constructor throws before the remaining fields are assigned.
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.commonTitleView, "field 'commonTitleView'", CommonTitleView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mTvFavorableRate = Utils.findRequiredViewAsType(source, R.id.tv_favorable_rate, "field 'mTvFavorableRate'", TextView.class);
    target.mPraiseTopRatingBar = Utils.findRequiredViewAsType(source, R.id.praise_top_rating_bar, "field 'mPraiseTopRatingBar'", RatingBar.class);
    target.mTvPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_praise_num, "field 'mTvPraiseNum'", TextView.class);
    target.tvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'tvNoResult'", TextView.class);
    target.linNullMyDoctorResult = Utils.findRequiredViewAsType(source, R.id.lin_null_my_doctor_result, "field 'linNullMyDoctorResult'", LinearLayout.class);
    target.linHaveResult = Utils.findRequiredViewAsType(source, R.id.lin_have_result, "field 'linHaveResult'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorPraiseActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references releases the views; anything the activity runs afterwards sees
    // nulls, which is why setOnStopRefresh checks refreshLayout.
    target.commonTitleView = null;
    target.recyclerview = null;
    target.refreshLayout = null;
    target.mTvFavorableRate = null;
    target.mPraiseTopRatingBar = null;
    target.mTvPraiseNum = null;
    target.tvNoResult = null;
    target.linNullMyDoctorResult = null;
    target.linHaveResult = null;
  }
}
