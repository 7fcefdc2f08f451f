/*
 * Connects the TotalQuantityActivity layout to the activity's fields and sends clicks on the
 * delete-history, clear and cancel images to the activity's onViewClicked. Construction looks up
 * each view by id under a root view, stores it in the activity, and attaches a listener to the
 * three clickable images. Those three views are also kept here, so unbind can detach their
 * listeners after the activity's fields are nulled. The activity's fields are usable only between
 * construction and unbind, and unbind may run just once.
 */
package com.alrevik.chho.ui.main.total;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.MyCollectDetailFlowLayout;

public class TotalQuantityActivity_ViewBinding implements Unbinder {
  private TotalQuantityActivity target;

  /**
   * Kept apart from the activity's field so unbind can still reach this view to remove its
   * listener after mImageDeleteHistory is set to null.
   */
  private View imageDeleteHistoryView;

  private View imageClearView;

  private View imageCancelView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set,
   * or the required lookups below fail.
   */
  public TotalQuantityActivity_ViewBinding(TotalQuantityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TotalQuantityActivity_ViewBinding(final TotalQuantityActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type; the quoted
    // description names the field in that error.
    target.linHistory = Utils.findRequiredViewAsType(source, R.id.lin_history, "field 'linHistory'", LinearLayout.class);
    target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mEditSearch'", EditText.class);
    target.mSearchFlow = Utils.findRequiredViewAsType(source, R.id.search_flow, "field 'mSearchFlow'", MyCollectDetailFlowLayout.class);
    // Fetched as a plain View before the cast, because the same view is both stored in the field
    // and given a click listener, as the description string says.
    view = Utils.findRequiredView(source, R.id.image_delete_history, "field 'mImageDeleteHistory' and method 'onViewClicked'");
    target.mImageDeleteHistory = Utils.castView(view, R.id.image_delete_history, "field 'mImageDeleteHistory'", ImageView.class);
    imageDeleteHistoryView = view;
    // The debouncing listener ignores a click that follows another too quickly; all three images
    // call the same onViewClicked, which tells them apart by the clicked view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_clear, "field 'mImageClear' and method 'onViewClicked'");
    target.mImageClear = Utils.castView(view, R.id.image_clear, "field 'mImageClear'", ImageView.class);
    imageClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_cancel, "field 'mImageCancel' and method 'onViewClicked'");
    target.mImageCancel = Utils.castView(view, R.id.image_cancel, "field 'mImageCancel'", ImageView.class);
    imageCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLinHaveResult = Utils.findRequiredViewAsType(source, R.id.lin_have_result, "field 'mLinHaveResult'", LinearLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field nulled first, so a second unbind call hits the
    // exception instead of clearing again.
    TotalQuantityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linHistory = null;
    target.mEditSearch = null;
    target.mSearchFlow = null;
    target.mImageDeleteHistory = null;
    target.mImageClear = null;
    target.mImageCancel = null;
    target.mLinHaveResult = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // The anonymous listeners capture the activity, so removing them drops the views' hold on it
    // once bindings are cleared.
    imageDeleteHistoryView.setOnClickListener(null);
    imageDeleteHistoryView = null;
    imageClearView.setOnClickListener(null);
    imageClearView = null;
    imageCancelView.setOnClickListener(null);
    imageCancelView = null;
  }
}
