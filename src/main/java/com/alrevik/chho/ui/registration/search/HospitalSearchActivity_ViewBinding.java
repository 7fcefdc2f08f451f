/*
 * Looks up the search screen's views by id inside a root view, assigns them to
 * HospitalSearchActivity's bound fields, and routes clicks on the search field, cancel, clear and
 * delete-history views to onViewClicked. The four clickable views are kept so that unbind can
 * detach their listeners; unbind also nulls every field and may run only once.
 */
package com.alrevik.chho.ui.registration.search;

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

public class HospitalSearchActivity_ViewBinding implements Unbinder {
  private HospitalSearchActivity target;

  private View editSearchClickView;
  private View deleteHistoryClickView;
  private View clearClickView;
  private View cancelClickView;

  public HospitalSearchActivity_ViewBinding(HospitalSearchActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public HospitalSearchActivity_ViewBinding(final HospitalSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing or the view is of another type.
    target.linHistory = Utils.findRequiredViewAsType(source, R.id.lin_history, "field 'linHistory'", LinearLayout.class);
    // The description names both the field and the click method and appears in the error message
    // only if the view is absent.
    view = Utils.findRequiredView(source, R.id.edit_search, "field 'mEditSearch' and method 'onViewClicked'");
    target.mEditSearch = Utils.castView(view, R.id.edit_search, "field 'mEditSearch'", EditText.class);
    editSearchClickView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks and forwards the clicked view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSearchFlow = Utils.findRequiredViewAsType(source, R.id.search_flow, "field 'mSearchFlow'", MyCollectDetailFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.image_delete_history, "field 'mImageDeleteHistory' and method 'onViewClicked'");
    target.mImageDeleteHistory = Utils.castView(view, R.id.image_delete_history, "field 'mImageDeleteHistory'", ImageView.class);
    deleteHistoryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_clear, "field 'mImageClear' and method 'onViewClicked'");
    target.mImageClear = Utils.castView(view, R.id.image_clear, "field 'mImageClear'", ImageView.class);
    clearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_cancel, "field 'mImageCancel' and method 'onViewClicked'");
    target.mImageCancel = Utils.castView(view, R.id.image_cancel, "field 'mImageCancel'", ImageView.class);
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLinNullResult = Utils.findRequiredViewAsType(source, R.id.lin_null_search_result, "field 'mLinNullResult'", LinearLayout.class);
    target.mLinHaveResult = Utils.findRequiredViewAsType(source, R.id.lin_have_result, "field 'mLinHaveResult'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HospitalSearchActivity target = this.target;
    // A second unbind throws, because the first call nulled target.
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

    // Removing the listeners stops these views from holding the activity through the click
    // classes, which captured target.
    editSearchClickView.setOnClickListener(null);
    editSearchClickView = null;
    deleteHistoryClickView.setOnClickListener(null);
    deleteHistoryClickView = null;
    clearClickView.setOnClickListener(null);
    clearClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
  }
}
