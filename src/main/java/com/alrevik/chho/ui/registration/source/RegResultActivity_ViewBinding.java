/*
 * Fills RegResultActivity's view fields from its layout and attaches click listeners to four
 * buttons and one image, all forwarding to the activity's onClick(View), which tells them apart by
 * id. The constructor must run once the layout is in place. unbind() reverses the binding and may
 * be called only once. The ...ClickView fields keep each clicked view so its listener can be
 * removed after the activity fields are cleared.
 */
package com.alrevik.chho.ui.registration.source;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.CommonTitleView;

public class RegResultActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a null value marks the binding as already released.
   */
  private RegResultActivity target;

  private View btnRegResultOrderInfoClickView;

  private View btnContinuePayClickView;

  private View btnContinueRegClickView;

  private View btnReturnHomeClickView;

  private View imageFutangUrlClickView;

  /**
   * Searches from the window's decor view, so the activity's content must be set before this runs.
   */
  public RegResultActivity_ViewBinding(RegResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegResultActivity_ViewBinding(final RegResultActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field if its id is absent or
    // the view has another type. Layout edits that rename or retype these views therefore fail
    // here.
    target.imvRegResultImg = Utils.findRequiredViewAsType(source, R.id.imv_reg_result_img, "field 'imvRegResultImg'", ImageView.class);
    target.tvPayResult = Utils.findRequiredViewAsType(source, R.id.tv_pay_result, "field 'tvPayResult'", TextView.class);
    target.tvPayResultDesc = Utils.findRequiredViewAsType(source, R.id.tv_pay_result_desc, "field 'tvPayResultDesc'", TextView.class);
    // Fetched once as a View, cast for the field, and given the listener, so the field and the
    // click source are the same object.
    view = Utils.findRequiredView(source, R.id.btn_reg_result_order_info, "field 'btnRegResultOrderInfo' and method 'onClick'");
    target.btnRegResultOrderInfo = Utils.castView(view, R.id.btn_reg_result_order_info, "field 'btnRegResultOrderInfo'", Button.class);
    btnRegResultOrderInfoClickView = view;
    // The debouncing listener ignores taps that come before it re-enables, so a fast double tap
    // opens only one next screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_continue_pay, "field 'btnContinuePay' and method 'onClick'");
    target.btnContinuePay = Utils.castView(view, R.id.btn_continue_pay, "field 'btnContinuePay'", Button.class);
    btnContinuePayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_continue_reg, "field 'btnContinueReg' and method 'onClick'");
    target.btnContinueReg = Utils.castView(view, R.id.btn_continue_reg, "field 'btnContinueReg'", Button.class);
    btnContinueRegClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_return_home, "field 'btnReturnHome' and method 'onClick'");
    target.btnReturnHome = Utils.castView(view, R.id.btn_return_home, "field 'btnReturnHome'", Button.class);
    btnReturnHomeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title view is only stored and has no click handler.
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.commonTitleView, "field 'commonTitleView'", CommonTitleView.class);
    // The image is bound like the buttons; its click makes the activity fetch a web URL.
    view = Utils.findRequiredView(source, R.id.image_futang_url, "field 'imageFutangUrl' and method 'onClick'");
    target.imageFutangUrl = Utils.castView(view, R.id.image_futang_url, "field 'imageFutangUrl'", ImageView.class);
    imageFutangUrlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegResultActivity target = this.target;
    // A second call fails fast here instead of dereferencing click views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvRegResultImg = null;
    target.tvPayResult = null;
    target.tvPayResultDesc = null;
    target.btnRegResultOrderInfo = null;
    target.btnContinuePay = null;
    target.btnContinueReg = null;
    target.btnReturnHome = null;
    target.commonTitleView = null;
    target.imageFutangUrl = null;

    // Removing the listeners drops their captured reference to the activity from views that may
    // outlive it.
    btnRegResultOrderInfoClickView.setOnClickListener(null);
    btnRegResultOrderInfoClickView = null;
    btnContinuePayClickView.setOnClickListener(null);
    btnContinuePayClickView = null;
    btnContinueRegClickView.setOnClickListener(null);
    btnContinueRegClickView = null;
    btnReturnHomeClickView.setOnClickListener(null);
    btnReturnHomeClickView = null;
    imageFutangUrlClickView.setOnClickListener(null);
    imageFutangUrlClickView = null;
  }
}
