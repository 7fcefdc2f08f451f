/*
 * Connects WXPayEntryActivity's view fields and click handling to its layout for ButterKnife. The
 * constructor runs when ButterKnife.bind is called in the activity's onCreate. It looks up each
 * required view by id, casts it into the matching field, and gives the five result buttons
 * debounced listeners that all call onViewClicked. unbind reverses this exactly once, clearing the
 * fields and detaching the listeners.
 */
package com.alrevik.chho.wxapi;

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

public class WXPayEntryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as cleared.
   */
  private WXPayEntryActivity target;

  /**
   * Button references kept only so unbind can remove their listeners after the activity's fields
   * are cleared.
   */
  private View btnPaySeeBalanceView;
  private View btnPayResultOrderInfoView;
  private View btnContinuePayView;
  private View btnContinueRechargeView;
  private View btnReturnHomeView;

  public WXPayEntryActivity_ViewBinding(WXPayEntryActivity target) {
    // Searches the whole window, so the layout must already be set when ButterKnife.bind runs.
    this(target, target.getWindow().getDecorView());
  }

  public WXPayEntryActivity_ViewBinding(final WXPayEntryActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type; the quoted text
    // names the field in that error.
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.commonTitleView, "field 'commonTitleView'", CommonTitleView.class);
    target.mImvPayResultImg = Utils.findRequiredViewAsType(source, R.id.imv_pay_result_img, "field 'mImvPayResultImg'", ImageView.class);
    target.mTvPayResultDesc = Utils.findRequiredViewAsType(source, R.id.tv_pay_result_desc, "field 'mTvPayResultDesc'", TextView.class);
    target.mTvPayResultHint = Utils.findRequiredViewAsType(source, R.id.tv_pay_result_hint, "field 'mTvPayResultHint'", TextView.class);
    target.mLlPayResultHint = Utils.findRequiredViewAsType(source, R.id.ll_pay_result_hint, "field 'mLlPayResultHint'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_see_balance, "field 'mBtnPaySeeBalance' and method 'onViewClicked'");
    target.mBtnPaySeeBalance = Utils.castView(view, R.id.btn_see_balance, "field 'mBtnPaySeeBalance'", Button.class);
    btnPaySeeBalanceView = view;
    // Debouncing ignores further clicks until the first one is handled, so a quick double tap
    // cannot run onViewClicked twice and open or finish screens twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay_result_order_info, "field 'mBtnPayResultOrderInfo' and method 'onViewClicked'");
    target.mBtnPayResultOrderInfo = Utils.castView(view, R.id.btn_pay_result_order_info, "field 'mBtnPayResultOrderInfo'", Button.class);
    btnPayResultOrderInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_continue_pay, "field 'mBtnContinuePay' and method 'onViewClicked'");
    target.mBtnContinuePay = Utils.castView(view, R.id.btn_continue_pay, "field 'mBtnContinuePay'", Button.class);
    btnContinuePayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_continue_Recharge, "field 'mBtnContinueRecharge' and method 'onViewClicked'");
    target.mBtnContinueRecharge = Utils.castView(view, R.id.btn_continue_Recharge, "field 'mBtnContinueRecharge'", Button.class);
    btnContinueRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_return_home, "field 'mBtnReturnHome' and method 'onViewClicked'");
    target.mBtnReturnHome = Utils.castView(view, R.id.btn_return_home, "field 'mBtnReturnHome'", Button.class);
    btnReturnHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WXPayEntryActivity target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any activity code that runs later must
    // check them, as ShowCountDownTimer.onFinish does.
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

    // Removing the listeners drops the callbacks that hold the activity, so the views no longer
    // refer to it.
    btnPaySeeBalanceView.setOnClickListener(null);
    btnPaySeeBalanceView = null;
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
