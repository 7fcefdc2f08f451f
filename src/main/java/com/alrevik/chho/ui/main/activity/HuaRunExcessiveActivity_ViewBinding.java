/*
 * Binds the title view of the HuaRun transition screen by id into the activity field. unbind nulls
 * it.
 */
package com.alrevik.chho.ui.main.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.CommonFuTangTitleView;

public class HuaRunExcessiveActivity_ViewBinding implements Unbinder {
  private HuaRunExcessiveActivity target;

  public HuaRunExcessiveActivity_ViewBinding(HuaRunExcessiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HuaRunExcessiveActivity_ViewBinding(HuaRunExcessiveActivity target, View source) {
    this.target = target;

    target.commonFuTangTitleView = Utils.findRequiredViewAsType(source, R.id.commonFuTangTitleView, "field 'commonFuTangTitleView'", CommonFuTangTitleView.class);
  }

  @Override
  public void unbind() {
    HuaRunExcessiveActivity target = this.target;
    // A cleared target shows that unbind already ran, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonFuTangTitleView = null;
  }
}
