/*
 * Connects the list screen's title view and card RecyclerView to the activity's fields and clears
 * them again. Lookups use the window's decor view unless a root is given, and throw if either id
 * is missing or of another type. unbind nulls both fields and throws if called a second time.
 */
package com.alrevik.chho.ui.register;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.CommonTitleView;

public class HospitalizationRegistrationListActivity_ViewBinding implements Unbinder {
  private HospitalizationRegistrationListActivity target;

  public HospitalizationRegistrationListActivity_ViewBinding(
      HospitalizationRegistrationListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HospitalizationRegistrationListActivity_ViewBinding(
      HospitalizationRegistrationListActivity target, View source) {
    this.target = target;

    target.mCommTitleView = Utils.findRequiredViewAsType(source, R.id.comm_title_view, "field 'mCommTitleView'", CommonTitleView.class);
    target.mContentRv = Utils.findRequiredViewAsType(source, R.id.recharge_contentrv, "field 'mContentRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HospitalizationRegistrationListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommTitleView = null;
    target.mContentRv = null;
  }
}
