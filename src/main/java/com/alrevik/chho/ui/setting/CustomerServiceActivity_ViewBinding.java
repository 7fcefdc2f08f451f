/*
 * Binds CustomerServiceActivity's RecyclerView field and routes clicks on the customer-service
 * text view to target.onClick through a debouncing listener, using Butterknife helpers. The
 * one-argument constructor binds against the window's decor view. unbind clears the field and the
 * listener and throws if it runs a second time.
 */
package com.alrevik.chho.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;

public class CustomerServiceActivity_ViewBinding implements Unbinder {
  private CustomerServiceActivity target;

  private View tvMyCustomerServiceView;

  @UiThread
  public CustomerServiceActivity_ViewBinding(CustomerServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerServiceActivity_ViewBinding(final CustomerServiceActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks rcv_customer_service or that view is not a RecyclerView.
    target.rcvCustomerService = Utils.findRequiredViewAsType(source, R.id.rcv_customer_service, "field 'rcvCustomerService'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_my_customer_service, "method 'onClick'");
    tvMyCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvCustomerService = null;

    tvMyCustomerServiceView.setOnClickListener(null);
    tvMyCustomerServiceView = null;
  }
}
