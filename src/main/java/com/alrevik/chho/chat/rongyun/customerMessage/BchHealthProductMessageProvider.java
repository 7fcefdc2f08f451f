/*
 * Shows a health product message as a bubble with a fixed icon, aligned right for sent messages
 * and left for received ones, with the portrait and send progress shown. Tapping the bubble passes
 * the message content string to ActivityJumpUtils.OpenUniStoreWebView, using the context saved by
 * newView.
 */
package com.alrevik.chho.chat.rongyun.customerMessage;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alrevik.chho.R;
import com.alrevik.chho.utils.ActivityJumpUtils;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * 健康产品消息提供者，用于展示自定义扩展的健康产品消息
 */

@ProviderTag(centerInHorizontal = false, showProgress = true, showPortrait = true, messageContent = BchHealthProductMessage.class)
public class BchHealthProductMessageProvider extends IContainerItemProvider.MessageProvider<BchHealthProductMessage> {
    /**
     * Set on each newView call and used by onItemClick; it holds the context of the most recently
     * created row.
     */
    private Context mContext;

    //气泡中的展示内容
    class ViewHolder {
        LinearLayout view;
        ImageView mImageView;
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_rong_customize_message_packet, null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.view = (LinearLayout) view.findViewById(R.id.bch_recipe_ll);
        viewHolder.mImageView = (ImageView) view.findViewById(R.id.bch_recipe_iv);
        view.setTag(viewHolder);

        return view;
    }

    @Override
    public void bindView(View view, int i, BchHealthProductMessage customizeMessage, UIMessage uiMessage) {
        final ViewHolder holder = (ViewHolder) view.getTag();

        //设置 布局中 子控件 的位置

        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            // Both directions set the same icon; only the gravity of the container differs.
            holder.mImageView.setImageResource(R.mipmap.ic_ask_chat_health);
            holder.view.setGravity(Gravity.RIGHT);//右

        } else {
            holder.view.setGravity(Gravity.LEFT);//左
            holder.mImageView.setImageResource(R.mipmap.ic_ask_chat_health);

        }
    }

    @Override
    public Spannable getContentSummary(BchHealthProductMessage data) {
        // Summary text is fixed and does not include the content.
        return new SpannableString("[保健品]");
    }

    @Override
    public void onItemClick(View view, int position, BchHealthProductMessage content, UIMessage message) {
        // The content string is passed on as is; what it must contain is decided by
        // OpenUniStoreWebView.
        ActivityJumpUtils.OpenUniStoreWebView(mContext, content.getContent());
    }

    @Override
    public void onItemLongClick(View view, int i, BchHealthProductMessage customizeMessage, UIMessage uiMessage) {

    }


}
