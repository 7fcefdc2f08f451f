/*
 * Connects the activity's four view fields to their views by id, and releases them again. The
 * one-argument constructor searches from the activity window's decor view, and the two-argument
 * one accepts any root. unbind nulls the fields and the stored target, so calling it a second time
 * throws IllegalStateException.
 */
package com.alrevik.chho.ui.registration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.CommonTitleView;

public class RegistrationOrderListActivity_ViewBinding implements Unbinder {
  private RegistrationOrderListActivity target;

  @UiThread
  public RegistrationOrderListActivity_ViewBinding(RegistrationOrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistrationOrderListActivity_ViewBinding(RegistrationOrderListActivity target,
      View source) {
    this.target = target;

    // Each lookup is a required one; the field name is passed along for the error text when a view
    // is missing or has the wrong type.
    target.ctvRegistrationTitle = Utils.findRequiredViewAsType(source, R.id.ctv_registration_title, "field 'ctvRegistrationTitle'", CommonTitleView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.llRegSourceNone = Utils.findRequiredViewAsType(source, R.id.lin_null_my_doctor_result, "field 'llRegSourceNone'", LinearLayout.class);
    target.tvRegSourceNoTip = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'tvRegSourceNoTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistrationOrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctvRegistrationTitle = null;
    target.recyclerview = null;
    target.llRegSourceNone = null;
    target.tvRegSourceNoTip = null;
  }
}
