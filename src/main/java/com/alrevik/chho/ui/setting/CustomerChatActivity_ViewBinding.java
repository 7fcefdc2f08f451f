/*
 * Connects CustomerChatActivity's view fields and click handler to its layout using Butterknife
 * helpers, and undoes this in unbind. The one-argument constructor searches the window's decor
 * view; four fields are assigned by id and both action-bar views route clicks to target.onClick.
 * unbind nulls the fields and detaches the listeners so the views no longer reference the
 * activity.
 */
package com.alrevik.chho.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevik.chho.R;

public class CustomerChatActivity_ViewBinding implements Unbinder {
  private CustomerChatActivity target;

  private View actionbarBackView;
  private View actionbarRightView;

  @UiThread
  public CustomerChatActivity_ViewBinding(CustomerChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerChatActivity_ViewBinding(final CustomerChatActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the string names the field in that error.
    target.actionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbarTitle'", TextView.class);
    target.rcvMyChat = Utils.findRequiredViewAsType(source, R.id.rcv_my_chat, "field 'rcvMyChat'", RecyclerView.class);
    target.llMyChat = Utils.findRequiredViewAsType(source, R.id.ll_my_chat, "field 'llMyChat'", LinearLayout.class);
    target.etMyChatSent = Utils.findRequiredViewAsType(source, R.id.et_my_chat_sent, "field 'etMyChatSent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.actionbar_back, "method 'onClick'");
    actionbarBackView = view;
    // DebouncingOnClickListener drops a rapid repeat click, so a double tap reaches onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.actionbar_right, "method 'onClick'");
    actionbarRightView = view;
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
    CustomerChatActivity target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbarTitle = null;
    target.rcvMyChat = null;
    target.llMyChat = null;
    target.etMyChatSent = null;

    actionbarBackView.setOnClickListener(null);
    actionbarBackView = null;
    actionbarRightView.setOnClickListener(null);
    actionbarRightView = null;
  }
}
