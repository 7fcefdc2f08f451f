/*
 * Looks up the six views SearchExcessiveActivity uses by their layout ids and stores them in its
 * fields, and clears those fields again on unbind. Each binding belongs to one activity, and
 * unbind may run only once.
 */
package com.alrevik.chho.ui.inq.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.MyCollectDetailFlowLayout;

public class SearchExcessiveActivity_ViewBinding implements Unbinder {
  private SearchExcessiveActivity target;

  public SearchExcessiveActivity_ViewBinding(SearchExcessiveActivity target) {
    // Uses the window's decor view as the root to search, so all six ids must be inside the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public SearchExcessiveActivity_ViewBinding(SearchExcessiveActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type, so a layout change cannot silently leave a field null.
    target.linHistory = Utils.findRequiredViewAsType(source, R.id.lin_history, "field 'linHistory'", LinearLayout.class);
    target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mEditSearch'", EditText.class);
    target.mSearchFlow = Utils.findRequiredViewAsType(source, R.id.search_flow, "field 'mSearchFlow'", MyCollectDetailFlowLayout.class);
    target.mImageDeleteHistory = Utils.findRequiredViewAsType(source, R.id.image_delete_history, "field 'mImageDeleteHistory'", ImageView.class);
    target.mImageClear = Utils.findRequiredViewAsType(source, R.id.image_clear, "field 'mImageClear'", ImageView.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchExcessiveActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields read null.
    target.linHistory = null;
    target.mEditSearch = null;
    target.mSearchFlow = null;
    target.mImageDeleteHistory = null;
    target.mImageClear = null;
    target.mTvCancel = null;
  }
}
