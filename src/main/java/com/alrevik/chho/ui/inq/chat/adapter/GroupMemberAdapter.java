/*
 * Shows group members as avatar-and-name rows in a RecyclerView. The adapter keeps its own list,
 * which addAll replaces wholesale before every row is redrawn. Glide loads each avatar
 * asynchronously using the adapter's context. The session id is only stored and returned here;
 * nothing in this adapter reads it.
 */
package com.alrevik.chho.ui.inq.chat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.inq.chat.bean.GroupMemberBean;
import com.alrevik.chho.views.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberAdapter extends RecyclerView.Adapter<GroupMemberAdapter.ViewHolder> {

    private int mSessionId;

    public int getSessionId() {
        return mSessionId;
    }

    public void setSessionId(int sessionId) {
        this.mSessionId = sessionId;
    }

    private Context mContext;

    private List<GroupMemberBean> mMemberBeanList;

    public GroupMemberAdapter(Context mContext) {
        this.mContext = mContext;
        // Starts with an empty list, so getItemCount returns 0 until the first addAll.
        mMemberBeanList = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_group_member_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The net effect is that the name view is visible on every bind, whatever state a recycled
        // holder carried before.
        holder.mGroupMemberNameTv.setVisibility(View.GONE);
        holder.mGroupMemberNameTv.setVisibility(View.VISIBLE);

        final GroupMemberBean info = mMemberBeanList.get(position);
        // Glide loads info.avatar into the circular view. Loading into the same view drops any
        // earlier pending request for a recycled holder.
        Glide.with(mContext)
                .load(info.avatar)
                .into(holder.mGroupMemberAvatarIv);
        holder.mGroupMemberNameTv.setText(info.name);
    }

    @Override
    public int getItemCount() {
        return mMemberBeanList.size();
    }

    public void addAll(List<GroupMemberBean> beanList) {
        // Clearing first makes this a replacement, not an append: passing two members after three
        // leaves two rows. The caller's elements are copied into the adapter's own list, so later
        // changes to the caller's list do not reach the adapter.
        this.mMemberBeanList.clear();
        this.mMemberBeanList.addAll(beanList);
        notifyDataSetChanged();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.group_member_avatar_iv)
        CircleImageView mGroupMemberAvatarIv;
        @BindView(R.id.group_member_name_tv)
        TextView mGroupMemberNameTv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
