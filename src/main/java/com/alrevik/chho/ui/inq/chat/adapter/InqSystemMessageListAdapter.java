/*
 * Renders system notice items in a BaseQuickAdapter list. Each row shows the title, publish time,
 * a subtitle capped at two lines, an icon loaded with Glide, an unread marker, and a different
 * background for pinned items. The library calls convert once for each bound row, passing that
 * row's item.
 */
package com.alrevik.chho.ui.inq.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrevik.chho.R;
import com.alrevik.chho.ui.inq.chat.bean.InqSystemMessageItemBean;
import com.alrevik.chho.views.CircleImageView;

import java.util.List;

public class InqSystemMessageListAdapter extends BaseQuickAdapter<InqSystemMessageItemBean, BaseViewHolder> {

    private Context mContext;

    public InqSystemMessageListAdapter(Context context, List<InqSystemMessageItemBean> data) {
        super(R.layout.view_item_system_message, data);
        this.mContext = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, InqSystemMessageItemBean item) {
        // A null item leaves every view in the row as an earlier bind left it.
        if (item != null) {
            // On each bind the content view is reset to at most two lines with a trailing
            // ellipsis, so a long subtitle stays short.
            TextView itemContent = helper.getView(R.id.tv_message_content);
            itemContent.setSingleLine(false);
            itemContent.setMaxLines(2);
            itemContent.setEllipsize(TextUtils.TruncateAt.END);

            helper.setText(R.id.tv_message_title, item.getTitle());
            helper.setText(R.id.tv_message_time, item.getPublishTime());
            helper.setText(R.id.tv_message_content, item.getSubTitle());
            CircleImageView circleImageView = helper.getView(R.id.image_message_icon);
            Glide.with(mContext).load(item.getNoticeIcon()).into(circleImageView);
            ImageView readImg = helper.getView(R.id.image_message_read);
            // A read status of 0 shows the unread marker and any other value hides it. Since both
            // branches set the visibility, a recycled row never keeps a stale marker.
            if (item.getReadStatus() == 0) {
                readImg.setVisibility(View.VISIBLE);
            } else {
                readImg.setVisibility(View.GONE);
            }
            // A top value of 1 uses the cF7F7F7 color; every other value uses withe. Both branches
            // set a color, so recycled rows are reset.
            if (1 == item.getTop()) {
                helper.getView(R.id.lin_item_message).setBackgroundColor(mContext.getResources().getColor(R.color.cF7F7F7));
            } else {
                helper.getView(R.id.lin_item_message).setBackgroundColor(mContext.getResources().getColor(R.color.withe));
            }
        }
    }

}
