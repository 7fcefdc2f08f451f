/*
 * Binds the six status and extension views of SessionConversationActivity. The constructor looks
 * each one up by id in a root view and stores it in the activity field, and
 * Utils.findRequiredViewAsType fails at once if an id is missing or has the wrong type. unbind
 * sets the fields back to null, and later calls throw.
 */
package com.alrevik.chho.ui.inq.chat;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.CommonTitleView;

public class SessionConversationActivity_ViewBinding implements Unbinder {
  private SessionConversationActivity target;

  public SessionConversationActivity_ViewBinding(SessionConversationActivity target) {
    // With no root given, the window's decor view is used, so the lookup covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public SessionConversationActivity_ViewBinding(SessionConversationActivity target, View source) {
    this.target = target;

    // The quoted field name only labels the error raised when this required view cannot be found
    // or cast.
    target.commonTitleView =
        Utils.findRequiredViewAsType(source, R.id.commonTitleView, "field 'commonTitleView'", CommonTitleView.class);
    target.mRChatOrderDtatus =
        Utils.findRequiredViewAsType(source, R.id.rl_chat_order_status, "field 'mRChatOrderDtatus'", RelativeLayout.class);
    target.mTvChatOrderStatus =
        Utils.findRequiredViewAsType(source, R.id.tv_chat_order_status, "field 'mTvChatOrderStatus'", TextView.class);
    target.mTvChatCountDownTime =
        Utils.findRequiredViewAsType(source, R.id.tv_chat_count_down_time, "field 'mTvChatCountDownTime'", TextView.class);
    target.mTvChatCountDownNumberOfTimes = Utils.findRequiredViewAsType(source, R.id.tv_chat_count_down_number_of_times,
        "field 'mTvChatCountDownNumberOfTimes'", TextView.class);
    target.mLChatServiceExtension =
        Utils.findRequiredViewAsType(source, R.id.ll_chat_service_extension, "field 'mLChatServiceExtension'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SessionConversationActivity target = this.target;
    // A second unbind throws because target was already set to null by the first call.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleView = null;
    target.mRChatOrderDtatus = null;
    target.mTvChatOrderStatus = null;
    target.mTvChatCountDownTime = null;
    target.mTvChatCountDownNumberOfTimes = null;
    target.mLChatServiceExtension = null;
  }
}
