/*
 * Binds the one title TextView of a ConversationMoreAdapter row holder from the row view, and
 * later clears it; unbind may run only once per binding.
 */
package com.alrevik.chho.ui.inq.chat.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevik.chho.R;

public class ConversationMoreAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ConversationMoreAdapter.ViewHolder target;

  @UiThread
  public ConversationMoreAdapter$ViewHolder_ViewBinding(ConversationMoreAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Looks up R.id.tv_title in the row and casts it to TextView. If the view is missing or has
    // another type, it throws with a message naming tvTitle.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationMoreAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so a second call fails here and does not clear the field
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
