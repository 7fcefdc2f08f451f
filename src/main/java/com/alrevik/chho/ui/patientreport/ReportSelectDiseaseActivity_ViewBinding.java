/*
 * Connects ReportSelectDiseaseActivity's @BindView fields to views found under a root view, and
 * clears them again. The one-argument constructor uses the activity window's decor view as that
 * root. The two-argument constructor assigns all seven fields, and unbind sets the same seven back
 * to null.
 */
package com.alrevik.chho.ui.patientreport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.CommonTitleView;

public class ReportSelectDiseaseActivity_ViewBinding implements Unbinder {
  private ReportSelectDiseaseActivity target;

  @UiThread
  public ReportSelectDiseaseActivity_ViewBinding(ReportSelectDiseaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportSelectDiseaseActivity_ViewBinding(ReportSelectDiseaseActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing under the root or the view has a different type; the
    // quoted string names the field in that failure.
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.commonTitleView, "field 'commonTitleView'", CommonTitleView.class);
    target.mTvTopContent = Utils.findRequiredViewAsType(source, R.id.tv_top_content, "field 'mTvTopContent'", TextView.class);
    target.mRecyclerViewDisease = Utils.findRequiredViewAsType(source, R.id.recyclerView_disease, "field 'mRecyclerViewDisease'", RecyclerView.class);
    target.mLinOthers = Utils.findRequiredViewAsType(source, R.id.lin_others, "field 'mLinOthers'", LinearLayout.class);
    target.mRecyclerViewOthers = Utils.findRequiredViewAsType(source, R.id.recyclerView_others, "field 'mRecyclerViewOthers'", RecyclerView.class);
    target.mEditDisease = Utils.findRequiredViewAsType(source, R.id.edit_disease, "field 'mEditDisease'", EditText.class);
    target.mLinEdit = Utils.findRequiredViewAsType(source, R.id.lin_edit, "field 'mLinEdit'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportSelectDiseaseActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleView = null;
    target.mTvTopContent = null;
    target.mRecyclerViewDisease = null;
    target.mLinOthers = null;
    target.mRecyclerViewOthers = null;
    target.mEditDisease = null;
    target.mLinEdit = null;
  }
}
