/*
 * Binds the search activity's views to its fields by resource id and sends clicks on the
 * delete-history, clear and cancel icons to onViewClicked. Each lookup is required, and its
 * description string names the field in the error raised when the view is missing. unbind clears
 * the fields and detaches the three click listeners, and it can only be called once.
 */
package com.alrevik.chho.ui.inq.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.MyCollectDetailFlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InqSearchDiseaseActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null to mark the bindings as cleared.
   */
  private InqSearchDiseaseActivity target;

  /**
   * This field and the next two keep the clickable views so that unbind can remove their
   * listeners; this one is the delete-history icon.
   */
  private View view2131296764;

  /**
   * The clear icon.
   */
  private View view2131296759;

  /**
   * The cancel icon.
   */
  private View view2131296757;

  public InqSearchDiseaseActivity_ViewBinding(InqSearchDiseaseActivity target) {
    // Uses the window's decor view as the root, so each id is looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public InqSearchDiseaseActivity_ViewBinding(final InqSearchDiseaseActivity target, View source) {
    this.target = target;

    View view;
    // initViews reads these fields without null checks, so this binding must have filled them
    // before it runs.
    target.linHistory = Utils.findRequiredViewAsType(source, R.id.lin_history, "field 'linHistory'", LinearLayout.class);
    target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mEditSearch'", EditText.class);
    target.mSearchFlow = Utils.findRequiredViewAsType(source, R.id.search_flow, "field 'mSearchFlow'", MyCollectDetailFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.image_delete_history, "field 'mImageDeleteHistory' and method 'onViewClicked'");
    target.mImageDeleteHistory = Utils.castView(view, R.id.image_delete_history, "field 'mImageDeleteHistory'", ImageView.class);
    view2131296764 = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_clear, "field 'mImageClear' and method 'onViewClicked'");
    target.mImageClear = Utils.castView(view, R.id.image_clear, "field 'mImageClear'", ImageView.class);
    view2131296759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_cancel, "field 'mImageCancel' and method 'onViewClicked'");
    target.mImageCancel = Utils.castView(view, R.id.image_cancel, "field 'mImageCancel'", ImageView.class);
    view2131296757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLinNullResult = Utils.findRequiredViewAsType(source, R.id.lin_null_search_result, "field 'mLinNullResult'", LinearLayout.class);
    target.mLinHaveResult = Utils.findRequiredViewAsType(source, R.id.lin_have_result, "field 'mLinHaveResult'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InqSearchDiseaseActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linHistory = null;
    target.mEditSearch = null;
    target.mSearchFlow = null;
    target.mImageDeleteHistory = null;
    target.mImageClear = null;
    target.mImageCancel = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mLinNullResult = null;
    target.mLinHaveResult = null;

    // Removing the listeners ends their hold on the activity through the captured target.
    view2131296764.setOnClickListener(null);
    view2131296764 = null;
    view2131296759.setOnClickListener(null);
    view2131296759 = null;
    view2131296757.setOnClickListener(null);
    view2131296757 = null;
  }
}
