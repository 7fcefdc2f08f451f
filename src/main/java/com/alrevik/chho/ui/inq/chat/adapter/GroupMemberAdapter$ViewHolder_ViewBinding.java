/*
 * Binds the avatar image and the name text views of a GroupMemberAdapter row holder from the row
 * view, and clears both fields on unbind.
 */
package com.alrevik.chho.ui.inq.chat.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.CircleImageView;

public class GroupMemberAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GroupMemberAdapter.ViewHolder target;

  @UiThread
  public GroupMemberAdapter$ViewHolder_ViewBinding(GroupMemberAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Both lookups are required: a missing id or a view of another type throws, and the message
    // names the field.
    target.mGroupMemberAvatarIv = Utils.findRequiredViewAsType(source, R.id.group_member_avatar_iv, "field 'mGroupMemberAvatarIv'", CircleImageView.class);
    target.mGroupMemberNameTv = Utils.findRequiredViewAsType(source, R.id.group_member_name_tv, "field 'mGroupMemberNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMemberAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because the first call nulls target before it clears the avatar
    // and name fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGroupMemberAvatarIv = null;
    target.mGroupMemberNameTv = null;
  }
}
