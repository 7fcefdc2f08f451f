/*
 * Wires OnlineSearchActivity to its layout by finding each annotated view by id and assigning it
 * to the activity's field, failing with a message that names the field when a required view is
 * absent. The three header images forward clicks to onViewClicked through debouncing listeners.
 * Those views are also kept here, so that unbind can detach the listeners after clearing every
 * field.
 */
package com.alrevik.chho.ui.inq.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.MyCollectDetailFlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OnlineSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which uses it to detect a second call.
   */
  private OnlineSearchActivity target;

  /**
   * Kept only so that unbind can remove the click listener from this view.
   */
  private View view2131296764;

  private View view2131296759;

  private View view2131296757;

  /**
   * Uses the window's decor view as the root, so every id is looked up across the whole activity
   * window.
   */
  public OnlineSearchActivity_ViewBinding(OnlineSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnlineSearchActivity_ViewBinding(final OnlineSearchActivity target, View source) {
    this.target = target;

    View view;
    target.linHistory = Utils.findRequiredViewAsType(source, R.id.lin_history, "field 'linHistory'", LinearLayout.class);
    target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mEditSearch'", EditText.class);
    target.mSearchFlow = Utils.findRequiredViewAsType(source, R.id.search_flow, "field 'mSearchFlow'", MyCollectDetailFlowLayout.class);
    // The description names both the field and the click method, so a missing-view error shows
    // what needed it.
    view = Utils.findRequiredView(source, R.id.image_delete_history, "field 'mImageDeleteHistory' and method 'onViewClicked'");
    target.mImageDeleteHistory = Utils.castView(view, R.id.image_delete_history, "field 'mImageDeleteHistory'", ImageView.class);
    view2131296764 = view;
    // The debouncing listener collapses rapid repeated taps into one call to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_clear, "field 'mImageClear' and method 'onViewClicked'");
    target.mImageClear = Utils.castView(view, R.id.image_clear, "field 'mImageClear'", ImageView.class);
    view2131296759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_cancel, "field 'mImageCancel' and method 'onViewClicked'");
    target.mImageCancel = Utils.castView(view, R.id.image_cancel, "field 'mImageCancel'", ImageView.class);
    view2131296757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mImageNoResult = Utils.findRequiredViewAsType(source, R.id.image_no_result, "field 'mImageNoResult'", ImageView.class);
    target.mTvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'mTvNoResult'", TextView.class);
    target.mLinNullResult = Utils.findRequiredViewAsType(source, R.id.lin_null_search_result, "field 'mLinNullResult'", LinearLayout.class);
    target.mLinHaveResult = Utils.findRequiredViewAsType(source, R.id.lin_have_result, "field 'mLinHaveResult'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OnlineSearchActivity target = this.target;
    // A second call fails fast instead of dereferencing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, which is why onStop checks mEditSearch
    // first.
    target.linHistory = null;
    target.mEditSearch = null;
    target.mSearchFlow = null;
    target.mImageDeleteHistory = null;
    target.mImageClear = null;
    target.mImageCancel = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mImageNoResult = null;
    target.mTvNoResult = null;
    target.mLinNullResult = null;
    target.mLinHaveResult = null;

    // Removing the listeners drops their references to the activity before the views themselves
    // are released.
    view2131296764.setOnClickListener(null);
    view2131296764 = null;
    view2131296759.setOnClickListener(null);
    view2131296759 = null;
    view2131296757.setOnClickListener(null);
    view2131296757 = null;
  }
}
