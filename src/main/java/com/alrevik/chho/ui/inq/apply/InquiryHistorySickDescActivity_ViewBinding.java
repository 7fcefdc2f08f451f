/*
 * Assigns and clears the activity's view fields. The constructors find each id under the decor
 * view or a given root, failing if a view is missing or of the wrong type. unbind nulls the fields
 * once.
 */
package com.alrevik.chho.ui.inq.apply;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.CommonTitleView;

/**
 * Binds the three annotated fields of InquiryHistorySickDescActivity to views in its layout.
 */
public class InquiryHistorySickDescActivity_ViewBinding implements Unbinder {
  private InquiryHistorySickDescActivity target;

  @UiThread
  public InquiryHistorySickDescActivity_ViewBinding(InquiryHistorySickDescActivity target) {
    // The window's decor view serves as root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InquiryHistorySickDescActivity_ViewBinding(InquiryHistorySickDescActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the exception thrown when the view is missing or of the
    // wrong type.
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.commonTitleView, "field 'commonTitleView'", CommonTitleView.class);
    target.mHistoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_history_sick_desc, "field 'mHistoryRecyclerView'", RecyclerView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_history_sick_desc_empty, "field 'mTvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    InquiryHistorySickDescActivity target = this.target;
    // Since target is nulled on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleView = null;
    target.mHistoryRecyclerView = null;
    target.mTvEmpty = null;
  }
}
