/*
 * Connects PayResultActivity to its layout. It looks up each view field by resource id and assigns
 * it. Each of the five action buttons is kept and given a debouncing click listener that forwards
 * to onViewClicked. unbind reverses this by clearing the fields and the listeners, and it may be
 * called only once.
 */
package com.alrevik.chho.ui.pay;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.CommonTitleView;

public class PayResultActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null target means the bindings are already
   * gone.
   */
  private PayResultActivity target;

  /**
   * The five button views are kept here so unbind can remove their click listeners even after the
   * activity's fields are cleared.
   */
  private View btnSeeBalanceView;
  private View btnPayResultOrderInfoView;
  private View btnContinuePayView;
  private View btnContinueRechargeView;
  private View btnReturnHomeView;

  public PayResultActivity_ViewBinding(PayResultActivity target) {
    // With no root given, the lookup starts from the window's decor view, which holds the whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    View view;
    // Each of these views is required: if its id is missing from the layout, the lookup fails
    // instead of leaving the field null. The quoted text names the field in that error.
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.commonTitleView, "field 'commonTitleView'", CommonTitleView.class);
    target.mImvPayResultImg = Utils.findRequiredViewAsType(source, R.id.imv_pay_result_img, "field 'mImvPayResultImg'", ImageView.class);
    target.mTvPayResultDesc = Utils.findRequiredViewAsType(source, R.id.tv_pay_result_desc, "field 'mTvPayResultDesc'", TextView.class);
    target.mTvPayResultHint = Utils.findRequiredViewAsType(source, R.id.tv_pay_result_hint, "field 'mTvPayResultHint'", TextView.class);
    target.mLlPayResultHint = Utils.findRequiredViewAsType(source, R.id.ll_pay_result_hint, "field 'mLlPayResultHint'", LinearLayout.class);
    // Buttons are first found as plain Views, then cast and stored, and only then given a
    // listener, so the same reference serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.btn_see_balance, "field 'mBtnPaySeeBalance' and method 'onViewClicked'");
    target.mBtnPaySeeBalance = Utils.castView(view, R.id.btn_see_balance, "field 'mBtnPaySeeBalance'", Button.class);
    btnSeeBalanceView = view;
    // The debouncing listener filters rapid repeated clicks, so one tap does not run a navigation
    // branch twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five buttons forward to the one handler, which tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay_result_order_info, "field 'mBtnPayResultOrderInfo' and method 'onViewClicked'");
    target.mBtnPayResultOrderInfo = Utils.castView(view, R.id.btn_pay_result_order_info, "field 'mBtnPayResultOrderInfo'", Button.class);
    btnPayResultOrderInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_continue_pay, "field 'mBtnContinuePay' and method 'onViewClicked'");
    target.mBtnContinuePay = Utils.castView(view, R.id.btn_continue_pay, "field 'mBtnContinuePay'", Button.class);
    btnContinuePayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_continue_Recharge, "field 'mBtnContinueRecharge' and method 'onViewClicked'");
    target.mBtnContinueRecharge = Utils.castView(view, R.id.btn_continue_Recharge, "field 'mBtnContinueRecharge'", Button.class);
    btnContinueRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_return_home, "field 'mBtnReturnHome' and method 'onViewClicked'");
    target.mBtnReturnHome = Utils.castView(view, R.id.btn_return_home, "field 'mBtnReturnHome'", Button.class);
    btnReturnHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayResultActivity target = this.target;
    // A second call fails here because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views, so the activity no longer holds references into its
    // layout.
    target.commonTitleView = null;
    target.mImvPayResultImg = null;
    target.mTvPayResultDesc = null;
    target.mTvPayResultHint = null;
    target.mLlPayResultHint = null;
    target.mBtnPaySeeBalance = null;
    target.mBtnPayResultOrderInfo = null;
    target.mBtnContinuePay = null;
    target.mBtnContinueRecharge = null;
    target.mBtnReturnHome = null;

    // The stored views are used here because the listeners have to be removed from the views
    // themselves.
    btnSeeBalanceView.setOnClickListener(null);
    btnSeeBalanceView = null;
    btnPayResultOrderInfoView.setOnClickListener(null);
    btnPayResultOrderInfoView = null;
    btnContinuePayView.setOnClickListener(null);
    btnContinuePayView = null;
    btnContinueRechargeView.setOnClickListener(null);
    btnContinueRechargeView = null;
    btnReturnHomeView.setOnClickListener(null);
    btnReturnHomeView = null;
  }
}
