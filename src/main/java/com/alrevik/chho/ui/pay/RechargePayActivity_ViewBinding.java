/*
 * Binds the view fields of RechargePayActivity by resource id and clears them again on unbind. The
 * one-argument constructor searches the activity window's decor view, and the two-argument one
 * searches a given root. Each lookup goes through ButterKnife's Utils.findRequiredViewAsType,
 * which fails when a view is absent or has the wrong type. unbind sets every bound field back to
 * null and may run only once.
 */
package com.alrevik.chho.ui.pay;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.CommonTitleView;

public class RechargePayActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private RechargePayActivity target;

  public RechargePayActivity_ViewBinding(RechargePayActivity target) {
    // The decor view is the window's top view, so ids anywhere in the activity's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  public RechargePayActivity_ViewBinding(RechargePayActivity target, View source) {
    this.target = target;

    // The quoted field name goes into the error message when that view cannot be found or cast.
    target.commTitleView = Utils.findRequiredViewAsType(source, R.id.comm_title_view, "field 'commTitleView'", CommonTitleView.class);
    target.mRechargeAmountShowBeforeTv = Utils.findRequiredViewAsType(source, R.id.recharge_amount_show_before_tv, "field 'mRechargeAmountShowBeforeTv'", TextView.class);
    target.mRechargeAmountShowAfterTv = Utils.findRequiredViewAsType(source, R.id.recharge_amount_show_after_tv, "field 'mRechargeAmountShowAfterTv'", TextView.class);
    target.rechargeAmountShowLl = Utils.findRequiredViewAsType(source, R.id.recharge_amount_show_ll, "field 'rechargeAmountShowLl'", LinearLayout.class);
    target.rechargeAmountPayBtn = Utils.findRequiredViewAsType(source, R.id.amount_go_to_pay_btn, "field 'rechargeAmountPayBtn'", Button.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.mRechargeSelectHospNameTv = Utils.findRequiredViewAsType(source, R.id.recharge_select_hosp_name, "field 'mRechargeSelectHospNameTv'", TextView.class);
    target.mRechargeSelectPatNameTv = Utils.findRequiredViewAsType(source, R.id.recharge_select_pat_name, "field 'mRechargeSelectPatNameTv'", TextView.class);
    target.mRechargeSelectNoTv = Utils.findRequiredViewAsType(source, R.id.recharge_select_no, "field 'mRechargeSelectNoTv'", TextView.class);
    target.mRechargeSelectBalance = Utils.findRequiredViewAsType(source, R.id.recharge_select_balance, "field 'mRechargeSelectBalance'", TextView.class);
    target.mUnipayChannelLl = Utils.findRequiredViewAsType(source, R.id.unipay_channel_ll, "field 'mUnipayChannelLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RechargePayActivity target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.commTitleView = null;
    target.mRechargeAmountShowBeforeTv = null;
    target.mRechargeAmountShowAfterTv = null;
    target.rechargeAmountShowLl = null;
    target.rechargeAmountPayBtn = null;
    target.tvTime = null;
    target.mRechargeSelectHospNameTv = null;
    target.mRechargeSelectPatNameTv = null;
    target.mRechargeSelectNoTv = null;
    target.mRechargeSelectBalance = null;
    target.mUnipayChannelLl = null;
  }
}
