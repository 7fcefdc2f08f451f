/*
 * Assigns the card list RecyclerView, found by id recharge_contentrv, to
 * HomeBchMedCardListActivity.mContentRv and throws if it is absent. unbind clears the field and
 * may run only once.
 */
package com.alrevik.chho.ui.medcard;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevik.chho.R;

public class HomeBchMedCardListActivity_ViewBinding implements Unbinder {
  private HomeBchMedCardListActivity target;

  public HomeBchMedCardListActivity_ViewBinding(HomeBchMedCardListActivity target) {
    // The decor view is the lookup root, so the activity's content must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public HomeBchMedCardListActivity_ViewBinding(HomeBchMedCardListActivity target, View source) {
    this.target = target;

    target.mContentRv = Utils.findRequiredViewAsType(source, R.id.recharge_contentrv, "field 'mContentRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeBchMedCardListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentRv = null;
  }
}
