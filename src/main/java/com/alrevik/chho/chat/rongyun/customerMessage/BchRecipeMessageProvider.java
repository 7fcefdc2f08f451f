/*
 * Shows a prescription message as an image bubble aligned to the sender's side, and opens the
 * message content as a web address when tapped. bindView installs a click listener on the row and
 * sets the alignment. onItemClick opens the same address through the context saved in newView, so
 * two paths lead to the same web view.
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

@ProviderTag(messageContent = BchRecipeMessage.class, showPortrait = true, centerInHorizontal = false, showProgress = true)
public class BchRecipeMessageProvider extends IContainerItemProvider.MessageProvider<BchRecipeMessage> {
    private Context mContext;

    @Override
    public View newView(Context context, ViewGroup group) {
        // Overwritten on each newView call, so onItemClick uses the latest context any row was
        // created with.
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_rong_customize_message_packet, null);
        ViewHolder holder = new ViewHolder();
        holder.view = view.findViewById(R.id.bch_recipe_ll);
        holder.mImageView = view.findViewById(R.id.bch_recipe_iv);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int position, final BchRecipeMessage content, UIMessage message) {
        ViewHolder viewHolder = (ViewHolder) v.getTag();

        // Replaced on every bind. The anonymous listener captures the final content parameter, so
        // a reused row opens the URL of the message it now shows rather than an earlier one.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityJumpUtils.OpenUniStoreWebView(view.getContext(), content.getContent());
            }
        });

        // Both branches set the same image; only the LinearLayout gravity differs, right for
        // messages this device sent and left for received ones.
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            viewHolder.mImageView.setImageResource(R.mipmap.ic_ask_chat_prescription);
            viewHolder.view.setGravity(Gravity.RIGHT);
        } else {
            viewHolder.view.setGravity(Gravity.LEFT);
            viewHolder.mImageView.setImageResource(R.mipmap.ic_ask_chat_prescription);
        }
    }

    @Override
    public Spannable getContentSummary(BchRecipeMessage data) {
        return new SpannableString("[处方]");
    }

    @Override
    public void onItemClick(View view, int position, BchRecipeMessage content, UIMessage message) {
        ActivityJumpUtils.OpenUniStoreWebView(mContext, content.getContent());
    }

    @Override
    public void onItemLongClick(View view, int position, BchRecipeMessage content, UIMessage message) {

    }

    class ViewHolder {
        LinearLayout view;
        ImageView mImageView;
    }
}
