/*
 * Fills InqSearchActivity's view fields from its layout, connects three icons to its
 * onViewClicked, and undoes all of it in unbind. The constructor looks up each required id under a
 * root view and stores it into the activity's package-visible fields. The delete-history, clear
 * and cancel icons also get a debouncing click listener that forwards to onViewClicked. Those
 * three views are kept here so unbind can remove their listeners after nulling every field, and
 * unbind may run only once.
 */
package com.alrevik.chho.ui.inq.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class InqSearchActivity_ViewBinding implements Unbinder {
  private InqSearchActivity target;

  private View view2131296764;

  private View view2131296759;

  private View view2131296757;

  @UiThread
  public InqSearchActivity_ViewBinding(InqSearchActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InqSearchActivity_ViewBinding(final InqSearchActivity target, View source) {
    // The target is kept so unbind can clear its fields later.
    this.target = target;

    View view;
    // Each required lookup fails here, at construction, if the id is missing from the layout or
    // the view has another type.
    target.linHistory = Utils.findRequiredViewAsType(source, R.id.lin_history, "field 'linHistory'", LinearLayout.class);
    target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mEditSearch'", EditText.class);
    target.mSearchFlow = Utils.findRequiredViewAsType(source, R.id.search_flow, "field 'mSearchFlow'", MyCollectDetailFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.image_delete_history, "field 'mImageDeleteHistory' and method 'onViewClicked'");
    target.mImageDeleteHistory = Utils.castView(view, R.id.image_delete_history, "field 'mImageDeleteHistory'", ImageView.class);
    // view2131296764 keeps the delete-history icon so unbind can take its listener off.
    view2131296764 = view;
    // The debouncing listener keeps quick repeated taps from each reaching onViewClicked.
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
    target.mImageNoResult = Utils.findRequiredViewAsType(source, R.id.image_no_result, "field 'mImageNoResult'", ImageView.class);
    target.mTvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'mTvNoResult'", TextView.class);
    target.mLinNullResult = Utils.findRequiredViewAsType(source, R.id.lin_null_search_result, "field 'mLinNullResult'", LinearLayout.class);
    target.mLinHaveResult = Utils.findRequiredViewAsType(source, R.id.lin_have_result, "field 'mLinHaveResult'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InqSearchActivity target = this.target;
    // A second unbind throws instead of clearing already-null fields.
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
    target.mImageNoResult = null;
    target.mTvNoResult = null;
    target.mLinNullResult = null;
    target.mLinHaveResult = null;

    // The listeners are removed so the icons no longer hold a reference to the activity through
    // the anonymous classes.
    view2131296764.setOnClickListener(null);
    view2131296764 = null;
    view2131296759.setOnClickListener(null);
    view2131296759 = null;
    view2131296757.setOnClickListener(null);
    view2131296757 = null;
  }
}
