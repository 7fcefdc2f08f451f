package com.alrevik.chho.ui.main.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.MyRecyclerView;

public class LikeWeChatMessageFragment_ViewBinding implements Unbinder {
  private LikeWeChatMessageFragment target;

  public LikeWeChatMessageFragment_ViewBinding(LikeWeChatMessageFragment target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title_msg, "field 'title'", TextView.class);
    target.mImContentRv = Utils.findRequiredViewAsType(source, R.id.im_conversation_ptrrv, "field 'mImContentRv'", MyRecyclerView.class);
    target.mImEmptyTv = Utils.findRequiredViewAsType(source, R.id.im_empty_tv, "field 'mImEmptyTv'", TextView.class);
    target.mImEmptyLl = Utils.findRequiredViewAsType(source, R.id.im_empty_ll, "field 'mImEmptyLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LikeWeChatMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mImContentRv = null;
    target.mImEmptyTv = null;
    target.mImEmptyLl = null;
  }
}
