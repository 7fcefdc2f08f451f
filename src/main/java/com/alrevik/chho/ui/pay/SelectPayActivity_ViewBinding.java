/*
 * Connects SelectPayActivity's annotated fields to views in its layout. The constructor looks up
 * each view by id in a source view, which defaults to the window's decor view, checks its type,
 * and assigns it to the matching field. The pay button's click goes to onViewClicked through a
 * listener that drops rapid repeat clicks. unbind reverses this by clearing the fields and the
 * button listener, and a second call throws IllegalStateException.
 */
package com.alrevik.chho.ui.pay;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.CommonTitleView;

public class SelectPayActivity_ViewBinding implements Unbinder {
  private SelectPayActivity target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View amountGoToPayBtn;

  public SelectPayActivity_ViewBinding(SelectPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectPayActivity_ViewBinding(final SelectPayActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of the wrong type throws at bind time, and
    // the error message includes the quoted field name.
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.commonTitleView, "field 'commonTitleView'", CommonTitleView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mRelativeLayoutDoctorInfo = Utils.findRequiredViewAsType(source, R.id.relative_layout_doctor_info, "field 'mRelativeLayoutDoctorInfo'", RelativeLayout.class);
    target.mTvPayDoctorTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_pay_doctor_title_left, "field 'mTvPayDoctorTitleLeft'", TextView.class);
    target.mTvPayDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_pay_doctor_name, "field 'mTvPayDoctorName'", TextView.class);
    target.mRelativeLayoutServiceInfo = Utils.findRequiredViewAsType(source, R.id.relative_layout_service_info, "field 'mRelativeLayoutServiceInfo'", RelativeLayout.class);
    target.mTvPayServiceName = Utils.findRequiredViewAsType(source, R.id.tv_pay_service_name, "field 'mTvPayServiceName'", TextView.class);
    target.mTvPayPriceLeft = Utils.findRequiredViewAsType(source, R.id.tv_pay_price_left, "field 'mTvPayPriceLeft'", TextView.class);
    target.mTvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'mTvPayPrice'", TextView.class);
    target.mUnipayChannelLl = Utils.findRequiredViewAsType(source, R.id.unipay_channel_ll, "field 'mUnipayChannelLl'", LinearLayout.class);
    target.mRechargeAmountShowBeforeTv = Utils.findRequiredViewAsType(source, R.id.inq_amount_show_before_tv, "field 'mRechargeAmountShowBeforeTv'", TextView.class);
    target.mRechargeAmountShowAfterTv = Utils.findRequiredViewAsType(source, R.id.inq_amount_show_after_tv, "field 'mRechargeAmountShowAfterTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.amount_go_to_pay_btn, "method 'onViewClicked'");
    amountGoToPayBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SelectPayActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleView = null;
    target.mTvTime = null;
    target.mRelativeLayoutDoctorInfo = null;
    target.mTvPayDoctorTitleLeft = null;
    target.mTvPayDoctorName = null;
    target.mRelativeLayoutServiceInfo = null;
    target.mTvPayServiceName = null;
    target.mTvPayPriceLeft = null;
    target.mTvPayPrice = null;
    target.mUnipayChannelLl = null;
    target.mRechargeAmountShowBeforeTv = null;
    target.mRechargeAmountShowAfterTv = null;

    // Removing the listener stops later clicks from reaching the activity after unbinding.
    amountGoToPayBtn.setOnClickListener(null);
    amountGoToPayBtn = null;
  }
}
