/*
 * ButterKnife binding for MedcardListActivity: assigns the title view and the card RecyclerView
 * from the given root by id, and unbind clears both fields.
 */
package com.alrevik.chho.ui.medcard;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.CommonTitleView;

public class MedcardListActivity_ViewBinding implements Unbinder {
  private MedcardListActivity target;

  public MedcardListActivity_ViewBinding(MedcardListActivity target) {
    // Defaults the search root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MedcardListActivity_ViewBinding(MedcardListActivity target, View source) {
    this.target = target;

    target.mCommTitleView = Utils.findRequiredViewAsType(source, R.id.comm_title_view, "field 'mCommTitleView'", CommonTitleView.class);
    target.mContentRv = Utils.findRequiredViewAsType(source, R.id.recharge_contentrv, "field 'mContentRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MedcardListActivity target = this.target;
    // Unbinding twice throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommTitleView = null;
    target.mContentRv = null;
  }
}
