/*
 * Connects the eight views of RechargeOrderActivity (the title view and seven text views) to their
 * layout ids inside a root view, which is the window's decor view by default. unbind sets every
 * one of those fields back to null and clears the stored target. Binding must happen before the
 * activity uses commonTitleView in onCreate, or the back-arrow setup would dereference null.
 */
package com.alrevik.chho.ui.recharge;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.CommonTitleView;

public class RechargeOrderActivity_ViewBinding implements Unbinder {
  private RechargeOrderActivity target;

  @UiThread
  public RechargeOrderActivity_ViewBinding(RechargeOrderActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeOrderActivity_ViewBinding(RechargeOrderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up each id in the root view and casts it to the given type. The
    // quoted field name is used to describe the failure if a required view is absent or of the
    // wrong type.
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.commonTitleView, "field 'commonTitleView'", CommonTitleView.class);
    target.mHospitalTv = Utils.findRequiredViewAsType(source, R.id.hospital_tv, "field 'mHospitalTv'", TextView.class);
    target.mPatNameTv = Utils.findRequiredViewAsType(source, R.id.pat_name_tv, "field 'mPatNameTv'", TextView.class);
    target.mcidTv = Utils.findRequiredViewAsType(source, R.id.mcid_tv, "field 'mcidTv'", TextView.class);
    target.mAmountTv = Utils.findRequiredViewAsType(source, R.id.amount_tv, "field 'mAmountTv'", TextView.class);
    target.mPayStatusTv = Utils.findRequiredViewAsType(source, R.id.pay_status_tv, "field 'mPayStatusTv'", TextView.class);
    target.mOutTradeNoTv = Utils.findRequiredViewAsType(source, R.id.out_trade_no_tv, "field 'mOutTradeNoTv'", TextView.class);
    target.mTradeTimeTv = Utils.findRequiredViewAsType(source, R.id.trade_time_tv, "field 'mTradeTimeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    RechargeOrderActivity target = this.target;
    // Calling unbind a second time throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleView = null;
    target.mHospitalTv = null;
    target.mPatNameTv = null;
    target.mcidTv = null;
    target.mAmountTv = null;
    target.mPayStatusTv = null;
    target.mOutTradeNoTv = null;
    target.mTradeTimeTv = null;
  }
}
