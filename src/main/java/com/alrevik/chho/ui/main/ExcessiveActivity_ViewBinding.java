/*
 * Binds ExcessiveActivity's title bar by finding R.id.commonFuTangTitleView under the decor view
 * (or a given root) and casting it to CommonFuTangTitleView. unbind clears that field and may only
 * run once.
 */
package com.alrevik.chho.ui.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.CommonFuTangTitleView;

public class ExcessiveActivity_ViewBinding implements Unbinder {
  private ExcessiveActivity target;

  public ExcessiveActivity_ViewBinding(ExcessiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExcessiveActivity_ViewBinding(ExcessiveActivity target, View source) {
    this.target = target;

    target.commonFuTangTitleView = Utils.findRequiredViewAsType(source, R.id.commonFuTangTitleView, "field 'commonFuTangTitleView'", CommonFuTangTitleView.class);
  }

  @Override
  public void unbind() {
    ExcessiveActivity target = this.target;
    // A second unbind throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonFuTangTitleView = null;
  }
}
