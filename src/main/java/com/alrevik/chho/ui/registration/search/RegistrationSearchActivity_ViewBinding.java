/*
 * Looks up each annotated view of RegistrationSearchActivity in the given root, which is the
 * window's decor view by default, and assigns it to the matching activity field. Clicks on five
 * views are routed to onViewClicked through DebouncingOnClickListener. Those clickable views are
 * also kept in fields so that unbind can remove their listeners. unbind nulls every bound field
 * and throws if it is called a second time.
 */
package com.alrevik.chho.ui.registration.search;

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

public class RegistrationSearchActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, which marks the binding as
   * cleared.
   */
  private RegistrationSearchActivity target;

  /**
   * Holds the edit_search view so unbind can detach its click listener.
   */
  private View view2131296574;

  /**
   * Holds the image_delete_history view for the same reason.
   */
  private View view2131296764;

  /**
   * Holds the image_clear view for the same reason.
   */
  private View view2131296759;

  /**
   * Holds the image_cancel view for the same reason.
   */
  private View view2131296757;

  /**
   * Holds the lin_select_address view, which has no field of its own in the activity.
   */
  private View view2131297009;

  @UiThread
  public RegistrationSearchActivity_ViewBinding(RegistrationSearchActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistrationSearchActivity_ViewBinding(final RegistrationSearchActivity target,
      View source) {
    this.target = target;

    View view;
    target.linHistory = Utils.findRequiredViewAsType(source, R.id.lin_history, "field 'linHistory'", LinearLayout.class);
    // findRequiredView fails when the id is missing from the layout, and its message names both
    // the field and the method.
    view = Utils.findRequiredView(source, R.id.edit_search, "field 'mEditSearch' and method 'onViewClicked'");
    target.mEditSearch = Utils.castView(view, R.id.edit_search, "field 'mEditSearch'", EditText.class);
    view2131296574 = view;
    // Clicks pass through DebouncingOnClickListener, which ignores rapid repeat clicks, and then
    // reach onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSearchFlow = Utils.findRequiredViewAsType(source, R.id.search_flow, "field 'mSearchFlow'", MyCollectDetailFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.image_delete_history, "field 'mImageDeleteHistory' and method 'onViewClicked'");
    target.mImageDeleteHistory = Utils.castView(view, R.id.image_delete_history, "field 'mImageDeleteHistory'", ImageView.class);
    view2131296764 = view;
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
    target.mLinNullResult = Utils.findRequiredViewAsType(source, R.id.lin_null_search_result, "field 'mLinNullResult'", LinearLayout.class);
    target.tvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'tvNoResult'", TextView.class);
    target.mLinHaveResult = Utils.findRequiredViewAsType(source, R.id.lin_have_result, "field 'mLinHaveResult'", LinearLayout.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    // This view is looked up only to attach the click handler and to clear that handler later on
    // unbind.
    view = Utils.findRequiredView(source, R.id.lin_select_address, "method 'onViewClicked'");
    view2131297009 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegistrationSearchActivity target = this.target;
    // A second call throws because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds the views.
    target.linHistory = null;
    target.mEditSearch = null;
    target.mSearchFlow = null;
    target.mImageDeleteHistory = null;
    target.mImageClear = null;
    target.mImageCancel = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mLinNullResult = null;
    target.tvNoResult = null;
    target.mLinHaveResult = null;
    target.mTvAddress = null;

    // Each listener is removed so the views stop referring to the activity through it.
    view2131296574.setOnClickListener(null);
    view2131296574 = null;
    view2131296764.setOnClickListener(null);
    view2131296764 = null;
    view2131296759.setOnClickListener(null);
    view2131296759 = null;
    view2131296757.setOnClickListener(null);
    view2131296757 = null;
    view2131297009.setOnClickListener(null);
    view2131297009 = null;
  }
}
